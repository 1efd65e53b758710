/*
 * Decodes an online sync push about conversation groups. A notify property packet carries the
 * change type, the sync time and a JSON array of group ids; a second property packet describing
 * the group follows. unpackBody reads both packets in that order, builds the group through
 * ConversationGroupImpl.fromPacket and logs both when a header exists. The getters return what was
 * parsed, and groupIds may be null.
 */
package com.netease.nimlib.v2.packet.conversation;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.conversation.enums.GroupNotifyType;
import com.netease.nimlib.v2.conversation.impl.ConversationGroupImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.LogFormatter;

/**
 * 在线同步会话分组响应
 */
@BizInfo(serviceType = 28, version = "22")
public class OnlineSyncConversationGroupNotify extends BizResponse {

    private long syncTime = 0L;

    private GroupNotifyType type;

    /**
     * Null when key 3 is missing or empty; non-null but possibly partial if the JSON fails partway
     * through.
     */
    private List<String> groupIds = null;

    private ConversationGroupImpl groupProperty;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {

        FriendInfoPacket notifyProperty = PackHelper.unpackProperty(buffer);

        // Type and time come from keys 1 and 2 of the same packet, and the integer-to-type mapping
        // lives in GroupNotifyType.typeOfValue.
        type = GroupNotifyType.typeOfValue(notifyProperty.getInteger(1));

        syncTime = notifyProperty.getLong(2);

        String groupIdList = notifyProperty.getString(3);
        // TextUtils.isEmpty is true for both null and "", so neither creates a list. For
        // ["g1","g2"] the loop adds g1 then g2 in array order.
        if (!TextUtils.isEmpty(groupIdList)) {
            groupIds = new ArrayList<>();
            try {
                final JSONArray array = new JSONArray(groupIdList);
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    groupIds.add(array.getString(i));
                }
            } catch (Throwable e) {
                LogFacade.logErrorWithThrowable("V2OnlineSyncConversationGroupNotify", "unpackBody parse JSONArray error", e);
            }
        }

        // The second packet must be popped after the first because the buffer is read
        // sequentially; the key reads above do not move it.
        FriendInfoPacket groupPropertyPacket = PackHelper.unpackProperty(buffer);

        groupProperty = ConversationGroupImpl.fromPacket(groupPropertyPacket);

        PacketHeader packet = getHeader();
        if (packet != null) {
            LogSwitch.logLine("************ V2OnlineSyncConversationGroupNotify begin ****************");
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            LogSwitch.logMessage(packet.getServiceId(), packet.getCommandId(), "onlineSyncNotifyProperty" + notifyProperty);
            LogFormatter.logObjectThenLine(
                packet,
                packet.getServiceId(),
                "groupProperty",
                groupPropertyPacket,
                "************ V2OnlineSyncConversationGroupNotify end ****************");
        }
        return null;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public GroupNotifyType getType() {
        return type;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public ConversationGroupImpl getGroupProperty() {
        return groupProperty;
    }
}
