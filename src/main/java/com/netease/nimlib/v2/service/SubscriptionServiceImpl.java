/*
 * Exposes user status subscription: subscribe, unsubscribe, query subscriptions and publish a
 * custom status. Each call first passes checkV2AndLogin and validation. UserStatusConverter then
 * turns the argument into a FriendInfoPacket, sent in a request whose bound reply handle carries
 * the server's answer to the caller. Queries differ: a non-empty account list is split into
 * sequential chunks of 100 whose results are merged before a single reply, while a null or empty
 * list goes out as one request. Listener registration is delegated to
 * SubscriptionNotificationCenter.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscriptionService;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMUnsubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.params.V2NIMCustomUserStatusParams;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.event.SubscriptionNotificationCenter;
import com.netease.nimlib.v2.protocol.request.subscribe.PublishCustomUserStatusRequest;
import com.netease.nimlib.v2.protocol.request.subscribe.QuerySubscribeRequest;
import com.netease.nimlib.v2.protocol.request.subscribe.SubscribeUserStatusRequest;
import com.netease.nimlib.v2.protocol.request.subscribe.UnsubscribeUserStatusRequest;
import com.netease.nimlib.v2.response.subscribe.QuerySubscribeResponse;
import com.netease.nimlib.v2.status.UserStatusConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK业务类，订阅功能
 */

public class SubscriptionServiceImpl extends V2ServiceBase implements V2NIMSubscriptionService {
    @Override
    public void addSubscribeListener(V2NIMSubscribeListener listener) {
        SubscriptionNotificationCenter.addListener(listener);
    }

    @Override
    public void removeSubscribeListener(V2NIMSubscribeListener listener) {
        SubscriptionNotificationCenter.removeListener(listener);
    }

    @Override
    public void subscribeUserStatus(V2NIMSubscribeUserStatusOption option, V2NIMSuccessCallback<List<String>> callback, V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("subscribeUserStatus")) {
            return;
        }
        // Null is tested first so isValid is never called on null; both cases reply with the
        // invalid-parameter code and its own description.
        if (option == null || !option.isValid()) {
            LogFacade.logError("V2NIMSubscriptionService", "subscribeUserStatus" +
                    "subscribeUserStatus option is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getDescription());
            return;
        }

        FriendInfoPacket p = UserStatusConverter.buildSubscribePacket(option);
        // The request takes the option's account IDs separately from the converted packet.
        SubscribeUserStatusRequest request = new SubscribeUserStatusRequest(option.getAccountIds(), p);

        request.setSync(true);
        request.bindReplyHandle(getReplyHandle());
        RequestManager.getInstance().sendRequest(request);
    }

    @Override
    public void unsubscribeUserStatus(V2NIMUnsubscribeUserStatusOption option, V2NIMSuccessCallback<List<String>> callback, V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("unsubscribeUserStatus")) {
            return;
        }
        if (option == null || !option.isValid()) {
            LogFacade.logError("V2NIMSubscriptionService", "unsubscribeUserStatus" +
                    "unsubscribeUserStatus option is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getDescription());
            return;
        }

        // Same flow as subscribeUserStatus, using the unsubscribe packet and request.
        FriendInfoPacket p = UserStatusConverter.buildUnsubscribePacket(option);
        UnsubscribeUserStatusRequest request = new UnsubscribeUserStatusRequest(option.getAccountIds(), p);

        request.setSync(true);
        request.bindReplyHandle(getReplyHandle());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Sends at most 100 IDs per request and recurses on the remainder only after the previous
     * chunk succeeds, so chunks run one at a time and in order, appending to the shared allResults
     * list. Example: 250 IDs give requests of 100, 100 and 50, and onSuccess fires once with all
     * merged results. The first failed chunk calls onFailed with its code, and no later chunk is
     * sent.
     */
    private void queryUserStatusInChunks(final List<String> accountIds, final List<V2NIMUserStatusSubscribeResult> allResults, final RequestCallback<List<V2NIMUserStatusSubscribeResult>> allCallback) {
        // The only caller sends null or empty lists down its other branch, and the recursion only
        // passes the IDs past the first 100, which exist whenever more is true, so this return is
        // not reached through calls in this class.
        if (accountIds == null || accountIds.isEmpty()) {
            return;
        }

        boolean more = accountIds.size() > 100;
        List<String> subList = accountIds.subList(0, more ? 100 : accountIds.size());
        FriendInfoPacket p = new FriendInfoPacket();
        // Key 1 is set to 1, as in the single-request path of queryUserStatusSubscriptions.
        p.putInt(1, 1);

        QuerySubscribeRequest request = new QuerySubscribeRequest(subList, p);
        request.setSync(true);

        RequestManager.getInstance().sendRequestWithCallback(new RequestCallback2(request) {
            @Override
            public void onResponse(BizResponse response) {
                // Results are appended only on success; a chunk with no results adds nothing but
                // still lets the next chunk proceed.
                if (response.isSuccess()) {
                    List<FriendInfoPacket> results = ((QuerySubscribeResponse) response).getSubscribeResults();
                    if (CollectionUtils.isNotEmpty(results)) {
                        ArrayList<V2NIMUserStatusSubscribeResult> v2Results = new ArrayList<>(results.size());
                        for (FriendInfoPacket friendInfoPacket : results) {
                            v2Results.add(UserStatusConverter.parseUserStatusSubscribeResult(friendInfoPacket));
                        }
                        allResults.addAll(v2Results);
                    }

                    if (more) {
                        // subList is a view of the caller's list, so that list must not be
                        // structurally changed while chunks are in flight.
                        queryUserStatusInChunks(accountIds.subList(100, accountIds.size()), allResults, allCallback);
                    } else if (allCallback != null) {
                        allCallback.onSuccess(allResults);
                    }
                } else if (allCallback != null) {
                    allCallback.onFailed(response.getCode());
                }
            }
        });
    }

    @Override
    public void queryUserStatusSubscriptions(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMUserStatusSubscribeResult>> callback, V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("queryUserStatusSubscriptions")) {
            return;
        }
        // More than 3000 IDs are rejected up front, which caps the chunked path at 30 requests of
        // 100.
        if (accountIds != null && accountIds.size() > 3000) {
            LogFacade.logError("V2NIMSubscriptionService", "queryUserStatusSubscriptions" +
                    "queryUserStatusSubscriptions accountIds size > 3000");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getDescription());
            return;
        }

