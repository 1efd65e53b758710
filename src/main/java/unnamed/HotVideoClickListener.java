/*
 * Debounced click handler for the hot video room fragment, where type picks the action. Type 0
 * opens the apply floater with the source "manual". Any other type asks the presenter to load
 * settings for the current room.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class HotVideoClickListener extends DebouncedClickListener {
    public final int type;
    public final HotVideoRoomSlaveMultiShowFragment fragment;

    public HotVideoClickListener(int i, HotVideoRoomSlaveMultiShowFragment hotVideoRoomSlaveMultiShowFragment) {
        this.type = i;
        this.fragment = hotVideoRoomSlaveMultiShowFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        int i = this.type;
        HotVideoRoomSlaveMultiShowFragment hotVideoRoomSlaveMultiShowFragment = this.fragment;
        switch (i) {
            case 0:
                hotVideoRoomSlaveMultiShowFragment.showApplyFloater("manual", false);
                return;
            default:
                VideoRoomPresenter presenter = hotVideoRoomSlaveMultiShowFragment.getMvpPresenter();
                RoomInfo currentRoomInfo = RoomApiClient.currentRoomInfo();
                // If no room is current, the click does nothing.
                if (currentRoomInfo != null) {
                    // Passes both the room's uid and the full RoomInfo to the presenter.
                    presenter.loadRoomSettings(currentRoomInfo.getUid(), currentRoomInfo);
                    return;
                }
                return;
        }
    }
}
