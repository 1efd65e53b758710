/*
 * Passes a least id and a term to the inherited team pair request and sends it for super teams,
 * with the service id resolved from the service context and a fixed command id.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamPairRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class SuperTeamPairRequest extends TeamPairRequest {

    public SuperTeamPairRequest(String leastId, String term) {
        super(leastId, term);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x14;
    }
}
