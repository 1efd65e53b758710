/*
 * Packs a read acknowledgement for a single session as three positional fields (type byte, session
 * ID and time) and logs each one. Service 0x07 and command 0x10 are fixed constants here, whereas
 * the batch form asks the versioned helper for its service ID.
 */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class AckSessionRequest extends BizRequest {

    private final SessionTypeEnum sessionType;

    private final String sessionId;

    private final long time;

    /**
     * sessionType must not be null, because packRequest calls getValue on it.
     */
    public AckSessionRequest(SessionTypeEnum sessionType, String sessionId, long time) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.time = time;
    }

    @Override
    public Packer packRequest() {
        Packer request = new Packer();
        // The fields carry no tags, so the order of these writes is the whole layout; swapping two
        // of them changes what each slot holds.
        request.putByte((byte) sessionType.getValue());
        request.putString(sessionId);
        request.putLong(time);

        LogSwitch.logProtocol("************ AckSessionRequest begin ****************");
        LogSwitch.logRequestLine(getServiceId(), getCommandId(), "sessionType =" + sessionType);
        LogSwitch.logRequestLine(getServiceId(), getCommandId(), "sessionId =" + sessionId);
        LogSwitch.logRequestLine(getServiceId(), getCommandId(), "time =" + time);
        LogSwitch.logProtocol("************ AckSessionRequest end ****************");

        return request;
    }

    @Override
    public byte getServiceId() {
        return 0x07;
    }

    @Override
    public byte getCommandId() {
        return 0x10;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public long getTime() {
        return time;
    }
}
