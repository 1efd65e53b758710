package com.pelridor.xchat_core.bean;

import com.pelridor.xchat_core.room.bean.RoomMSModeRelayInfo;

/**
 * One entry of a room's mic queue: the seat (mRoomMicInfo) and the member sitting on it
 * (mChatRoomMember, null while the seat is free).
 */
public class RoomQueueInfo {
    public RoomMicInfo mRoomMicInfo;
    public IMChatRoomMember mChatRoomMember;
    /** Link mode: the linked room this seat's stream is relayed from, null otherwise. */
    public RoomMSModeRelayInfo relayInfo;
    /** How the member came up: 0 by himself, 1 invited (taken up) by the owner or an admin. */
    private int onMicType;

    public RoomQueueInfo(int position) {
        this(new RoomMicInfo(position), null);
    }

    public RoomQueueInfo(RoomMicInfo roomMicInfo, IMChatRoomMember chatRoomMember) {
        this.mRoomMicInfo = roomMicInfo;
        this.mChatRoomMember = chatRoomMember;
    }

    public RoomMicInfo getRoomMicInfo() {
        return mRoomMicInfo;
    }

    public IMChatRoomMember getChatRoomMember() {
        return mChatRoomMember;
    }

    public void setChatRoomMember(IMChatRoomMember chatRoomMember) {
        this.mChatRoomMember = chatRoomMember;
    }

    public int getOnMicType() {
        return onMicType;
    }

    public void setOnMicType(int onMicType) {
        this.onMicType = onMicType;
    }

    /** The seat sends video. */
    public boolean isVideoMicroType() {
        return mRoomMicInfo != null && mRoomMicInfo.isVideoMedia();
    }

    /** The uid of the member on the seat, 0 when it is free. */
    public long getUid() {
        return mChatRoomMember == null ? 0 : mChatRoomMember.getLongAccount();
    }

    @Override
    public String toString() {
        return "RoomQueueInfo{mRoomMicInfo=" + mRoomMicInfo + ", mChatRoomMember=" + mChatRoomMember + '}';
    }
}
