/*
 * Serializable holder for a PK result: an int type, the winner's nick and uid, a room id, an id
 * and a list of avatar strings, with getters, setters and a toString that prints all of them.
 * CPKRESULT_WIN and CPKRESULT_DRAW name the values 1 and 2.
 */
package com.pelridor.xchat_core.room.bean.pk;

import java.io.Serializable;
import java.util.List;

public class CPKResultBean implements Serializable {

    public static final int CPKRESULT_WIN = 1;
    public static final int CPKRESULT_DRAW = 2;

    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly.
     * getAvatarList returns this same list reference, not a copy.
     */
    List<String> avatarList;
    /**
     * type : 0
     * winNickName : string
     * winUid : 0
     * roomId : 0
     * id : 0
     */

    private int type;
    private String winNickName;
    private long winUid;
    private long roomId;
    private long id;

    public List<String> getAvatarList() {
        return avatarList;
    }

    public long getId() {
        return id;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public String getWinNickName() {
        return winNickName;
    }

    public long getWinUid() {
        return winUid;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWinNickName(String winNickName) {
        this.winNickName = winNickName;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    @Override
    public String toString() {
        return "CPKResultBean{" +
                "avatarList=" + avatarList +
                ", type=" + type +
                ", winNickName='" + winNickName + '\'' +
                ", winUid=" + winUid +
                ", roomId=" + roomId +
                ", id=" + id +
                '}';
    }
}
