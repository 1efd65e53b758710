/*
 * Click handler that passes the dialog's reasonBox9 and the key REASON_FOR_VIOLATION to the
 * dialog's updateReasonSelection.
 */
package unnamed;

import android.view.View;

public final class ReportViolationClickListener implements View.OnClickListener {

    public final com.caltevio.mobile.room.dialog.OutertubeViolationDialog dialog;

    public ReportViolationClickListener(com.caltevio.mobile.room.dialog.OutertubeViolationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.updateReasonSelection(dialog.reasonBox9, "REASON_FOR_VIOLATION");
    }

}
