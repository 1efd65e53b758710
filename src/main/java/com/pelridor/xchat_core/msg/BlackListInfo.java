/*
 * Holds one page of blocked users as the server returns it, each with uid, nick and avatar.
 */
package com.pelridor.xchat_core.msg;

import java.io.Serializable;
import java.util.List;

/** A page of the account's blacklist. */
public class BlackListInfo implements Serializable {
    /**
     * Filled in when the answer is parsed; null when the answer has no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A blocked user. */
    public static class ListBean implements Serializable {
        private long blacklistUid;
        private String nick;
        private String avatar;

        public long getBlacklistUid() {
            return blacklistUid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
