/*
 * Wraps a prepared property packet in the inherited request for updating another member's info and
 * sends it for super teams. The service id is resolved from the service context, the command id is
 * fixed, and the request reports its own name instead of the inherited one.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.UpdateOtherMemberInfoRequest;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class UpdateOtherSuperMemberInfoRequest extends UpdateOtherMemberInfoRequest {

    public UpdateOtherSuperMemberInfoRequest(FriendInfoPacket request) {
        super(request);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x1E;
    }

    @Override
    public String getRequestName() {
        return "UpdateOtherSuperMemberInfoRequest";
    }
}
