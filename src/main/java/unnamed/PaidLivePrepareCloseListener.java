/*
 * Click listener that dismisses the PaidLivePrepareDialog it was built with, whatever view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.paid.PaidLivePrepareDialog;

public final class PaidLivePrepareCloseListener implements View.OnClickListener {
    public final PaidLivePrepareDialog dialog;

    public PaidLivePrepareCloseListener(PaidLivePrepareDialog paidLivePrepareDialog) {
        this.dialog = paidLivePrepareDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
