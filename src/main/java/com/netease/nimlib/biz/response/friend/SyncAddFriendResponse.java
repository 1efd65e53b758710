/*
 * Decodes a friend-add sync push (command 101 on services 12 and 35). The body is an account
 * string, a verify-type byte, a message string and a trailing property packet. unpackBody pops
 * these fields in that fixed order and logs them together with the response code when a header is
 * present. The getters return the stored values.
 */
package com.netease.nimlib.biz.response.friend;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.log.PacketLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 同步加好友
 */
@ResponseCommand(serviceIds = {12, 35}, commandIds = "101")
public class SyncAddFriendResponse extends BizResponse {
    private String account;
    private byte verifyType;
    private String msg;
    private FriendInfoPacket serverExt;

    @Override
    public Unpack unpackBody(Unpack in) throws Exception {
        // The pops must stay in wire order. Moving any one of them would shift every later field
        // and misread the rest of the body.
        account = in.popString();
        verifyType = in.popByte();
        msg = in.popString();
        serverExt = PackHelper.readProperty(in);

        PacketHeader packet = getHeader();
        if (packet != null) {
            PacketLogger.logLine("************ SyncAddFriendResponse begin ****************");
            // Unlike the other logging in these responses, these calls pass no serial id. The
            // first line also records the result code from getResCode.
            PacketLogger.logPacket(packet.getServiceId(), packet.getCommandId(), "code = " + getResCode());
            PacketLogger.logPacket(packet.getServiceId(), packet.getCommandId(), "account = " + account);
            PacketLogger.logPacket(packet.getServiceId(), packet.getCommandId(), "verifyType = " + verifyType);
            PacketLogger.logPacket(packet.getServiceId(), packet.getCommandId(), "msg = " + msg);
            PacketLogger.logPacket(packet.getServiceId(), packet.getCommandId(), "serverExt", serverExt);
            PacketLogger.logLine("************ SyncAddFriendResponse end ****************");
        }
        return null;
    }

    public byte getVerifyType() {
        return verifyType;
    }

    public String getMsg() {
        return msg;
    }

    public FriendInfoPacket getServerExt() {
        return serverExt;
    }

    public String getAccount() {
        return account;
    }
}
