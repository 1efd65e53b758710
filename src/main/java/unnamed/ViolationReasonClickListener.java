/*
 * Confirm handler for the violation dialog: it packs the penalty type, the duration index and a
 * reason into a Bundle, passes the Bundle to the dialog's listener and dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

public final class ViolationReasonClickListener implements View.OnClickListener {
    public final OutertubeViolationDialog dialog;

    public ViolationReasonClickListener(OutertubeViolationDialog outertubeViolationDialog) {
        this.dialog = outertubeViolationDialog;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("PENALTY_TYPE", this.dialog.penaltyType);
        // PENALTY_TIME carries the selected duration index, not a time value.
        bundle.putInt("PENALTY_TIME", this.dialog.durationIndex);
        // The trimmed typed text is sent only when reasonIndex is outside 1 to 10; a preset index
        // replaces it with a fixed English label, so index 4 sends "Verbal attack" whatever was
        // typed.
        String reason = this.dialog.reasonInput.getText().toString().trim();
        switch (this.dialog.reasonIndex) {
            case 1:
                reason = "Pornography";
                break;
            case 2:
                reason = "Violence";
                break;
            case 3:
                reason = "Prohibited items";
                break;
            case 4:
                reason = "Verbal attack";
                break;
            case 5:
                reason = "Underage";
                break;
            case 6:
                reason = "Unattended";
                break;
            case 7:
                reason = "Open multiple accounts";
                break;
            case 8:
                reason = "Pull people illegally";
                break;
            case 9:
                reason = "Cover doesn't match face";
                break;
            case 10:
                reason = "False live broadcast";
                break;
            default:
                break;
        }
        bundle.putString("REASON_FOR_VIOLATION", reason);
        this.dialog.listener.onConfirm(bundle);
        this.dialog.dismiss();
    }
}
