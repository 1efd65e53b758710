/*
 * Turns a message search response into results grouped by conversation. Each returned packet is
 * built into a message and grouped by conversation id in first-seen order. The caller receives the
 * total count, the groups, the page token and the has-more flag. Failures, and responses whose
 * request is not found, get a null reply.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.push.packet.data.FriendInfoPacket;
import com.netease.nimlib.session.SessionMessageBuilder;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchDirection;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.message.impl2.MessageSearchResultImpl;
import com.netease.nimlib.v2.protocol.request.MessageSearchRequest;
import com.netease.nimlib.v2.packet.conversation.MsgSearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageSearchGroupHandler extends BaseResponseHandler {
    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }
        // A successful response of any other class gets no reply.
        if (response instanceof MsgSearchResponse) {
            groupSearchResults((MsgSearchResponse) response);
        }
    }

    private void groupSearchResults(MsgSearchResponse msgSearchResponse) {
        MessageSearchRequest msgSearchRequest = (MessageSearchRequest) getRequest(msgSearchResponse);
        if (msgSearchRequest == null) {
            reply(msgSearchResponse, null);
            return;
        }
        ArrayList<V2NIMMessageImpl> messages = CollectionUtils.mapToList(msgSearchResponse.getMessages(), true, this::resolveMessage);
        // This total counts every converted message, including those later skipped for lacking a
        // conversation id. It can therefore exceed the sum of the item counts.
        int count = CollectionUtils.isEmptyOrNull(messages) ? 0 : messages.size();
        // Insertion order keeps the groups in first-appearance order. For example, messages in
        // conversations A, B, A give group A with the first and third messages, then group B.
        LinkedHashMap<String, List<V2NIMMessageImpl>> groupMap = new LinkedHashMap<>();
        for (V2NIMMessageImpl message : messages) {
            String sessionId = message.getConversationId();
            if (sessionId == null) {
                continue;
            }
            List<V2NIMMessageImpl> tempMessages = groupMap.get(sessionId);
            if (tempMessages == null) {
                tempMessages = new ArrayList<>();
                groupMap.put(sessionId, tempMessages);
            }
            tempMessages.add(message);
        }
        ArrayList<MessageSearchResultImpl.MessageSearchItemImpl> items = new ArrayList<>();
        for (Map.Entry<String, List<V2NIMMessageImpl>> entry : groupMap.entrySet()) {
            List<V2NIMMessageImpl> tempMessages = entry.getValue();
            if (msgSearchRequest.getDirection() == V2NIMSearchDirection.V2NIM_SEARCH_DIRECTION_FORWARD) {
                // Reversal is done in place within each group, so group order stays first-seen
                // while each group's messages are flipped.
                Collections.reverse(tempMessages);
            }
            int itemCount = CollectionUtils.isNotEmpty(tempMessages) ? tempMessages.size() : 0;
            items.add(new MessageSearchResultImpl.MessageSearchItemImpl(entry.getKey(), tempMessages, itemCount));
        }
        reply(msgSearchResponse, new MessageSearchResultImpl(count, items, msgSearchResponse.getPageToken(), msgSearchResponse.getHasMore()));
    }

    private V2NIMMessageImpl resolveMessage(FriendInfoPacket fd) {
        // Builds the session message with both boolean options off and this handler's parse flag,
        // then converts it to the V2 message type.
        return V2MessageConverter.convert(SessionMessageBuilder.buildMessage(fd, false, false, getParseFlag()));
    }
}
