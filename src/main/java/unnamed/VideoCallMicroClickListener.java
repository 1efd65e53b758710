/*
 * Click handler for a video-call mic view. It forwards a click on the down-mic button to onDownMic
 * and a click on the guest area to onGuestClick of the view's current mic listener, and it ignores
 * clicks on any other ID.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.micro.VideoCallMicroView;

public final class VideoCallMicroClickListener implements View.OnClickListener {
    public final VideoCallMicroView microView;

    public VideoCallMicroClickListener(VideoCallMicroView videoCallMicroView) {
        this.microView = videoCallMicroView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int micPosition = VideoCallMicroView.MIC_POSITION_BY_AUDIENCE;
        int id = view.getId();
        BaseMicroView baseMicroView = this.microView;
        if (id == R.id.btn_room_video_micro_guest_down_mic) {
            // The listener is read at click time, so a null listener turns the click into a no-op
            // and a listener set later is picked up.
            RoomMicListener roomMicListener = baseMicroView.micListener;
            if (roomMicListener != null) {
                roomMicListener.onDownMic();
            }
        } else if (view.getId() == R.id.cl_video_micro_guest) {
            RoomMicListener roomMicListener2 = baseMicroView.micListener;
            if (roomMicListener2 != null) {
                roomMicListener2.onGuestClick();
            }
        }
    }
}
