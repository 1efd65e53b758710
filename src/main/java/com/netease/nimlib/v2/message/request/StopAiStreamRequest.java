/*
 * Reuses the AI stream stop request's body and command id from its parent. It overrides only the
 * V2 flag, the service id (29) and the request name.
 */
package com.netease.nimlib.v2.message.request;

import com.netease.nimlib.biz.request.ai.AiStreamStopRequest;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

public class StopAiStreamRequest extends AiStreamStopRequest {

    public StopAiStreamRequest(FriendInfoPacket property) {
        super(property);
        // The V2 flag is set after the parent constructor has taken the property.
        setV2(true);
    }

    @Override
    public PackBuffer pack() {
        // Delegates so the body matches the parent's format.
        return super.pack();
    }

    @Override
    public byte getServiceId() {
        return 29;
    }

    @Override
    public byte getCommandId() {
        return super.getCommandId();
    }

    @Override
    public String getRequestName() {
        // The V2 name keeps this request apart from the parent in labels.
        return "V2StopAIStreamRequest";
    }
}
