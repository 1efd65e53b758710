/*
 * Holds a room ticket's gift, its total count and a list of records; only getters exist, so
 * nothing in this class assigns the fields after construction.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.gift.GiftInfo;

import java.util.List;

//房间内部门票
public class RoomTicketInfo {
    private GiftInfo gift;
    private int totalCount;
    private List<RecordInfo> records;

    public GiftInfo getGift() {
        return gift;
    }

    public List<RecordInfo> getRecords() {
        return records;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
