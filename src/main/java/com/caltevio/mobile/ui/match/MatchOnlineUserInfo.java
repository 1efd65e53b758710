/*
 * Serializable holder of a UserInfo list, a defaultImage string and a long sendTime, with plain
 * accessors and no checks. users and defaultImage stay null, and sendTime 0, until set.
 */
package com.caltevio.mobile.ui.match;

import com.pelridor.xchat_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

public class MatchOnlineUserInfo implements Serializable {

    private List<UserInfo> users;
    private String defaultImage;
    private long sendTime;

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
