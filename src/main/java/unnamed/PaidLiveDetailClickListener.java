/*
 * Clicking asks the dialog for its holder and has the holder's fragment show a new
 * PaidLiveListDetailDialog, so each click creates a fresh dialog.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.paid.PaidLiveDetailDialog;
import com.caltevio.mobile.room.avroom.dialog.paid.PaidLiveListDetailDialog;

public final class PaidLiveDetailClickListener implements View.OnClickListener {
    public final PaidLiveDetailDialog dialog;

    public PaidLiveDetailClickListener(PaidLiveDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The holder is read at click time, so one set after construction is still used.
        MasterDetailFragmentHolder listener = this.dialog.getListener();
        // With no holder set, the click does nothing.
        if (listener != null) {
            listener.fragment.showDialogFragment(new PaidLiveListDetailDialog());
        }
    }
}
