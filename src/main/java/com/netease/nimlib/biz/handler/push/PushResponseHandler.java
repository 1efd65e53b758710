/*
 * Routes push-service responses by command id. The string-list, raw and data responses only
 * complete the waiting caller through dispatchResult, with the response's values, no payload, or
 * its data. The status response completes the caller with the event from the original request,
 * updated by the server's result. The event pushes turn each FriendInfoPacket into an EventImpl
 * for event listeners and, when the V2 API is enabled, also into a user status for subscription
 * listeners; they do not call dispatchResult.
 */
package com.netease.nimlib.biz.handler.push;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.push.EventRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.push.BatchPushEventResponse;
import com.netease.nimlib.biz.response.push.PushDataResponse;
import com.netease.nimlib.biz.response.push.PushEventResponse;
import com.netease.nimlib.biz.response.push.PushStatusResponse;
import com.netease.nimlib.biz.response.push.RawPushResponse;
import com.netease.nimlib.biz.response.push.StringListResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;
import com.netease.nimlib.subscribe.EventImpl;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.event.SubscriptionNotificationCenter;
import com.netease.nimlib.v2.status.UserStatusConverter;

import java.util.ArrayList;
import java.util.List;

public class PushResponseHandler extends BaseResponseHandler {

    /**
     * Ids 3 and 4 share the string-list handler, and ids 6 and 7 share the data handler. Ids
     * without a case, such as 8, are ignored.
     */
    @Override
    public void onResponse(BizResponse bizResponse) {
        switch (bizResponse.getCommandId()) {
            case 1:
                handleStatusPush((PushStatusResponse) bizResponse);
                break;
            case 2:
                handleEventPush((PushEventResponse) bizResponse);
                break;
            case 3:
            case 4:
                handleStringListPush((StringListResponse) bizResponse);
                break;
            case 5:
                handleRawPush((RawPushResponse) bizResponse);
                break;
            case 6:
            case 7:
                handleDataPush((PushDataResponse) bizResponse);
                break;
            case 9:
                handleBatchPush((BatchPushEventResponse) bizResponse);
                break;
        }
    }

    private void handleStringListPush(StringListResponse bizResponse) {
        dispatchResult(bizResponse, bizResponse.getValues());
    }

    private void handleRawPush(RawPushResponse bizResponse) {
        dispatchResult(bizResponse, null);
    }

    private void handleDataPush(PushDataResponse bizResponse) {
        dispatchResult(bizResponse, bizResponse.getData());
    }

    /**
     * On success, the event held by the original EventRequest is updated in place with the
     * server's result and handed to the caller. On failure, the caller receives null.
     */
    private void handleStatusPush(PushStatusResponse bizResponse) {
        if (bizResponse.isSuccess()) {
            EventRequest request = (EventRequest) getRequest(bizResponse);
            EventImpl event = request.getEvent();
            event.applyResult(bizResponse.getResult());
            dispatchResult(bizResponse, event);
        } else {
            dispatchResult(bizResponse,null);
        }
    }

    /**
     * One pushed property yields a one-element event list. The same property is parsed again into
     * a user status, which reaches subscribers after the event listeners and only when the V2 API
     * is enabled.
     */
    private void handleEventPush(PushEventResponse bizResponse) {
        ArrayList<Event> eventList = new ArrayList<>(1);
        EventImpl srcEvent = new EventImpl(bizResponse.getProperty());
        eventList.add(srcEvent);
        ListenerRegistry.notifyEvents(eventList);
        // 回调给订阅了userStatus的用户
        if (AppContext.isV2ApiEnabled()) {
            ArrayList<V2NIMUserStatus> userStatusList = new ArrayList<>();
            V2NIMUserStatus userStatus = UserStatusConverter.parseUserStatus(bizResponse.getProperty());
            userStatusList.add(userStatus);
            SubscriptionNotificationCenter.notifyUserStatusChanged(userStatusList);
        }
    }

    /**
     * A null or empty batch returns early, so neither kind of listener is notified. Otherwise
     * events and statuses are built from the same packets in the same order. Example: three
     * packets give one notifyEvents call with three events, then one status notification with
     * three statuses.
     */
    private void handleBatchPush(BatchPushEventResponse bizResponse) {
        List<FriendInfoPacket> data = bizResponse.getPropertyList();
        if (CollectionUtils.isEmptyOrNull(data)) {
            return;
        }
        ArrayList<Event> eventList = new ArrayList<>(data.size());
        for (FriendInfoPacket item : data) {
            EventImpl event = new EventImpl(item);
            eventList.add(event);
        }
        ListenerRegistry.notifyEvents(eventList);
        // 回调给订阅了userStatus的用户
        if (AppContext.isV2ApiEnabled()) {
            ArrayList<V2NIMUserStatus> userStatusList = new ArrayList<>();
            for (FriendInfoPacket item : data) {
                V2NIMUserStatus userStatus = UserStatusConverter.parseUserStatus(item);
                userStatusList.add(userStatus);
            }
            SubscriptionNotificationCenter.notifyUserStatusChanged(userStatusList);
        }
    }
}
