/*
 * Serializable holder pairing a send time with a list of UserInfo; the setters store the given
 * values and the getters return them, including the same list reference, with no copying or
 * checks.
 */
package com.caltevio.mobile.ui.me.user.match;

import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

public class MatchOnlineUserInfo implements Serializable {
    private long sendTime;
    private List<UserInfo> users;

    public long getSendTime() {
        return sendTime;
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }
}
