/*
 * Click listener that, for any clicked view, hides the guest frame of the given multi-slave video
 * call room fragment through the fragment class's static hideGuestFrame.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment;

public final class SlaveGuestFrameClickListener implements View.OnClickListener {
    public final VideoCallMultiSlaveRoomFragment fragment;

    public SlaveGuestFrameClickListener(VideoCallMultiSlaveRoomFragment videoCallMultiSlaveRoomFragment) {
        fragment = videoCallMultiSlaveRoomFragment;
    }

    @Override
    public void onClick(View view) {
        VideoCallMultiSlaveRoomFragment.hideGuestFrame(fragment);
    }
}
