/*
 * A RecentContact built from fixed values instead of a received message, always as a P2P session.
 * The constructor stores the nick, avatar, description and an official flag in the extension map
 * under private keys. getFromNick and getContent read two of them back through getFixedValue.
 * Other message fields return constants; only the tag, the message status and the extension map
 * can change after construction.
 */
package com.caltevio.mobile.ui.message;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;

final class FixedRecentContact implements RecentContact {
    static final String EXTENSION_FIXED_AVATAR = "__fixed_contact_avatar__";

    static final String EXTENSION_FIXED_DESC = "__fixed_contact_desc__";
    static final String EXTENSION_FIXED_NICK = "__fixed_contact_nick__";
    static final String EXTENSION_FIXED_OFFICIAL = "__fixed_contact_official__";

    private final String contactId;
    /**
     * getExtension hands out this same map, so a caller's edits also change what getFromNick and
     * getContent return.
     */
    private final Map<String, Object> extension = new HashMap<>();
    private long tag;
    private MsgStatusEnum msgStatus = MsgStatusEnum.success;

    public FixedRecentContact(String contactId, String nick, String avatar, String desc, boolean isOfficial) {
        this.contactId = contactId;
        if (nick != null) {
            this.extension.put(EXTENSION_FIXED_NICK, nick);
        }
        if (avatar != null) {
            this.extension.put(EXTENSION_FIXED_AVATAR, avatar);
        }
        if (desc != null) {
            this.extension.put(EXTENSION_FIXED_DESC, desc);
        }
        // The official flag is always stored, as a Boolean, while nick, avatar and desc are left
        // out when they are null.
        this.extension.put(EXTENSION_FIXED_OFFICIAL, isOfficial);
    }

    @Override
    public String getContactId() {
        return this.contactId;
    }

    @Override
    public String getFromAccount() {
        return this.contactId;
    }

    @Override
    public String getFromNick() {
        return getFixedValue(EXTENSION_FIXED_NICK);
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getContent() {
        return getFixedValue(EXTENSION_FIXED_DESC);
    }

    @Override
    public long getTime() {
        return 0L;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.text;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    @Override
    public String getRecentMessageId() {
        return null;
    }

    @Override
    public Map<String, Object> getExtension() {
        return this.extension;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    public boolean setLastMsg(IMMessage lastMsg) {
        return false;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        // The contents are replaced in place, so callers keep the map instance they already hold.
        // A null argument leaves the map empty, after which both getters return null.
        this.extension.clear();
        if (extension != null) {
            this.extension.putAll(extension);
        }
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        // A null status is ignored and the previous one is kept, which starts as success.
        if (status != null) {
            this.msgStatus = status;
        }
    }

    private String getFixedValue(String key) {
        Object value = extension.get(key);
        // A missing key gives null, not the text "null". Other values become strings, so the
        // official flag would read "true" or "false".
        return value == null ? null : String.valueOf(value);
    }
}
