/*
 * Callback interface for microphone seat events in a room; implementers must provide only
 * onMicMemberChanged, because the other ten methods default to doing nothing.
 */
package unnamed;

import com.pelridor.xchat_core.bean.IMChatRoomMember;

public interface RoomMicListener {
    void onMicMemberChanged(IMChatRoomMember member, int index);

    default void onMicStateChanged(int state) {
    }

    default void onDownMic() {
    }

    default void onGuestClick() {
    }

    default void onMemberClick(IMChatRoomMember member) {
    }

    default void onMicAction(int action, long uid) {
    }

    default void onMicPositionChanged(int position) {
    }

    default void onMicSeatClick(int position) {
    }

    default void onUpMic() {
    }

    default void onUserKicked(long uid) {
    }

    default void onUserLeft(long uid) {
    }
}
