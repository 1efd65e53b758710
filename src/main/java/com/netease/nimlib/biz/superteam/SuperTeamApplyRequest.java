/*
 * Sends the inherited team apply request body for super teams, resolving the service id from the
 * service context instead of using a fixed one.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamApplyRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class SuperTeamApplyRequest extends TeamApplyRequest {

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x06;
    }
}
