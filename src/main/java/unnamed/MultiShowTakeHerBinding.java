/*
 * Holds the root of multi_show_take_her with its two required children, a CheckBox and a TextView.
 * inflate builds the layout, adds it to a parent only when asked, and returns bind's result. bind
 * checks auto_idal_switch and then price_hint_text before the private constructor stores them, so
 * neither field is ever null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of multi_show_take_her.
 */
public final class MultiShowTakeHerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A CheckBox, so the view under auto_idal_switch must be one or a subclass, else bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CheckBox autoIdalSwitch;

  @NonNull
  public final TextView priceHintText;

  private MultiShowTakeHerBinding(@NonNull View rootView, @NonNull CheckBox autoIdalSwitch, @NonNull TextView priceHintText) {
    this.rootView = rootView;
    this.autoIdalSwitch = autoIdalSwitch;
    this.priceHintText = priceHintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiShowTakeHerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiShowTakeHerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.multi_show_take_her, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static MultiShowTakeHerBinding bind(@NonNull View rootView) {
    // If both children are absent, the exception names auto_idal_switch, the first one checked.
    int id;
    id = R.id.auto_idal_switch;
    CheckBox autoIdalSwitch = ViewBindings.findChildViewById(rootView, id);
    if (autoIdalSwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.price_hint_text;
    TextView priceHintText = ViewBindings.findChildViewById(rootView, id);
    if (priceHintText == null) {
      throw missing(rootView, id);
    }
    return new MultiShowTakeHerBinding(rootView, autoIdalSwitch, priceHintText);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
