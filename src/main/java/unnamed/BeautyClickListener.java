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
        // The companion is read into a local that is never used; the only effect is the type
        // selection below.
        MiscHelper miscHelper = LiveRoomFaceUnityDialog.companion;
        // Every click on a view using this listener selects the Beauty type.
        this.dialog.selectBeautyType(BeautyType.Beauty);
    }
}
