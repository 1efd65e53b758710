package unnamed;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

/**
 * Receives the chat room member chosen by the user.
 */
public interface MemberCallback {
    void onMemberSelected(IMChatRoomMember member);
}
