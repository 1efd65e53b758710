/*
 * Click listener that dismisses the RoomMasterBackgroundDialog it was built with, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.RoomMasterBackgroundDialog;

public final class RoomMasterBackgroundDismissListener implements View.OnClickListener {
    /**
     * The dialog this listener closes; it is fixed when the listener is built.
     */
    public final RoomMasterBackgroundDialog dialog;

    public RoomMasterBackgroundDismissListener(RoomMasterBackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
