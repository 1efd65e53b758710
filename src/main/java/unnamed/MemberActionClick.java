/*
 * A click action bound to one chat-room member and its host. actionType picks which of the host
 * callback's two actions receives the member's account as a long id.
 */
package unnamed;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

public final class MemberActionClick implements ActionListener {
    public final int actionType;
    public final MemberActionHost owner;
    public final IMChatRoomMember member;

    public MemberActionClick(MemberActionHost owner, IMChatRoomMember imChatRoomMember, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.member = imChatRoomMember;
    }

    @Override
    public final void onClick() {
        int i = this.actionType;
        IMChatRoomMember imChatRoomMember = this.member;
        MemberActionHost host = this.owner;
        // Types 0, 2, 4, 5, 7 and 9 go to performPrimaryAction; 1, 3, 6, 8 and any other value,
        // negatives included, go to performSecondaryAction.
        switch (i) {
            case 0:
                // The account must be a decimal string in long range, or Long.parseLong throws
                // NumberFormatException from inside the click; a null account throws as well.
                host.callback.performPrimaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 1:
                host.callback.performSecondaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 2:
                host.callback.performPrimaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 3:
                host.callback.performSecondaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 4:
                host.callback.performPrimaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 5:
                host.callback.performPrimaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 6:
                host.callback.performSecondaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 7:
                host.callback.performPrimaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 8:
                host.callback.performSecondaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            case 9:
                host.callback.performPrimaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
            default:
                host.callback.performSecondaryAction(Long.parseLong(imChatRoomMember.getAccount()));
                return;
        }
    }
}
