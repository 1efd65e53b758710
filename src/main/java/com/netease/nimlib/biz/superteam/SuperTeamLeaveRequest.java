/*
 * Sends the inherited team leave request body for super teams, resolving the service id from the
 * service context instead of using a fixed one.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.team.TeamLeaveRequest;
import com.netease.nimlib.v2.protocol.ServiceIdResolver;

public class SuperTeamLeaveRequest extends TeamLeaveRequest {

    @Override
    public byte getServiceId() {
        return ServiceIdResolver.resolve(getServiceContext());
    }

    @Override
    public byte getCommandId() {
        return 0x04;
    }
}
