/*
 * Holds direct references to the four views of the lucky turntable dialog: the wheel, two winner
 * name texts and a background image. inflate builds the layout and hands its root to bind, which
 * looks each view up by id once. Callers then use the fields instead of repeated lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_home_lucky_turntable.
 */
public final class LuckyTurntableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View wheelView;

  @NonNull
  public final TextView successName1;

  @NonNull
  public final TextView successName2;

  @NonNull
  public final ImageView ivLuckyBg;

  /**
   * Private, so bind is the only way a binding is created, and only after every view has been
   * found.
   */
  private LuckyTurntableBinding(@NonNull View rootView, @NonNull View wheelView, @NonNull TextView successName1, @NonNull TextView successName2, @NonNull ImageView ivLuckyBg) {
    this.rootView = rootView;
    this.wheelView = wheelView;
    this.successName1 = successName1;
    this.successName2 = successName2;
    this.ivLuckyBg = ivLuckyBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyTurntableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the parent only supplies layout params. The root is added by
    // hand below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_lucky_turntable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static LuckyTurntableBinding bind(@NonNull View rootView) {
    // id is reused for each lookup, so the exception names the view that was not found.
    int id;
    id = R.id.wheel_view;
    View wheelView = ViewBindings.findChildViewById(rootView, id);
    if (wheelView == null) {
      throw missing(rootView, id);
    }
    id = R.id.success_name1;
    TextView successName1 = ViewBindings.findChildViewById(rootView, id);
    if (successName1 == null) {
      throw missing(rootView, id);
    }
    id = R.id.success_name2;
    TextView successName2 = ViewBindings.findChildViewById(rootView, id);
    if (successName2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_lucky_bg;
    ImageView ivLuckyBg = ViewBindings.findChildViewById(rootView, id);
    if (ivLuckyBg == null) {
      throw missing(rootView, id);
    }
    return new LuckyTurntableBinding(rootView, wheelView, successName1, successName2, ivLuckyBg);
  }

  /**
   * Builds the exception rather than throwing it; bind throws it. The message carries the full
   * resource name of the missing id.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
