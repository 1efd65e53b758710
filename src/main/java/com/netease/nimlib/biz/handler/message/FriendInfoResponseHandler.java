/*
 * Converts a friend-info list response into session-info objects and returns them as the response
 * result. handleResponse acts only on FriendInfoListMessage; any other response type gets no reply
 * from this handler.
 */
package com.netease.nimlib.biz.handler.message;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sessionmsg.FriendInfoListMessage;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.session.SessionInfoFactory;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoResponseHandler extends BaseResponseHandler {

    private void handleFriendInfoList(FriendInfoListMessage message) {
        List<FriendInfoPacket> packets = message.getPackets();
        // A null packet list still answers the waiting caller, with a null result.
        if (packets == null) {
            sendResponse(message, null);
            return;
        }
        ArrayList<Object> list = new ArrayList<>(packets.size());
        for (FriendInfoPacket p : packets) {
            // The result list keeps the packets' order, and each packet is converted with both
            // boolean flags false.
            list.add(SessionInfoFactory.convert(p, false, false, getLogTag()));
        }
        sendResponse(message, list);
    }

    @Override
    public void handleResponse(BizResponse response) {
        if (response instanceof FriendInfoListMessage) {
            handleFriendInfoList((FriendInfoListMessage) response);
        }
    }
}
