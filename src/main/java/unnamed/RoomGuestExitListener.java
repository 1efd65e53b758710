/*
 * Listener bound to a VideoCallMultiSlaveRoomFragment whose action number decides what a click
 * does. Action 1 shows the user card for the room's uid. Any other value logs, records the
 * exit_by_my_self Firebase event and exits the room. A selected member is always passed to the
 * fragment's onMemberClick.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

public final class RoomGuestExitListener implements MemberCallback, ActionListener {

    public final int action;

    public final VideoCallMultiSlaveRoomFragment fragment;

    public RoomGuestExitListener(VideoCallMultiSlaveRoomFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onMemberSelected(IMChatRoomMember member) {
        this.fragment.onMemberClick(member);
    }

    @Override
    public void onClick() {
        int i = this.action;
        VideoCallMultiSlaveRoomFragment videoCallMultiSlaveRoomFragment = this.fragment;
        switch (i) {
            case 1:
                videoCallMultiSlaveRoomFragment.showUserCard(videoCallMultiSlaveRoomFragment.roomUid);
                return;
            default:
                LogUtil.i("room_log-->IM", "room guest exit room.");
                // The event is recorded before exitRoom runs, so it is logged even if leaving the
                // room fails.
                FirebaseStatisticManager.onFirebaseEvent("exit_by_my_self");
                videoCallMultiSlaveRoomFragment.exitRoom(true);
                return;
        }
    }
}
