/*
 * Click handler for the dialog's seven-day option: passes the dialog's own sevenDayBox and the key
 * "PENALTY_TIME" to updateReasonSelection, leaving the selection logic to the dialog.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

public final class SevenDayPenaltyClickListener implements View.OnClickListener {
    public final OutertubeViolationDialog dialog;

    public SevenDayPenaltyClickListener(OutertubeViolationDialog outertubeViolationDialog) {
        this.dialog = outertubeViolationDialog;
    }

    @Override
    public final void onClick(View view) {
        OutertubeViolationDialog dialog = this.dialog;
        dialog.updateReasonSelection(dialog.sevenDayBox, "PENALTY_TIME");
    }
}
