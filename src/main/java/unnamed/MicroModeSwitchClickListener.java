package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity;
import com.caltevio.mobile.room.avroom.dialog.micromode.MicroModelSwitchDialog;

public final class MicroModeSwitchClickListener implements View.OnClickListener {
    public final MicroModelSwitchDialog dialog;

    public MicroModeSwitchClickListener(MicroModelSwitchDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Copies the seat count chosen in the dialog into the settings screen and its label, then
     * dismisses the dialog; the settings screen sends it when saved.
     */
    @Override
    public final void onClick(View view) {
        MicroModelSwitchDialog dialog = this.dialog;
        RoomSettingsActivity activity = dialog.get_delegate();
        // The presenter may be gone, so the seat count is only applied when it is present.
        if (activity != null) {
            activity.setSeats(dialog.getSeats());
            activity.get_binding().seatsText.setText(String.valueOf(activity.getSeats()));
        }
        dialog.dismiss();
    }
}
