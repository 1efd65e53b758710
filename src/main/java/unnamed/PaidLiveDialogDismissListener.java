/*
 * Click listener that dismisses the given PaidLiveListDetailDialog whenever the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.paid.PaidLiveListDetailDialog;

public final class PaidLiveDialogDismissListener implements View.OnClickListener {
    public final PaidLiveListDetailDialog dialog;

    public PaidLiveDialogDismissListener(PaidLiveListDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
