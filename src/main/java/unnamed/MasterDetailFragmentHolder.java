/*
 * Holds a final VideoRoomMasterDetailFragment reference as a FragmentActionListener and declares
 * no methods of its own.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;

public final class MasterDetailFragmentHolder implements FragmentActionListener {
    public final VideoRoomMasterDetailFragment fragment;

    public MasterDetailFragmentHolder(VideoRoomMasterDetailFragment fragment) {
        this.fragment = fragment;
    }
}
