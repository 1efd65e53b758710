package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.paid.PaidLivePrepareDialog;

public final class CloseClickListener2 implements View.OnClickListener {
    public final PaidLivePrepareDialog dialog;

    public CloseClickListener2(PaidLivePrepareDialog paidLivePrepareDialog) {
        this.dialog = paidLivePrepareDialog;
    }

    /**
     * Dismisses the dialog whatever view was clicked.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
