/*
 * Passes a list of long team ids to the inherited team ids request and sends it for super teams,
 * with the service id resolved from the service context and a fixed command id.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamIdsRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

import java.util.List;

public class SuperTeamIdsRequest extends TeamIdsRequest {

    public SuperTeamIdsRequest(List<Long> tids) {
        super(tids);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x24;
    }
}
