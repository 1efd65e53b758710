/*
 * Click action for a chatroom member in an MS-mode video link fragment: mode 0 tells the parent
 * video room fragment that the member was selected manually, and any other mode reports a click on
 * the member's account. Both paths do nothing when the fragment has no video room host.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.ms.base.VideoLinkMsModeBaseFragment;
import com.pelridor.xchat_core.bean.IMChatRoomMember;

public final class MsModeMemberClickListener implements ActionListener {
    public final int mode;
    public final VideoLinkMsModeBaseFragment fragment;
    public final IMChatRoomMember member;

    public MsModeMemberClickListener(VideoLinkMsModeBaseFragment videoLinkMsModeBaseFragment, IMChatRoomMember iMChatRoomMember, int i) {
        this.mode = i;
        this.fragment = videoLinkMsModeBaseFragment;
        this.member = iMChatRoomMember;
    }

    @Override
    public final void onClick() {
        VideoRoomHost parentRoomFragment;
        int mode = this.mode;
        VideoLinkMsModeBaseFragment fragment = this.fragment;
        IMChatRoomMember member = this.member;
        switch (mode) {
            case 0:
                parentRoomFragment = fragment.getVideoRoomHost();
                if (parentRoomFragment != null) {
                    // This path casts the host to VideoRoomDetailFragment, so a host of any other
                    // type throws ClassCastException.
                    long longAccount = member.getLongAccount();
                    ((VideoRoomDetailFragment) parentRoomFragment).onMemberSelected(longAccount, -1, "manual", false);
                }
                return;
            default:
                parentRoomFragment = fragment.getVideoRoomHost();
                if (parentRoomFragment != null) {
                    parentRoomFragment.onMemberAccountClick(member.getLongAccount());
                }
                return;
        }
    }
}
