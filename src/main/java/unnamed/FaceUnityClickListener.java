/*
 * On each click, calls the held dialog's updateBeautyLevel with 2 and the clicked view's id, so
 * one listener can serve several views told apart by id.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;

public final class FaceUnityClickListener implements View.OnClickListener {

    public final LiveRoomFaceUnityDialog this$0;

    public FaceUnityClickListener(LiveRoomFaceUnityDialog liveRoomFaceUnityDialog) {
        this.this$0 = liveRoomFaceUnityDialog;
    }

    @Override
    public final void onClick(View view) {
        LiveRoomFaceUnityDialog liveRoomFaceUnityDialog = this.this$0;
        int id = view.getId();
        liveRoomFaceUnityDialog.updateBeautyLevel(2, id);
    }
}
