/*
 * Passes a team id and a count to the inherited team nick request and sends it for super teams,
 * with the service id resolved from the service context and a fixed command id.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamNickRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class SuperTeamNickRequest extends TeamNickRequest {

    public SuperTeamNickRequest(String teamId, int count) {
        super(teamId, count);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x1C;
    }
}
