/*
 * Carries one room-cover change: the new cover path, the room type and an event type.
 */
package com.pelridor.xchat_core.bean;

public class RoomCoverChangeInfo {

    /**
     * 封面路径
     */
    String coveUrl;

    /**
     * 房间类型
     */
    int roomType;

    /**
     * 事件类型
     */
    int eventType = -1;

    public String getCoveUrl() {
        return coveUrl;
    }

    /**
     * eventType starts at -1 while roomType starts at 0, so -1 marks an event type that was never
     * set.
     */
    public int getEventType() {
        return eventType;
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * The fields are package-private, so code in the same package can change them without going
     * through these setters.
     */
    public void setCoveUrl(String coveUrl) {
        this.coveUrl = coveUrl;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
