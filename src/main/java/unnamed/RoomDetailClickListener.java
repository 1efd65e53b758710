/*
 * Click handler that asks a VideoRoomDetailFragment to reload its room state; the clicked view is
 * ignored, so every view it is set on behaves alike.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;

public final class RoomDetailClickListener implements android.view.View.OnClickListener {
    public final VideoRoomDetailFragment fragment;

    public RoomDetailClickListener(VideoRoomDetailFragment videoRoomDetailFragment) {
        this.fragment = videoRoomDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.reloadRoomState();
    }
}
