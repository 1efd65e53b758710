/*
 * Removes conversations from a conversation group by sending one property packet to service 28,
 * command 16. The packet holds the group id under key 1 and, when given, the conversation ids
 * under key 2 as JSON array text. It extends BizRequest directly, so no setV2(true) call is made
 * here.
 */
package com.netease.nimlib.v2.message.request;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;

import org.json.JSONArray;

public class RemoveConversationsFromGroupRequest extends BizRequest {

    /**
     * Built once in the constructor; pack() writes it unchanged.
     */
    private final FriendInfoPacket property;
    private final String groupId;
    private final List<String> conversationIds;

    public RemoveConversationsFromGroupRequest(String groupId, List<String> conversationIds) {
        this.property = new FriendInfoPacket();
        this.groupId = groupId;
        this.conversationIds = conversationIds;
        // The group id is always written under key 1, with no check.
        property.put(1, groupId);
        // Key 2 is written only for a non-empty list, as JSON text such as ["a","b"].
        if (CollectionUtils.isNotEmpty(conversationIds)) {
            property.put(2, new JSONArray(conversationIds).toString());
        }
    }

    @Override
    public PackBuffer pack() {
        PackBuffer p = new PackBuffer();
        // The single property packet is the whole body.
        p.putProperty(property);
        LogSwitch.logProtocol("************ V2RemoveConversationsFromGroupRequest begin ****************");
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.logProtocol("************ V2RemoveConversationsFromGroupRequest end ****************");
        return p;
    }

    @Override
    public byte getServiceId() {
        return 28;
    }

    @Override
    public byte getCommandId() {
        return 16;
    }

    /**
     * Exposes the group id given to the constructor.
     */
    public String getGroupId() {
        return groupId;
    }
}
