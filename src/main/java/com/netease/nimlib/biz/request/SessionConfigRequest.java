/*
 * Packs a change to one session's settings (notify flag, push flag and extension text) into a
 * single tagged packet, sent on the versioned p2p service with command 18. The constructor forces
 * notify to true for every type except P2P. packRequest then picks the type code and the tag for
 * the ID from the session type.
 */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.v2.protocol.ServiceIdHelper;

/**
 * 会话配置请求
 *
 */

public class SessionConfigRequest extends BizRequest {

    /**
     * These fields are public and mutable, so changes made after construction reach packRequest;
     * the constructor's notify override is not applied again in that case.
     */
    public SessionTypeEnum sessionType;
    public String sessionId;
    public boolean notify;
    public boolean pushEnabled;
    public String ext;

    public SessionConfigRequest(String sessionId, SessionTypeEnum sessionType, boolean notify, boolean pushEnabled, String ext) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        // For example, a Team request built with notify false still stores true.
        this.notify = sessionType == SessionTypeEnum.P2P ? notify : true;
        this.pushEnabled = pushEnabled;
        this.ext = ext;
    }

    @Override
    public Packer packRequest() {
        FriendInfoPacket packet = new FriendInfoPacket();
        // 会话类型写入标签 0，会话 ID 所用的标签随会话类型变化
        int type;
        int newType;
        // For example, Team with ID "123" writes tag 0 = 2 and tag 3 = "123". SUPER_TEAM writes 3
        // and also puts the ID under tag 3, while P2P or a null type writes 1 and puts the ID
        // under tag 1.
        if (sessionType == SessionTypeEnum.Team) {
            type = 2;
            newType = 3;
        } else if (sessionType == SessionTypeEnum.SUPER_TEAM) {
            type = 3;
            newType = 3;
        } else {
            type = 1;
            newType = 1;
        }

        packet.putInt(0, type);
        packet.putString(newType, sessionId);
        // Both booleans are written as 1 for true and 0 for false.
        packet.putInt(2, notify ? 1 : 0);
        packet.putInt(4, pushEnabled ? 1 : 0);
        packet.putString(7, ext);

        Packer mb = new Packer();
        mb.putProperty(packet);

        return mb;
    }

    @Override
    public byte getServiceId() {
        return ServiceIdHelper.p2pServiceId(getServiceVersion());
    }

    @Override
    public byte getCommandId() {
        return 18;
    }
}
