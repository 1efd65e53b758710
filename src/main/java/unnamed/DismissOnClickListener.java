/*
 * Closes the given VideoRoomOnlineDialog when the view it listens to is clicked; the dialog is
 * fixed at construction.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.dialog.VideoRoomOnlineDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    public final VideoRoomOnlineDialog dialog;

    public DismissOnClickListener(VideoRoomOnlineDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
