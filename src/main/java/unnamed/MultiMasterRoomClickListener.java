/*
 * Click listener that ignores which view was clicked and, on every click, calls handleClick(true)
 * on the fragment given at construction.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiMasterRoomFragment;

public final class MultiMasterRoomClickListener implements View.OnClickListener {
    public final VideoCallMultiMasterRoomFragment fragment;

    public MultiMasterRoomClickListener(VideoCallMultiMasterRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.handleClick(true);
    }
}
