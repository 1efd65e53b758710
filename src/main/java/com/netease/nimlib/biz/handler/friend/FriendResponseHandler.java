/*
 * Handles server replies to this client's own friend requests, choosing among add, delete and
 * update handlers by command id. Each handler looks up the original request with getRequest to
 * learn the account and options it sent. Local side effects are applied only on success, and
 * dispatchResult is then called with no payload, so the caller is answered whether or not the
 * server accepted the request. The add path branches on AppContext.isV2ApiOnly(): in that mode it
 * only applies the friend alias, while otherwise it can also update the stored add-friend system
 * message and raise a rejection event.
 */
package com.netease.nimlib.biz.handler.friend;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.friend.DeleteFriendRequest;
import com.netease.nimlib.biz.request.friend.FriendApplyRequest;
import com.netease.nimlib.biz.request.friend.SetFriendInfoRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.friend.AddFriendResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.friend.FriendAliasHelper;
import com.netease.nimlib.friend.FriendHelper;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.v2.PacketHelper;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import com.netease.nimlib.v2.conversation.cache.V2LocalConversationCacheHelper;
import com.netease.nimlib.v2.friend.application.FriendAddApplicationImpl;

/**
 * 好友关系
 */
public class FriendResponseHandler extends BaseResponseHandler {

    /**
     * Command ids other than 1, 2 and 3 fall through the switch without handling, so no
     * dispatchResult call is made for them.
     */
    @Override
    public void onResponse(BizResponse bizResponse) {
        switch (bizResponse.getCommandId()) {
            case 1:
                handleAddFriendResponse((AddFriendResponse) bizResponse);
                break;
            case 2:
                handleDeleteFriendResponse((AddFriendResponse) bizResponse);
                break;
            case 3:
                handleUpdateFriendResponse((AddFriendResponse) bizResponse);
                break;
        }
    }

    /**
     * A successful reply with verify type 1 or 3 applies the friend alias for the request's
     * account and passes on the request's V2 flag. Everything else depends on
     * AppContext.isV2ApiOnly().
     */
    private void handleAddFriendResponse(AddFriendResponse bizResponse) {
        if (AppContext.isV2ApiOnly()) {
            if (bizResponse.isSuccess()) {
                FriendApplyRequest request = (FriendApplyRequest)getRequest(bizResponse);
                if (request.getVerifyType() == 1 || request.getVerifyType() == 3) {
                    String account = request.getAccount();
                    LogFacade.logVerbose("FriendResponseHandler", "add friend success, account=" + account);
                    FriendHelper.applyFriendAlias(account, null, request.isV2Request());
                }
            }
        } else {
            // The request is fetched before the success check because the V2 system-message
            // handling below also needs it when the reply failed.
            FriendApplyRequest request = (FriendApplyRequest)getRequest(bizResponse);
            if (bizResponse.isSuccess()) {
                if (request.getVerifyType() == 1 || request.getVerifyType() == 3) {
                    String account = request.getAccount();
                    LogFacade.logVerbose("FriendResponseHandler", "add friend success, account=" + account);
                    FriendHelper.applyFriendAlias(account, null, request.isV2Request());
                } else if (request.getVerifyType() == 4) {
                    // For verify type 4, a rejected application is built locally and passed to
                    // listeners. The peer from the request is the applicant, the current account
                    // is both recipient and operator, and the time is the wall clock resolved from
                    // the header's server time.
                    FriendAddApplicationImpl application = new FriendAddApplicationImpl(request.getAccount(), AccountManager.getAccount(), AccountManager.getAccount(), request.getMessage(), V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED,
                            ServerTimeUtil.resolveWallClock(true, bizResponse.getHeader().getServerTime()), true,
                            null, -1L);
                    ListenerRegistry.notifyFriendAddApplicationRejected(application);
                }
            }
            // System messages are only changed for requests flagged as V2. A failed reply marks
            // the add-friend message expired, unless the code is the already-exist code, the
            // rate-limit code, or falls within 190000–199999 or 500–599. Example: result code 503
            // is inside 500–599, so nothing is written.
            if (request.isV2Request()) {
                if (!bizResponse.isSuccess()) {
                    if (bizResponse.getResultCode() == V2NIMErrorCode.V2NIM_ERROR_CODE_FRIEND_ALREADY_EXIST.getCode()) {
                        LogFacade.logVerbose("FriendResponseHandler", "on add friend: " + request.getAccount() + ", already exist");
                    } else if (bizResponse.getResultCode() == V2NIMErrorCode.V2NIM_ERROR_CODE_FRIEND_OPERATION_RATE_LIMIT.getCode()  ||
                            (bizResponse.getResultCode() >= 190000 && bizResponse.getResultCode() <= 199999) ||
                            (bizResponse.getResultCode() >= 500 && bizResponse.getResultCode() <= 599)) {
                        // nothing
                    } else {
                        MsgDBHelper.setSystemMessageStatus(SystemMessageType.AddFriend.getValue(), request.getAccount(), SystemMessageStatus.expired, false);
                    }
                } else {
                    // On success the verify type picks the stored status: 1 gives directAdd, 3
                    // gives passed and 4 gives declined. Any other type leaves the message
                    // unchanged.
                    if (request.getVerifyType() == 1) {
                        MsgDBHelper.setSystemMessageStatus(SystemMessageType.AddFriend.getValue(), request.getAccount(), SystemMessageStatus.directAdd, false);
                    } else  if (request.getVerifyType() == 3) {
                        MsgDBHelper.setSystemMessageStatus(SystemMessageType.AddFriend.getValue(), request.getAccount(), SystemMessageStatus.passed, false);
                    } else  if (request.getVerifyType() == 4) {
                        MsgDBHelper.setSystemMessageStatus(SystemMessageType.AddFriend.getValue(), request.getAccount(), SystemMessageStatus.declined, false);
                    }
                }
            }
        }
        // Reached after both branches, so the waiting caller is answered for success and failure
        // alike.
        dispatchResult(bizResponse, null);
    }

    /**
     * The alias is read before the delete so that both the in-memory conversation cache and the
     * conversation database are refreshed with it. The cache is refreshed before the friend is
     * deleted with the request's delete option, and the database after.
     */
    private void handleDeleteFriendResponse(AddFriendResponse bizResponse) {
        if (bizResponse.isSuccess()) {
            DeleteFriendRequest request = (DeleteFriendRequest) getRequest(bizResponse);
            String account = request.getAccount();
            String alias = FriendAliasHelper.getAlias(account);
            V2LocalConversationCacheHelper.getInstance().completeDataByFriendNick(account, alias, null, true);
            FriendHelper.deleteFriendWithOptions(account, request.getDeleteOption(), true);
            LogFacade.logVerbose("FriendResponseHandler", "on delete friend: " + account);
            V2ConversationDBHelper.getInstance().completeDataByFriendNick(account, alias, null, true);
        }
        dispatchResult(bizResponse, null);
    }

    /**
     * Applies the property changes carried by the original request and forwards the header's
     * sync-packet flag.
     */
    private void handleUpdateFriendResponse(AddFriendResponse bizResponse) {
        if (bizResponse.isSuccess()) {
            SetFriendInfoRequest request= (SetFriendInfoRequest) getRequest(bizResponse);
            LogFacade.logVerbose("FriendResponseHandler", "update friend success");
            FriendHelper.updateFriendField(request.getFriendProperty(), PacketHelper.isSyncPacket(bizResponse.getHeader()));
        }
        dispatchResult(bizResponse, null);
    }
}
