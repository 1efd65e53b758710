/*
 * Click listener that reports a tap to its OutertubeViolationDialog's onOptionClick. It passes the
 * dialog's reasonForViolationItem, as read at click time, together with the key
 * "REASON_FOR_VIOLATION".
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

public final class ReasonClickListener implements View.OnClickListener {
    public final OutertubeViolationDialog dialog;

    public ReasonClickListener(OutertubeViolationDialog outertubeViolationDialog) {
        this.dialog = outertubeViolationDialog;
    }

    @Override
    public final void onClick(View view) {
        OutertubeViolationDialog dialog = this.dialog;
        dialog.onOptionClick(dialog.reasonForViolationItem, "REASON_FOR_VIOLATION");
    }
}
