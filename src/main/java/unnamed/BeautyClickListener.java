/*
 * Click listener tied to one LiveRoomFaceUnityDialog; every click, whichever view sent it,
 * switches that dialog to BeautyType.Beauty.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.dialog.BeautyType;
import com.caltevio.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog;

public final class BeautyClickListener implements View.OnClickListener {
    public final LiveRoomFaceUnityDialog dialog;

    public BeautyClickListener(LiveRoomFaceUnityDialog liveRoomFaceUnityDialog) {
        this.dialog = liveRoomFaceUnityDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.selectBeautyType(BeautyType.Beauty);
    }
}
