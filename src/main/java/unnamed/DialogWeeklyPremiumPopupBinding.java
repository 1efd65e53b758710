/*
 * Gives typed access to the popup image and close button of the dialog_weekly_premium_popup
 * layout. inflate builds the layout and passes the root to bind. bind resolves popup_image and
 * then close_button and fails on the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_weekly_premium_popup.
 */
public final class DialogWeeklyPremiumPopupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass under popup_image passes the cast.
   * closeButton, by contrast, needs AppCompatImageView or a subclass.
   */
  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final AppCompatImageView closeButton;

  private DialogWeeklyPremiumPopupBinding(@NonNull View rootView, @NonNull ImageView popupImage, @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.popupImage = popupImage;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeeklyPremiumPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attaching. The caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeeklyPremiumPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weekly_premium_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogWeeklyPremiumPopupBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.popup_image;
    // Only children of rootView are searched. A root that is not a ViewGroup makes this null, so
    // bind throws.
    ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
    if (popupImage == null) {
      throw missing(rootView, id);
    }
    id = R.id.close_button;
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw missing(rootView, id);
    }
    // This is reached only when both lookups found a view.
    return new DialogWeeklyPremiumPopupBinding(rootView, popupImage, closeButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
