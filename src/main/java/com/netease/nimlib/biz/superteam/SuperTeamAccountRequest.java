/*
 * Reuses the team account request body for super teams, resolving the service id from the service
 * context and picking the command id from the inherited sort flag.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamAccountRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class SuperTeamAccountRequest extends TeamAccountRequest {

    public SuperTeamAccountRequest(String teamId, String account, String name, boolean sort) {
        super(teamId, account, name, sort);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        // The sort flag set in the constructor chooses between two command ids for the same body.
        if (sort) {
            return 0x15;
        }
        return 0x16;
    }
}
