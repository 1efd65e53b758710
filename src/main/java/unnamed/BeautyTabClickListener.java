/*
 * Forwards a click on a beauty tab to the dialog's updateBeautyLevel, passing 1 and the clicked
 * view's id, so one listener instance can serve several tab views.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;

public final class BeautyTabClickListener implements View.OnClickListener {
    public final LiveRoomFaceUnityDialog dialog;

    public BeautyTabClickListener(LiveRoomFaceUnityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FaceUnityDialogCompanion companion = LiveRoomFaceUnityDialog.companion;
        int id = v.getId();
        dialog.updateBeautyLevel(1, id);
    }
}
