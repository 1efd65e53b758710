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
     * always dismisses the dialog.
     */
    @Override
    public final void onClick(View view) {
        MicroModelSwitchDialog dialog = this.dialog;
        RoomSettingsActivity activity = (RoomSettingsActivity)dialog.presenterHolder.getValue(dialog, MicroModelSwitchDialog.properties[0]);
        // The presenter may be gone, so the seat count is only applied when it is present.
        if (activity != null) {
            activity.seats = dialog.seats;
            activity.getBinding().seatsText.setText(String.valueOf(activity.seats));
        }
        dialog.dismiss();
    }
}
