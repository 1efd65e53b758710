/*
 * Click listener for a video mic seat that dispatches on the clicked view's id to the seat's
 * RoomMicListener. The guest down-mic button calls onDownMic, and the guest container calls
 * onGuestClick. Other ids, or a seat without a listener, are ignored.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMicroView;

public final class VideoMicroClickListener implements View.OnClickListener {
    public final VideoMicroView microView;

    public VideoMicroClickListener(VideoMicroView videoMicroView) {
        this.microView = videoMicroView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int micPositionByAudience = VideoMicroView.MIC_POSITION_BY_AUDIENCE;
        int id = view.getId();
        // micListener is read at click time, so a listener set after construction is still used.
        BaseMicroView baseMicroView = this.microView;
        if (id == R.id.btn_room_video_micro_guest_down_mic) {
            RoomMicListener roomMicListener = baseMicroView.micListener;
            if (roomMicListener != null) {
                roomMicListener.onDownMic();
                return;
            }
            return;
        }
        if (view.getId() == R.id.cl_video_micro_guest) {
            RoomMicListener roomMicListener2 = baseMicroView.micListener;
            if (roomMicListener2 != null) {
                roomMicListener2.onGuestClick();
            }
        }
    }
}
