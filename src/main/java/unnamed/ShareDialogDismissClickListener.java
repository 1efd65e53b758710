/*
 * Click handler that calls the dialog's ShareCallback.onDismissClick when a callback is set, then
 * dismisses the dialog in either case.
 */
package unnamed;

import android.view.View;

public final class ShareDialogDismissClickListener implements View.OnClickListener {

  public final ShareDialog dialog;

  public ShareDialogDismissClickListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    ShareCallback callback = dialog.getShareCallback();
    if (callback != null) {
      callback.onDismissClick();
    }
    dialog.dismiss();
  }
}
