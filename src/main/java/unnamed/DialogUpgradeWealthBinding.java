/*
 * Gives typed access to the close button, level text and title text of the dialog_upgrade_wealth
 * layout. inflate builds the layout and calls bind. bind resolves the three views in the order
 * close_button, level_text, title_text and throws NullPointerException on the first absent one, so
 * each call reports at most one missing ID. The binding holds no state beyond these final view
 * references and the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Binds the views of dialog_upgrade_wealth.
 */
public final class DialogUpgradeWealthBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * DrawableTextView comes from an outside widget library. The lookup casts to that class, so the
   * layout must declare this type or a subclass.
   */
  @NonNull
  public final DrawableTextView levelText;

  @NonNull
  public final AppCompatTextView titleText;

  private DialogUpgradeWealthBinding(@NonNull View rootView, @NonNull AppCompatImageView closeButton, @NonNull DrawableTextView levelText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.levelText = levelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeWealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeWealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the next lines add the root
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrade_wealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogUpgradeWealthBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.close_button;
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.level_text;
    DrawableTextView levelText = ViewBindings.findChildViewById(rootView, id);
    if (levelText == null) {
      throw missing(rootView, id);
    }
    id = R.id.title_text;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw missing(rootView, id);
    }
    // Every lookup has succeeded by this point, so all three fields are non-null, as their
    // annotations state.
    return new DialogUpgradeWealthBinding(rootView, closeButton, levelText, titleText);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
