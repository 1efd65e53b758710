/*
 * Serializable holder for a closed room's display data, its identifiers, a follow flag and a list
 * of recommended HomeRoom entries.
 */
package com.pelridor.xchat_core.room.bean;

import com.pelridor.xchat_core.home.HomeRoom;

import java.io.Serializable;
import java.util.List;

public class RoomClosedInfo implements Serializable {

    /**
     * The field name avater is used as it stands, and its accessors follow it. Renaming the field
     * changes getAvater and setAvater and any mapping that goes by the field name.
     */
    private String avater;
    private long erbanNo;
    private String title;
    /**
     * Because the class is Serializable, the list and every HomeRoom in it must be serializable
     * for writing to succeed. It is null until set.
     */
    private List<HomeRoom> recommends;
    private boolean attentions;
    private long roomId;
    private long uid;


    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeRoom> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<HomeRoom> recommends) {
        this.recommends = recommends;
    }

    public boolean isAttentions() {
        return attentions;
    }

    public void setAttentions(boolean attentions) {
        this.attentions = attentions;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Labels itself "RoomClosedBean" rather than the class name. It leaves out attentions,
        // roomId and uid.
        return "RoomClosedBean{" +
                "avater='" + avater + '\'' +
                ", erbanNo=" + erbanNo +
                ", title='" + title + '\'' +
                ", recommends=" + recommends +
                '}';
    }
}
