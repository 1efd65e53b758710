package com.pelridor.xchat_core.user.bean;

import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.io.Serializable;

/** A user of the follow and friend lists, with the room he is in (if any). */
public class AttentionInfo implements Serializable {
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private String countryIcon;
    private int userVipGrade;
    /** 0 offline, above 0 online, 2 live. */
    private int liveStatus;
    private boolean blockedAccount;
    /** The room the user is in; null when none. */
    private RoomInfo roomDto;
    private RoomInfo userInRoom;

    public long getUid() {
        return uid;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public int getUserVipGrade() {
        return userVipGrade;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public boolean isBlockedAccount() {
        return blockedAccount;
    }

    public RoomInfo getRoomDto() {
        return roomDto;
    }

    public RoomInfo getUserInRoom() {
        return userInRoom;
    }
}
