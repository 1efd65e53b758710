/*
 * Collects countdown ticks and rewrites a dialog's warning text on each one. Each emitted value is
 * the number of seconds left, shown as (MM:SS) inside a formatted string that also states the
 * total in whole minutes, with the time part coloured. When the value reaches zero, it calls the
 * dialog's callback with true and dismisses the dialog.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.caltevio.mobile.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PkCountdownCallback implements FlowCollector {
    public final int totalSeconds;
    public final TextHolder textHolder;
    public final RoomLevelPopup dialog;

    public PkCountdownCallback(int totalSeconds, TextHolder textHolder, RoomLevelPopup dialog) {
        this.totalSeconds = totalSeconds;
        this.textHolder = textHolder;
        this.dialog = dialog;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int remainingSeconds = ((Number) value).intValue();
        // Example: 125 seconds left splits into 2 minutes and 5 seconds inside the parentheses.
        String timeString = "(" + TimeUtils.padTwo(remainingSeconds / 60) + ":" + TimeUtils.padTwo(remainingSeconds % 60) + ")";
        
        // The total uses integer division, so 90 seconds is stated as 1 minute.
        String warningText = ViewUtils.getFormattedString(R.string.face_check_waring, new Object[]{new Integer(this.totalSeconds / 60), timeString});
        SpannableStringBuilder coloredText = AutoEventFlusher.buildColored(R.color.color_ff8737ff, warningText, timeString);
        this.textHolder.textView.setText(coloredText);
        
        // Only an exact 0 closes the dialog, after the final text has been set.
        if (remainingSeconds == 0) {
            RoomLevelPopup dialog = this.dialog;
            dialog.callback.invoke(Boolean.TRUE);
            dialog.dismiss();
        }
        
        return Unit.INSTANCE;
    }
}
