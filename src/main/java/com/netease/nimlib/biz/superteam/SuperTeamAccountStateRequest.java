/*
 * Reuses the team account state request body for super teams, resolving the service id from the
 * service context and picking the command id from the inherited sort flag.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamAccountStateRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class SuperTeamAccountStateRequest extends TeamAccountStateRequest {

    public SuperTeamAccountStateRequest(String teamId, String account, String state, boolean sort) {
        super(teamId, account, state, sort);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        // The sort flag chooses between two command ids; the body is the same either way.
        if (sort) {
            return 0x17;
        }
        return 0x18;
    }
}
