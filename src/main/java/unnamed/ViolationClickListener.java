/*
 * Click handler for the violation dialog that passes reasonBox6 and the key "REASON_FOR_VIOLATION"
 * to updateReasonSelection; the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

public final class ViolationClickListener implements android.view.View.OnClickListener {
    public final OutertubeViolationDialog dialog;

    public ViolationClickListener(OutertubeViolationDialog outertubeViolationDialog) {
        this.dialog = outertubeViolationDialog;
    }

    @Override
    public final void onClick(View view) {
        OutertubeViolationDialog outertubeViolationDialog = this.dialog;
        outertubeViolationDialog.updateReasonSelection(outertubeViolationDialog.reasonBox6, "REASON_FOR_VIOLATION");
    }
}
