/*
 * Serializable PK push carrying two room snapshots and a record id. AudioPkMsgUtil reads both
 * rooms to order them by score and to test whether either is the current room.
 */
package com.pelridor.xchat_core.room.bean.pk;

import java.io.Serializable;

public class RoomPkPush implements Serializable {

    private AudioPkRoomInfo pkRoomInfo;
    private AudioPkRoomInfo otherPkRoomInfo;
    /**
     * Boxed Long, so it is null when never set.
     */
    private Long recordId;

    /**
     * 对方房间
     */
    public AudioPkRoomInfo getOtherPkRoomInfo() {
        return otherPkRoomInfo;
    }

    public void setOtherPkRoomInfo(AudioPkRoomInfo otherPkRoomInfo) {
        this.otherPkRoomInfo = otherPkRoomInfo;
    }

    public AudioPkRoomInfo getPkRoomInfo() {
        return pkRoomInfo;
    }

    public void setPkRoomInfo(AudioPkRoomInfo pkRoomInfo) {
        this.pkRoomInfo = pkRoomInfo;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
}
