/*
 * When clicked, passes the stored dialog's own three_hours field and the tag "PENALTY_TIME" to
 * that dialog's updateReasonSelection. The field is read at click time, not when the listener is
 * built.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

public final class PenaltyTimeClickListener implements View.OnClickListener {
    public final OutertubeViolationDialog roomDialog;

    @Override
    public final void onClick(View view) {
        OutertubeViolationDialog dialog = this.roomDialog;
        dialog.updateReasonSelection(dialog.three_hours, "PENALTY_TIME");
    }

    public PenaltyTimeClickListener(OutertubeViolationDialog roomDialog) {
        this.roomDialog = roomDialog;
    }
}
