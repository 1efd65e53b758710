/*
 * Click handler that passes the dialog's tv4 view and the string PENALTY_TYPE to the dialog's
 * updateReasonSelection.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

public final class PenaltyClickListener implements View.OnClickListener {
    public final OutertubeViolationDialog dialog;

    public PenaltyClickListener(OutertubeViolationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        OutertubeViolationDialog dialog = this.dialog;
        dialog.updateReasonSelection(dialog.tv4, "PENALTY_TYPE");
    }
}
