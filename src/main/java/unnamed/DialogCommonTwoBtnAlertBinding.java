/*
 * Wraps an inflated dialog_common_two_btn_alert layout and its four text buttons: cancel, confirm,
 * next and close. The only inflate overload takes a parent and an attach flag, then bind resolves
 * the buttons in one loop over an ID array and throws on the first absent one.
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

/**
 * Binds the buttons of dialog_common_two_btn_alert that the bottom two-button dialog reads.
 */
public final class DialogCommonTwoBtnAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnClose;

  private DialogCommonTwoBtnAlertBinding(@NonNull View rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull TextView btnNext, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTwoBtnAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_common_two_btn_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogCommonTwoBtnAlertBinding bind(@NonNull View rootView) {
    // The array's order fixes the fields: indexes 0 to 3 become btnCancel, btnConfirm, btnNext and
    // btnClose in the constructor call below, so reordering it swaps buttons.
    int[] ids = {R.id.btn_cancel, R.id.btn_confirm, R.id.btn_next, R.id.btn_close};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each result is stored as a TextView, so a view of another class under one of these IDs
      // throws ClassCastException.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The text ends in the resource name, for example package:id/btn_next when that button is
        // absent; later IDs are not checked.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new DialogCommonTwoBtnAlertBinding(rootView, views[0], views[1], views[2], views[3]);
  }
}
