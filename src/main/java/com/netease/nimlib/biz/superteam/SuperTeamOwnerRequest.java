/*
 * Passes a team id, a new owner and a notify flag to the inherited team owner request and sends it
 * for super teams, with the service id resolved from the service context and a fixed command id.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamOwnerRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class SuperTeamOwnerRequest extends TeamOwnerRequest {

    public SuperTeamOwnerRequest(String teamId, String newOwner, boolean notify) {
        super(teamId, newOwner, notify);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x1F;
    }
}
