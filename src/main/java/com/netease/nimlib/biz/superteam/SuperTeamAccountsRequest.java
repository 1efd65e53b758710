/*
 * Sends the inherited team accounts body, built from a team id and member ids, for super teams,
 * with the service id resolved from the service context and a fixed command id.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamAccountsRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

import java.util.List;

public class SuperTeamAccountsRequest extends TeamAccountsRequest {

    public SuperTeamAccountsRequest(String teamId, List<String> memberIds) {
        super(teamId, memberIds);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x23;
    }
}
