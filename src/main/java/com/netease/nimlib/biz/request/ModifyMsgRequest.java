/*
 * Packs a single-chat message edit as one tagged property and logs it between banners named by
 * getRequestName. The team and super-team variants reuse this packing and override only the
 * service ID, the command ID and the name. The caller has to call setMsg before packing.
 */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.message.impl2.ClientAntispamResultImpl;
import com.netease.nimlib.v2.protocol.ServiceIdHelper;

/**
 * 修改消息请求（单聊）
 *
 */

public class ModifyMsgRequest extends BizRequest {

    private FriendInfoPacket msg;

    /**
     * Carried with the request so the caller can read it back; packRequest does not write it.
     */
    private ClientAntispamResultImpl v2Message;

    public ModifyMsgRequest() {
    }

    @Override
    public Packer packRequest() {
        // getRequestName is overridable, so the banners of each subclass show that subclass's own
        // name.
        String requestName = getRequestName();
        LogSwitch.logProtocol("************" + requestName + " begin ****************");
        LogSwitch.logRequestField(getServiceId(), getCommandId(), "msg", msg);
        LogSwitch.logProtocol("************ " + requestName + " end ******************");

        return new Packer().putProperty(msg);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdHelper.p2pServiceId(getServiceVersion());
    }

    @Override
    public byte getCommandId() {
        return 0x1f;
    }

    public FriendInfoPacket getMsg() {
        return msg;
    }

    public void setMsg(FriendInfoPacket msg) {
        this.msg = msg;
    }

    public String getRequestName() {
        return "ModifyMsgRequest";
    }

    public ClientAntispamResultImpl getV2Message() {
        return v2Message;
    }

    public void setV2Message(ClientAntispamResultImpl v2Message) {
        this.v2Message = v2Message;
    }
}
