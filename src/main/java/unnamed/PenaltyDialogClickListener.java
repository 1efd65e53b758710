/*
 * Click listener that, on any click, tells the held OutertubeViolationDialog to update its reason
 * selection using the dialog's tv1 view and the key "PENALTY_TYPE".
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

public final class PenaltyDialogClickListener implements View.OnClickListener {
    public final OutertubeViolationDialog penaltyDialog;

    public PenaltyDialogClickListener(OutertubeViolationDialog outertubeViolationDialog) {
        this.penaltyDialog = outertubeViolationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OutertubeViolationDialog outertubeViolationDialog = this.penaltyDialog;
        // The clicked view is ignored, and tv1 is read from the dialog at click time.
        outertubeViolationDialog.updateReasonSelection(outertubeViolationDialog.tv1, "PENALTY_TYPE");
    }
}
