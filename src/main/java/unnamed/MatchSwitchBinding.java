/*
 * Holds the match_switch layout's two SwitchButtons and their label, each found once by id so
 * callers can use fields. inflate creates the layout and passes its root to bind. bind can also
 * wrap a view inflated elsewhere, as long as it contains all three ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds the views of match_switch.
 */
public final class MatchSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchButton autoIdalSwitch;

  @NonNull
  public final SwitchButton advMatchSwitch;

  @NonNull
  public final TextView advMatchLabel;

  /**
   * Private, so instances come only from bind once all three views are present.
   */
  private MatchSwitchBinding(@NonNull View rootView, @NonNull SwitchButton autoIdalSwitch, @NonNull SwitchButton advMatchSwitch, @NonNull TextView advMatchLabel) {
    this.rootView = rootView;
    this.autoIdalSwitch = autoIdalSwitch;
    this.advMatchSwitch = advMatchSwitch;
    this.advMatchLabel = advMatchLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload without a parent leaves the root detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. attachToParent adds it afterwards, so a
    // true flag with a null parent fails.
    View root = inflater.inflate(R.layout.match_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static MatchSwitchBinding bind(@NonNull View rootView) {
    // Lookups run in layout order, and the first absent view stops binding with its id in the
    // message.
    int id;
    id = R.id.auto_idal_switch;
    SwitchButton autoIdalSwitch = ViewBindings.findChildViewById(rootView, id);
    if (autoIdalSwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.adv_match_switch;
    SwitchButton advMatchSwitch = ViewBindings.findChildViewById(rootView, id);
    if (advMatchSwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.adv_match_label;
    TextView advMatchLabel = ViewBindings.findChildViewById(rootView, id);
    if (advMatchLabel == null) {
      throw missing(rootView, id);
    }
    return new MatchSwitchBinding(rootView, autoIdalSwitch, advMatchSwitch, advMatchLabel);
  }

  /**
   * Returned rather than thrown so that bind can throw it. The id's resource name comes from the
   * root's resources.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
