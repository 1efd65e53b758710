/*
 * Models one conversation group: its ID, name, server extension and creation and update times.
 * fromPacket builds an instance from a FriendInfoPacket by reading numbered tags, and the setters
 * fill each field. equals and hashCode use the same five fields, so groups that are equal also
 * hash alike. toString switches between a plain form and a form that passes the name and extension
 * through a log helper.
 */
package com.netease.nimlib.v2.conversation.impl;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;

import java.util.Objects;

import unnamed.ValueLogHelper;

public class ConversationGroupImpl implements V2NIMConversationGroup {
    private String groupId;
    private String name;
    /**
     * Starts as an empty string, and setServerExtension turns null into an empty string, so this
     * field never holds null.
     */
    private String serverExtension = "";
    private long createTime;
    private long updateTime;

    /**
     * Returns null for a null packet. Otherwise tag 1 gives the group ID, tag 2 the name, tag 3
     * the extension, and tags 4 and 5 the create and update times. A null at tag 3 still ends up
     * as an empty extension, because it passes through the setter.
     */
    public static ConversationGroupImpl fromPacket(FriendInfoPacket packet) {
        if (packet == null) {
            return null;
        }

        ConversationGroupImpl group = new ConversationGroupImpl();
        group.setGroupId(packet.getString(1));
        group.setName(packet.getString(2));
        group.setServerExtension(packet.getString(3));

        group.setCreateTime(packet.getLong(4));
        group.setUpdateTime(packet.getLong(5));
        return group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerExtension(String serverExtension) {
        // Mapping null to an empty string means equals and hashCode treat a missing extension and
        // an empty one as the same value.
        if (serverExtension == null) {
            this.serverExtension = "";
            return;
        }
        this.serverExtension = serverExtension;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ConversationGroupImpl)) {
            return false;
        }

        ConversationGroupImpl that = (ConversationGroupImpl) o;
        // Checks all five fields, which are the same ones hashed in hashCode. Because the test is
        // instanceof rather than a class check, an instance of a subclass can also compare equal.
        return createTime == that.createTime
                && updateTime == that.updateTime
                && Objects.equals(groupId, that.groupId)
                && Objects.equals(name, that.name)
                && Objects.equals(serverExtension, that.serverExtension);
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, name, serverExtension, createTime, updateTime);
    }

    @Override
    public String toString() {
        // Name and server extension are printed raw only with debug logging on; otherwise they go
        // through ValueLogHelper.appendForLog.
        if (LogSwitch.isDebugEnabled()) {
            return "V2NIMConversationGroup{"
                    + "groupId='"
                    + groupId
                    + '\''
                    + ", name='"
                    + name
                    + '\''
                    + ", serverExtension='"
                    + serverExtension
                    + '\''
                    + ", createTime="
                    + createTime
                    + ", updateTime="
                    + updateTime
                    + '}';
        } else {
            // Field labels and quotes are written as fixed text, so only the values change between
            // the two branches.
            StringBuilder builder = new StringBuilder("V2NIMConversationGroup{groupId='")
                    .append(groupId)
                    .append("', name='");
            // Each call is given the text that closes the current field and opens the next one, so
            // the chain continues at the update time.
            ValueLogHelper.appendForLog(name, builder, "', serverExtension='");
            ValueLogHelper.appendForLog(serverExtension, builder, "', createTime=");
            return builder.append(createTime)
                    .append(", updateTime=")
                    .append(updateTime)
                    .append('}')
                    .toString();
        }
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
