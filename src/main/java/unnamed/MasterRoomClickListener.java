/*
 * Click handler that asks the video-call master room fragment to remove its face check view,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneMasterRoomFragment;

public final class MasterRoomClickListener implements View.OnClickListener {
    public final VideoCallOneMasterRoomFragment fragment;

    public MasterRoomClickListener(VideoCallOneMasterRoomFragment videoCallOneMasterRoomFragment) {
        this.fragment = videoCallOneMasterRoomFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.removeFaceCheckView();
    }
}
