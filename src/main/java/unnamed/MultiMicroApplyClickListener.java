/*
 * One debounced click listener class serves the controls of the multi-mic apply settings dialog,
 * and the action number fixed at construction picks what a click does. 0 dismisses the dialog, 1
 * toggles the free mic flag and its switch icon, and 2 to 4 pick 4, 6 or 9 seats. Any other number
 * confirms: it reports changed settings to the dialog's listener, then dismisses.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.apply.MultiMicroApplySettingsDialog;

public final class MultiMicroApplyClickListener extends DebouncedClickListener {

    public final MultiMicroApplySettingsDialog dialog;

    public final int action;

    public MultiMicroApplyClickListener(MultiMicroApplySettingsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick(View view) {
        switch (action){
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // Only freeMicroInitial flips here; the confirm branch compares it with
                // freeMicroState to detect a change.
                dialog.freeMicroInitial = !dialog.freeMicroInitial;
                AppCompatImageView freeMicroSwitch = dialog.freeMicroSwitch;
                if (freeMicroSwitch != null) {
                    freeMicroSwitch.setImageResource(
                            dialog.freeMicroInitial ? R.mipmap.ic_multi_free_micro_open : R.mipmap.ic_multi_free_micro_close
                    );
                }
                break;
            case 2:
                dialog.setSeatCount(4);
                break;
            case 3:
                dialog.setSeatCount(6);
                break;
            case 4:
                dialog.setSeatCount(9);
                break;
            default:
                // Report only when the seat count or the free micro switch changed
                if (dialog.appliedSeatCount != dialog.seatCount || dialog.freeMicroState != dialog.freeMicroInitial) {
                    if (dialog.listener != null) {
                        // The third argument tells whether the seat count itself changed. For
                        // example, applied 4 and chosen 6 gives true even when the free mic flag
                        // is unchanged.
                        dialog.listener.onSettingsChanged(dialog.seatCount, dialog.freeMicroInitial, dialog.appliedSeatCount != dialog.seatCount);
                    }
                }
                // The dialog closes whether or not anything was reported, including when the
                // listener is null.
                dialog.dismiss();
                break;
        }
    }

}
