/*
 * Acknowledges a super team up to a timestamp by packing the team id and then the timestamp under
 * fixed service and command ids. Both values are set once in the constructor and exposed through
 * getters.
 */
package com.netease.nimlib.biz.superteam;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;

public class AckSuperTeamRequest extends BizRequest {

    private String teamId;
    private long timestamp;

    public AckSuperTeamRequest(String teamId, long timestamp) {
        this.teamId = teamId;
        this.timestamp = timestamp;
    }

    @Override
    public PackBuffer packRequest() {
        LogSwitch.info("************ AckSuperTeamRequest begin ****************");
        LogSwitch.logRequest(getServiceId(), getCommandId(), "timestamp = " + timestamp);
        LogSwitch.info("************ AckSuperTeamRequest end ****************");
        // Logging runs before packing, and the body is the team id written as an id followed by
        // the timestamp as a long.
        return new PackBuffer().putId(teamId).putLong(timestamp);
    }

    @Override
    public byte getServiceId() {
        return 0x15;
    }

    @Override
    public byte getCommandId() {
        return 0x19;
    }

    public String getTeamId() {
        return teamId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
