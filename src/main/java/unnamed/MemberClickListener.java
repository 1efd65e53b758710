/*
 * Click handler for one row of a MicMemberAdapter that reports the row's member and position to
 * the adapter's roomMicListener.
 */
package unnamed;

import android.view.View;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

public final class MemberClickListener implements View.OnClickListener {
    public final MicMemberAdapter owner;
    public final int position;
    public final IMChatRoomMember member;

    public MemberClickListener(MicMemberAdapter owner, int position, IMChatRoomMember chatRoomMember) {
        this.owner = owner;
        this.position = position;
        this.member = chatRoomMember;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter at click time, so a listener set after this one
        // was made is still used; when it is null, the click is ignored.
        RoomMicListener roomMicListener = this.owner.roomMicListener;
        if (roomMicListener != null) {
            roomMicListener.onMicMemberChanged(this.member, this.position);
        }
    }
}
