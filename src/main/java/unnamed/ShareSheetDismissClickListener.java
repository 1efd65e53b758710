/*
 * Click handler that dismisses the share bottom sheet it was created for, whichever view is
 * clicked.
 */
package unnamed;

import android.view.View;

public final class ShareSheetDismissClickListener implements View.OnClickListener {
    public final ShareBottomSheetDialog dialog;

    public ShareSheetDismissClickListener(ShareBottomSheetDialog shareBottomSheetDialog) {
        this.dialog = shareBottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
