/*
 * Turns the option packets of a roaming-message "has more" response into RoamMsgHasMoreOption
 * objects. It saves them through MsgDBHelper, then notifies listeners with the same list.
 * Responses of any other type are ignored.
 */
package com.netease.nimlib.biz.sync;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sync.RoamMsgHasMoreResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.push.packet.pack.FriendInfoPacket;
import com.netease.nimlib.sdk.msg.model.RoamMsgHasMoreOption;
import com.netease.nimlib.session.MsgDBHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogFormatter;

/**
 * 漫游消息是否还有更多的同步响应处理器
 */
public class RoamMsgHasMoreHandler extends BaseResponseHandler {

    private void handleRoamMsgHasMore(RoamMsgHasMoreResponse packet) {
        List<FriendInfoPacket> msgs = packet.getOptionPackets();
        ArrayList<RoamMsgHasMoreOption> list = new ArrayList<>(msgs.size());
        for (FriendInfoPacket msg : msgs) {
            try {
                // If building an option throws, the packet is logged and skipped, so the saved and
                // notified list can be shorter than the packet list.
                RoamMsgHasMoreOption option = new RoamMsgHasMoreOption(msg);
                list.add(option);
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder tipMsg = new StringBuilder("createRoamMsgHasMoreOption err, msg=");
                LogFormatter.appendAndWarn(msg == null ? "null" : msg.toString(), tipMsg,
                        "SyncRoamMsgHasMoreResponseHandler");
            }
        }
        // Saving happens before listeners are notified, and both steps run even when the list is
        // empty.
        MsgDBHelper.saveRoamMsgHasMore(list);
        ListenerRegistry.notifyRoamMsgHasMore(list);
    }

    @Override
    public void handleResponse(BizResponse response) {
        // No isSuccess check is made here; the type test alone decides whether the response is
        // processed.
        if (response instanceof RoamMsgHasMoreResponse) {
            handleRoamMsgHasMore((RoamMsgHasMoreResponse) response);
        }
    }
}
