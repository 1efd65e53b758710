/*
 * Closes the UploadCustomRoomBackgroundDialog it was built with. Any click on the view this
 * listener is attached to dismisses that dialog.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.backround.UploadCustomRoomBackgroundDialog;

public final class BackgroundDialogDismissListener implements View.OnClickListener {
    public final UploadCustomRoomBackgroundDialog dialog;

    public BackgroundDialogDismissListener(UploadCustomRoomBackgroundDialog uploadCustomRoomBackgroundDialog) {
        this.dialog = uploadCustomRoomBackgroundDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
