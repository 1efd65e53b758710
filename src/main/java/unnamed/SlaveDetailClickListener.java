/*
 * Click listener that starts a video call on the held VideoRoomSlaveDetailFragment and then hides
 * the binding's stateListener view.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;

public final class SlaveDetailClickListener implements View.OnClickListener {
    public final VideoRoomSlaveDetailFragment fragment;

    public SlaveDetailClickListener(VideoRoomSlaveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoRoomSlaveDetailFragment fragment = this.fragment;
        fragment.startVideoCall();
        // GONE also takes the view out of layout, unlike INVISIBLE.
        fragment.binding.stateListener.setVisibility(View.GONE);
    }
}
