/*
 * Delivers a successful message-list reply to the request that asked for it. Every property in the
 * reply becomes an IMMessageImpl through MessageParser. A V2ReplyHandle callback gets those
 * messages converted to V2NIMMessage, and any other ReplyHandle gets the parsed list unchanged;
 * both carry the reply's result code. A failed reply is passed to notifyResult without data.
 */
package com.netease.nimlib.biz.message.handler;

import com.netease.nimlib.biz.message.BaseResponseHandler;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.message.MsgListResponse;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MessageParser;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.invocation.V2ReplyHandle;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;

import java.util.ArrayList;
import java.util.List;

public class MsgListResponseHandler extends BaseResponseHandler {

    /**
     * Uses the handler's message source when parsing; both flags are false.
     */
    private IMMessageImpl loadMessageFromPacket(Property pkt) {
        return MessageParser.parseMessage(pkt, false, false, getMessageSource());
    }

    @Override
    public void onResponse(BizResponse response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        // Replies of other types fall through without any callback.
        if (response instanceof MsgListResponse) {
            handleMessageList((MsgListResponse) response);
        }
    }

    private void handleMessageList(MsgListResponse res) {
        // Messages are built first, even if the request or its callback turns out to be unusable.
        List<IMMessageImpl> messages = CollectionUtils.mapToList(res.getProperties(), true,
                src -> loadMessageFromPacket((Property) src));

        BizRequest request = getRequest(res);
        // Without a request or a ReplyHandle callback nothing is delivered.
        if (request == null || !(request.getCallback() instanceof ReplyHandle)) {
            return;
        }
        ReplyHandle replyHandle = (ReplyHandle) request.getCallback();
        // A V2ReplyHandle is also a ReplyHandle at this point, so this test decides which list
        // form is sent.
        if (request.getCallback() instanceof V2ReplyHandle) {
            ArrayList<V2NIMMessage> nimMessages = new ArrayList<>();
            nimMessages.addAll(CollectionUtils.mapToArrayList(messages, new CollectionUtils.Transformer() {
                public V2NIMMessage convert(IMMessageImpl in) {
                    V2NIMMessageImpl v2NIMMessage = null;
                    // Null messages map to null entries, keeping the list the same length.
                    if (in != null) {
                        v2NIMMessage = V2MessageConverter.convert(in);
                    }
                    return v2NIMMessage;
                }

                @Override
                public Object transform(Object o) {
                    return convert((IMMessageImpl) o);
                }
            }));
            replyHandle.setResCode(res.getResCode())
                    .setResult(nimMessages)
                    .commit();
        } else {
            replyHandle.setResCode(res.getResCode())
                    .setResult(messages)
                    .commit();
        }
    }
}
