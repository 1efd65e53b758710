/*
 * Decodes a notice that this login was kicked offline. Four fields are read in fixed wire order
 * (client type, reason, description, custom client type) into fields exposed by getters and
 * toString. The pops are positional, so the order in unpackBody must match the sender exactly;
 * swapping any two would shift every later value.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMKickedOfflineReason;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;

/**
 * 被踢下线通知
 */

@BizInfo(
    serviceType = 26,
    version = "9"
)
public class BeKickOutNotify extends BizResponse{

    private V2NIMLoginClientType clientType;

    private V2NIMKickedOfflineReason kickReason;

    private String kickDescription;

    private int customClientType;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        // Raw integers are mapped through the SDK enums' typeOfValue, and that method decides what
        // an unrecognised value becomes.
        clientType = V2NIMLoginClientType.typeOfValue(buffer.popInt());

        kickReason = V2NIMKickedOfflineReason.typeOfValue(buffer.popInt());

        kickDescription = buffer.popString();

        // The custom client type stays a plain int and is not mapped to an enum, unlike the first
        // two fields.
        customClientType = buffer.popInt();

        return null;
    }

    public V2NIMKickedOfflineReason getKickReason() {
        return kickReason;
    }

    public String getKickDescription() {
        return kickDescription;
    }

    public int getCustomClientType() {
        return customClientType;
    }

    @Override
    public String toString() {
        return "V2BeKickOutNotify{" +
                "clientType=" + clientType +
                ", kickReason=" + kickReason +
                ", kickDescription='" + kickDescription + '\'' +
                ", customClientType=" + customClientType +
                '}';
    }

    public V2NIMLoginClientType getClientType() {
        return clientType;
    }
}
