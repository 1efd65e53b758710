/*
 * Wraps a request packet and an ack packet in the inherited member info update request and sends
 * it for super teams. The service id is resolved from the service context, the command id is
 * fixed, and the request reports its own name instead of the inherited one.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.UpdateMemberInfoRequest;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class UpdateSuperMemberInfoRequest extends UpdateMemberInfoRequest {

    public UpdateSuperMemberInfoRequest(FriendInfoPacket request, FriendInfoPacket ackRequest) {
        super(request, ackRequest);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x0A;
    }

    @Override
    public String getRequestName() {
        return "UpdateSuperMemberInfoRequest";
    }
}
