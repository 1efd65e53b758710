/*
 * A deferred room action that captures a fragment, a room and a text payload. When execute runs it
 * closes the fragment's current dialog, then sends the payload for that room's id through the
 * fragment's presenter. Index 0 submits a general room action, and any other index submits a
 * hot-video action.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class HotVideoRoomActionTask implements RoomActionTask2 {

    public final HotVideoRoomSlaveMultiShowFragment fragment;

    public final RoomInfo roomInfo;

    public final String content;

    /**
     * Only 0 is distinguished; every other value falls to the hot-video branch.
     */
    public final int index;

    public HotVideoRoomActionTask(HotVideoRoomSlaveMultiShowFragment hotVideoRoomSlaveMultiShowFragment, RoomInfo roomInfo, String str, int i) {

        this.index = i;
        this.fragment = hotVideoRoomSlaveMultiShowFragment;
        this.roomInfo = roomInfo;
        this.content = str;
    }

    @Override
    public final void execute() {
        int action = this.index;
        String str = this.content;
        RoomInfo roomInfo = this.roomInfo;
        final HotVideoRoomSlaveMultiShowFragment hotVideoRoomSlaveMultiShowFragment = this.fragment;
        switch (action) {
            case 0:
                // The dialog is dismissed before the presenter call, so it closes even if the
                // submission is slow or throws.
                hotVideoRoomSlaveMultiShowFragment.getDialogManager().dismissDialog();
                // roomInfo must be non-null, because getRoomId is called on it directly.
                hotVideoRoomSlaveMultiShowFragment.getMvpPresenter().submitRoomAction(roomInfo.getRoomId(), str);
                break;
            default:
                hotVideoRoomSlaveMultiShowFragment.getDialogManager().dismissDialog();
                hotVideoRoomSlaveMultiShowFragment.getMvpPresenter().submitHotVideoAction(roomInfo.getRoomId(), str);
                break;
        }
    }
}
