/*
 * Handles responses through the factory from getFactory(true). handleResponse builds the response
 * object and decides whether to forward the raw packet and header to other processes through
 * IpcBridge. handleResponseWithCode runs the base code handling only for packets that have a
 * registered notify handler.
 */
package com.netease.nimlib.biz.handler;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.SdkState;
import com.netease.nimlib.thread.TaskExecutor;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.ipc.IpcBridge;
import com.netease.nimlib.ipc.parcel.ParcelHelper;
import com.netease.nimlib.push.PushManager;
import com.netease.nimlib.push.packet.Packet;
import com.netease.nimlib.push.packet.header.PacketHeader;
import com.netease.nimlib.v2.packet.conversation.ConversationQueryResult;

public class SyncResponseHandler extends BaseHandler {
    public SyncResponseHandler(TaskExecutor taskExecutor, ResponseCallback responseFilter) {
        super(ResponseFactory.getFactory(true), taskExecutor, responseFilter);
    }

    @Override
    public BizResponse handleResponse(Packet packet, PacketHeader header) {
        BizResponse response = factory.newResponse(packet);
        // Processing goes ahead when the SDK state allows it or the packet passes the dispatch
        // list. The cast holds because the constructor requested the DefaultResponseFactory.
        boolean notIgnore = SdkState.shouldProcess() || ((DefaultResponseFactory)factory).shouldDispatch(packet);
        if (notIgnore) {
            final int code = packet.getCode();
            if (AppContext.isMainProcess()) {
                // 带扩展且非200的会话查询结果不转发
                boolean querySucception = response instanceof ConversationQueryResult && (packet.hasExtension() && packet.getCode() != 200);
                if (!querySucception) {
                    notifyIpc(packet, header);
                }
            } else {
                // 开启在线配置时，(2,2)的非200响应不转发；带扩展的398/399响应也不转发
                boolean canNotify = code == 200 || packet.getCommandId() != 2 || packet.getServiceId() != 2 || !PushManager.getConfig().isOnlineEnabled();
                if (canNotify && (!packet.hasExtension() || (code != 398 && code != 399))) {
                    notifyIpc(packet, header);
                }
            }
        }
        // The response, possibly null, is returned whether or not the packet was forwarded.
        return response;
    }

    @Override
    public void handleResponseWithCode(Packet packet, PacketHeader header, int code) {
        BaseNotifyHandler notifyHandler = factory.getHandler(packet);
        if (notifyHandler == null) {
            return;
        }
        super.handleResponseWithCode(packet, header, code);
    }

    public static void notifyIpc(Packet packet, PacketHeader header) {
        BizResponse.Builder builder = new BizResponse.Builder();
        builder.packet = packet;
        builder.header = header;
        // Only packets that ParcelHelper accepts get a wrapped ipc copy; others are dispatched
        // with the packet and header alone.
        if (ParcelHelper.isParcelable(packet, header)) {
            builder.ipc = ParcelHelper.getInstance().wrap(packet);
        }
        IpcBridge.dispatch(builder);
    }
}
