/*
 * Click listener that calls removeFaceCheckView on the held VideoCallMultiMasterRoomFragment for
 * every click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiMasterRoomFragment;

public final class VideoCallClickListener implements View.OnClickListener {
    public final VideoCallMultiMasterRoomFragment fragment;

    public VideoCallClickListener(VideoCallMultiMasterRoomFragment videoCallMultiMasterRoomFragment) {
        this.fragment = videoCallMultiMasterRoomFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.removeFaceCheckView();
    }
}
