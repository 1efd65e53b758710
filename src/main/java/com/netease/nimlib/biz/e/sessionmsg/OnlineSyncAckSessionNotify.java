/*
 * Decodes a session acknowledgement: a byte session type, a string session id and a long action
 * time. When ABTestConfigHelper.isSupported() is true it also reads a second long, kept in boxed
 * form. The fixed fields are then logged if a header exists, and getSessionType maps the raw byte
 * to SessionTypeEnum.
 */
package com.netease.nimlib.biz.e.sessionmsg;

import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.ProtocolLog;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 同步会话的ack通知
 */
@ResponseCommand(
        types = {7, 30},
        codes = "116"
)
public class OnlineSyncAckSessionNotify extends BizResponse {
    private byte sessionType;
    private String sessionId;
    private long actionTime;
    // Stays null unless the optional trailing long was read successfully.
    private Long actionTimeBoxed;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // The fields are read strictly in wire order: the type byte, then the id string, then the
        // time.
        this.sessionType = unpacker.readByte();
        this.sessionId = unpacker.readString();
        this.actionTime = unpacker.readLong();
        // The extra long is attempted only when the helper reports support. Any Throwable from
        // that read is logged and swallowed, so the fields already read stay usable and
        // actionTimeBoxed remains null.
        if (ABTestConfigHelper.isSupported()) {
            try {
                this.actionTimeBoxed = unpacker.readLong();
            } catch (Throwable t) {
                LogFacade.logErrorWithThrowable("OnlineSyncAckSessionNotify", "unpackBody without actionTime", t);
            }
        }
        // for log
        PacketHeader h = getHeader();
        if (h != null) {
            ProtocolLog.info("************ OnlineSyncAckSessionNotify begin ****************");
            ProtocolLog.logPacket(h.getServiceId(), h.getCommandId(), "code = " + getResCode());
            // Only the fixed fields are logged here. The boxed value does not appear in the log.
            ProtocolLog.logPacket(h.getServiceId(), h.getCommandId(), "sessionId = " + sessionId + ", sessionType = " + sessionType + ", time = " + this.actionTime);
            ProtocolLog.info("************ OnlineSyncAckSessionNotify end ****************");
        }
        return null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getActionTime() {
        return actionTime;
    }

    public Long getActionTimeBoxed() {
        return actionTimeBoxed;
    }

    // A byte of 0 maps to P2P and 1 maps to Team. Every other byte, such as 2 or -1, yields None.
    public SessionTypeEnum getSessionType() {
        if (sessionType == 0)
            return SessionTypeEnum.P2P;
        else if (sessionType == 1)
            return SessionTypeEnum.Team;
        return SessionTypeEnum.None;
    }
}
