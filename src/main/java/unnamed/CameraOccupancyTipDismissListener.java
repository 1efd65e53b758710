/*
 * Dismisses the camera occupancy tip dialog it was built with when its view is clicked; the
 * clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.CameraOccupancyTipDialog;

public final class CameraOccupancyTipDismissListener implements View.OnClickListener {
    public final CameraOccupancyTipDialog dialog;

    public CameraOccupancyTipDismissListener(CameraOccupancyTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