        // The reply handle is fetched once, before any asynchronous callback runs, and captured by
        // both branches, so each later reply goes to this call's handle.
        ReplyHandle replyHandle = getReplyHandle();
        FriendInfoPacket p = new FriendInfoPacket();
        p.putInt(1, 1);
        // This request is only sent on the null-or-empty branch; the chunked branch builds its own
        // request per chunk.
        QuerySubscribeRequest request = new QuerySubscribeRequest(accountIds, p);
        request.setSync(true);

        // With no IDs the whole query goes out as one request, and its response is handled by
        // handleQueryUserStatusResult.
        if (CollectionUtils.isEmptyOrNull(accountIds)) {
            RequestManager.getInstance().sendRequestWithCallback(new RequestCallback2(request) {
                @Override
                public void onResponse(BizResponse response) {
                    super.onResponse(response);
                    handleQueryUserStatusResult(replyHandle, (QuerySubscribeResponse) response);
                }
            });
        } else {
            // Each outcome of the chunked query is forwarded to the captured handle and skipped
            // when that handle is null.
            queryUserStatusInChunks(accountIds, new ArrayList<V2NIMUserStatusSubscribeResult>(), new RequestCallback<List<V2NIMUserStatusSubscribeResult>>() {
                @Override
                public void onSuccess(List<V2NIMUserStatusSubscribeResult> param) {
                    onUserStatusSuccess(param);
                }

                public void onUserStatusSuccess(List<V2NIMUserStatusSubscribeResult> param) {
                    if (replyHandle != null) {
                        replyHandle.success(param).send();
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (replyHandle != null) {
                        replyHandle.failure(code).send();
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    if (replyHandle != null) {
                        replyHandle.exception(exception).send();
                    }
                }
            });
        }
    }

    private void handleQueryUserStatusResult(ReplyHandle replyHandle, QuerySubscribeResponse response) {
        // A failed response replies with its code; a successful one with null or no results
        // replies with an empty list, not an error.
        if (!response.isSuccess()) {
            replyWithError(replyHandle, response.getCode(), "queryUserStatusSubscriptions failed");
            return;
        }
        List<FriendInfoPacket> results = response.getSubscribeResults();
        if (results == null || results.isEmpty()) {
            replyWithList(replyHandle, new ArrayList<V2NIMUserStatusSubscribeResult>());
            return;
        }
        // Each packet is converted one to one, keeping the order the server returned.
        ArrayList<V2NIMUserStatusSubscribeResult> v2Results = new ArrayList<>(results.size());
        for (FriendInfoPacket friendInfoPacket : results) {
            v2Results.add(UserStatusConverter.parseUserStatusSubscribeResult(friendInfoPacket));
        }
        replyWithList(replyHandle, v2Results);
    }

    @Override
    public void publishCustomUserStatus(V2NIMCustomUserStatusParams params, V2NIMSuccessCallback<V2NIMCustomUserStatusPublishResult> callback, V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("publishCustomUserStatus")) {
            return;
        }
        // Same null-then-isValid check as subscribe; the converter builds the whole packet from
        // params.
        if (params == null || !params.isValid()) {
            LogFacade.logError("V2NIMSubscriptionService", "publishCustomUserStatus" +
                    "publishCustomUserStatus option is invalid");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getDescription());
            return;
        }
        FriendInfoPacket p = UserStatusConverter.buildCustomUserStatusPacket(params);
        PublishCustomUserStatusRequest request = new PublishCustomUserStatusRequest(p);
        request.setSync(true);
        request.bindReplyHandle(getReplyHandle());
        RequestManager.getInstance().sendRequest(request);
    }
}
