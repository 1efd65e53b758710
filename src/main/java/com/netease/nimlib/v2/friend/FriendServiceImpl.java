/*
 * Carries out the friend service: it checks each call's arguments, then either answers from the
 * local friend and add-application stores or sends a request to the server. Results and errors go
 * back through the ReplyHandle returned by currentReply(). Friend queries read rows from
 * FriendDBHelper and turn them into FriendImpl objects. They then pass those objects through
 * fillUserInfo, which attaches user profiles from the user service before replyFriends sends the
 * list. Add-application calls branch on AppContext.isFriendApplicationV2(). In that mode they work
 * on FriendHelper records, and for server-side deletes and clears they save the response time tag
 * before changing local data. Otherwise they work on AddFriend system messages in MsgDBHelper.
 */
package com.netease.nimlib.v2.friend;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.friend.ClearApplicationRequest;
import com.netease.nimlib.biz.request.friend.DeleteApplicationRequest;
import com.netease.nimlib.biz.request.friend.DeleteFriendRequest;
import com.netease.nimlib.biz.request.friend.FriendApplyRequest;
import com.netease.nimlib.biz.request.friend.SetFriendInfoRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.friend.ClearFriendAddApplicationListResponse;
import com.netease.nimlib.biz.response.friend.DeleteFriendAddApplicationListResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.friend.FriendDBHelper;
import com.netease.nimlib.friend.FriendHelper;
import com.netease.nimlib.friend.FriendInfo;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationType;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendAddApplicationQueryOption;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendClearAddApplicationOption;
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendSearchOption;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendAddParams;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendDeleteParams;
import com.netease.nimlib.sdk.v2.friend.param.V2NIMFriendSetParams;
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.util.Callbacks;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.friend.application.FriendAddApplicationImpl;
import com.netease.nimlib.v2.friend.application.FriendAddApplicationResultImpl;
import com.netease.nimlib.v2.friend.application.FriendImpl;
import com.netease.nimlib.v2.service.V2ServiceBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ErrorResponder;

/**
 * Each public operation begins with checkAvailable(name) and returns with no further work when it
 * is false. The name string is the operation's label for that check and, in some methods, for
 * warning logs.
 */
public class FriendServiceImpl extends V2ServiceBase implements V2NIMFriendService {

    /**
     * Listener bookkeeping is handed straight to ListenerRegistry; this class keeps no listener
     * state of its own.
     */
    @Override
    public void addFriendListener(V2NIMFriendListener listener) {
        ListenerRegistry.addFriendListener(listener);
    }

    @Override
    public void removeFriendListener(V2NIMFriendListener listener) {
        ListenerRegistry.removeFriendListener(listener);
    }

    /**
     * Rejects, in this order, an empty accountId, a null params and the caller's own account, each
     * with an invalid-parameter error, and only then builds a request.
     */
    @Override
    public void addFriend(String accountId, V2NIMFriendAddParams params, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "addFriend";
        if (!checkAvailable(name)) {
            return;
        }
        if (TextUtils.isEmpty(accountId)) {
            ErrorResponder.replyErrorWithValue("accountId isEmpty: ", accountId, currentReply(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }
        if (params == null) {
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "params == null");
            return;
        }
        if (TextUtils.equals(accountId, AccountManager.getAccount())) {
            ErrorResponder.replyErrorWithValue("add self: ", accountId, currentReply(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }
        // The add mode is sent as its numeric value together with the postscript. The reply handle
        // is attached to the request, so the caller's answer comes from the request's response
        // handling and not from this method.
        BizRequest request = new FriendApplyRequest(accountId, params.getAddMode().getValue(), params.getPostscript());
        request.setReply(currentReply());
        // Marked retryable, as are the other friend-apply and delete requests in this class.
        request.setRetryable(true);
        RequestManager.getInstance().send(request);
    }

    /**
     * Unlike addFriend, a null params is not an error here. It is replaced by the builder's
     * defaults, and the self check runs before that replacement.
     */
    @Override
    public void deleteFriend(String accountId, V2NIMFriendDeleteParams params, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "deleteFriend";
        if (!checkAvailable(name)) {
            return;
        }
        if (TextUtils.isEmpty(accountId)) {
            ErrorResponder.replyErrorWithValue("accountId isEmpty: ", accountId, currentReply(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }
        if (TextUtils.equals(accountId, AccountManager.getAccount())) {
            ErrorResponder.replyErrorWithValue("delete self: ", accountId, currentReply(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }
        if (params == null) {
            params = V2NIMFriendDeleteParams.V2NIMFriendDeleteParamsBuilder.builder().build();
        }
        BizRequest request = new DeleteFriendRequest(accountId, params.isDeleteAlias());
        request.setReply(currentReply());
        request.setRetryable(true);
        RequestManager.getInstance().send(request);
    }

    /**
     * Checks accountId for empty and for self before it looks at params, then requires params to
     * carry at least one field to change.
     */
    @Override
    public void setFriendInfo(String accountId, V2NIMFriendSetParams params, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "setFriendInfo";
        if (!checkAvailable(name)) {
            return;
        }
        if (TextUtils.isEmpty(accountId)) {
            ErrorResponder.replyErrorWithValue("accountId isEmpty: ", accountId, currentReply(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }
        if (Objects.equals(accountId, AccountManager.getAccount())) {
            ErrorResponder.replyErrorWithValue("accountId can not be self: ", accountId, currentReply(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }
        if (params == null) {
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "params == null");
            return;
        }
        // An update that has neither an alias nor a server extension is rejected before any packet
        // is built, so an empty change never reaches the server.
        if (params.getAlias() == null && params.getServerExtension() == null) {
            currentReply().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "params is invalid: " + params).reply();
            return;
        }
        // Only the fields the caller set are put into the packet, so a null alias or a null
        // extension is left out of the packet entirely.
        FriendInfoPacket packet = new FriendInfoPacket();
        packet.put(4, accountId);
        if (params.getAlias() != null) {
            packet.put(8, params.getAlias());
        }
        if (params.getServerExtension() != null) {
            packet.put(10, params.getServerExtension());
        }
        BizRequest request = new SetFriendInfoRequest(packet);
        request.setReply(currentReply());
        RequestManager.getInstance().send(request);
    }

    /**
     * Reads every stored friend and converts each row. It replies only after fillUserInfo calls
     * back, and the reply is sent whether or not profiles were attached, because isOk is not
     * examined.
     */
    @Override
    public void getFriendList(V2NIMSuccessCallback<List<V2NIMFriend>> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "getFriendList";
        if (!checkAvailable(name)) {
            return;
        }
        final ArrayList<FriendInfo> list = FriendDBHelper.getFriends();
        // The handle is taken now, on the calling path, and kept in a final local so the callback
        // that runs later replies on this call's handle.
        final ReplyHandle handle = currentReply();
        final ArrayList<FriendImpl> impls = CollectionUtils.mapToArrayList(list, new CollectionUtils.Transformer2<FriendInfo, FriendImpl>() {
            @Override
            public FriendImpl transform(FriendInfo info) {
                return info.toFriendImpl();
            }
        });
        fillUserInfo(impls, new Callbacks.ValueCallback<Boolean>() {
            @Override
            public void onResult(Boolean isOk) {
                replyFriends(handle, impls);
            }
        });
    }

    @Override
    public void getFriendByIds(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMFriend>> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "getFriendByIds";
        if (!checkAvailable(name)) {
            return;
        }
        // An empty or null id list is rejected before the database is queried.
        if (CollectionUtils.isEmptyOrNull(accountIds)) {
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "accountIds isEmpty");
            return;
        }
        final List<FriendInfo> infos = FriendDBHelper.queryFriendsBatch(accountIds);
        List<FriendImpl> impls = CollectionUtils.mapToList(infos, true, new CollectionUtils.Transformer2<FriendInfo, FriendImpl>() {
            @Override
            public FriendImpl transform(FriendInfo info) {
                return info.toFriendImpl();
            }
        });
        // The lookup map lets the output follow the order of accountIds rather than the order in
        // which rows come back. Example: ids [c, a, z] with stored rows for a and c give [c, a],
        // and z, which has no row, is dropped. An id given twice appears twice, and both entries
        // are the same FriendImpl object.
        final Map<String, FriendImpl> map = new HashMap<>();
        for (FriendImpl impl : impls) {
            map.put(impl.getAccountId(), impl);
        }
        final List<FriendImpl> implsRes = new ArrayList<>();
        for (String id : accountIds) {
            if (map.containsKey(id)) {
                implsRes.add(map.get(id));
            }
        }

        final ReplyHandle handle = currentReply();
        fillUserInfo(implsRes, new Callbacks.ValueCallback<Boolean>() {
            @Override
            public void onResult(Boolean isOk) {
                replyFriends(handle, implsRes);
            }
        });
    }

    /**
     * Answers synchronously from the local database, with no server request and no profile lookup.
     */
    @Override
    public void checkFriend(List<String> accountIds, V2NIMSuccessCallback<Map<String, Boolean>> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "checkFriend";
        if (!checkAvailable(name)) {
            return;
        }
        if (CollectionUtils.isEmptyOrNull(accountIds)) {
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "accountIds isEmpty");
            return;
        }
        // Every requested id starts as false, so ids with no stored row still appear in the result
        // map. Duplicate ids collapse into one key.
        Map<String, Boolean> map = new HashMap<>();
        for (String id : accountIds) {
            map.put(id, false);
        }
        List<FriendInfo> infos = FriendDBHelper.queryFriendsBatch(accountIds);
        for (FriendInfo info : infos) {
            String account = info.getAccount();
            int identity = info.getIdentity();
            // A stored row counts as a friend only when its identity and its status are both 1.
            // Any other combination writes false over the default again.
            boolean isFriend = identity == 1 && info.getStatus() == 1;
            map.put(account, isFriend);
        }
        currentReply().setResult(map).reply();
    }

    /**
     * The keyword must be non-empty, and at least one of account-id search or alias search must be
     * enabled.
     */
    @Override
    public void searchFriendByOption(V2NIMFriendSearchOption option, V2NIMSuccessCallback<List<V2NIMFriend>> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "searchFriendByOption";
        if (!checkAvailable(name)) {
            return;
        }
        if (option == null) {
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "option == null");
            return;
        }
        if (TextUtils.isEmpty(option.getKeyword())) {
            currentReply().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getKeyword isEmpty: " + option).reply();
            return;
        }
        if (!option.isSearchAccountId() && !option.isSearchAlias()) {
            currentReply().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "isSearchAccountId&isSearchAlias false: " + option).reply();
            return;
        }
        // Both flags are passed to the search as given. The matches then follow the same convert,
        // fill and reply path as getFriendList.
        List<FriendInfo> list = FriendDBHelper.searchFriends(option.getKeyword(), option.isSearchAlias(), option.isSearchAccountId());
        final ArrayList<FriendImpl> impls = CollectionUtils.mapToArrayList(list, new CollectionUtils.Transformer2<FriendInfo, FriendImpl>() {
            @Override
            public FriendImpl transform(FriendInfo info) {
                return info.toFriendImpl();
            }
        });
        final ReplyHandle handle = currentReply();
        fillUserInfo(impls, new Callbacks.ValueCallback<Boolean>() {
            @Override
            public void onResult(Boolean isOk) {
                replyFriends(handle, impls);
            }
        });
    }

    /**
     * Marks every add application as read in the store the current mode uses, then replies with a
     * null result. Nothing is sent to the server.
     */
    @Override
    public void setAddApplicationRead(V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "setAddApplicationRead";
        if (!checkAvailable(name)) {
            return;
        }
        if (AppContext.isFriendApplicationV2()) {
            FriendHelper.updateAllFriendAddApplicationReadStatus(true);
        } else {
            MsgDBHelper.setAllSystemMessageRead(CollectionUtils.newArrayListOf(new SystemMessageType[]{SystemMessageType.AddFriend}));
        }
        currentReply().setResult(null).reply();
    }

    @Override
    public void getAddApplicationList(V2NIMFriendAddApplicationQueryOption option, V2NIMSuccessCallback<V2NIMFriendAddApplicationResult> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "getAddApplicationList";
        if (!checkAvailable(name)) {
            return;
        }
        if (option == null) {
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "option == null");
            return;
        }
        V2NIMFriendAddApplicationType type = option.getType();
        List<V2NIMFriendAddApplicationStatus> status = option.getStatus();
        // Paging uses the offset and limit taken from the option.
        long offset = option.getOffset();
        int limit = option.getLimit();

        // one extra row tells whether more results remain
        List<V2NIMFriendAddApplication> list = FriendHelper.queryFriendAddApplications(type, status, offset, limit + 1);
        boolean finished = true;
        if (list.size() > option.getLimit()) {
            finished = false;
            list.remove(list.size() - 1);
        }
        // next is where the following page starts: the offset plus the rows actually kept, or 0
        // once finished. Example: offset 20 and limit 10 ask the query for 11 rows. If 11 come
        // back, the eleventh is dropped, finished is false and next is 30. If 7 come back,
        // finished is true and next is 0.
        long next = finished ? 0L : option.getOffset() + list.size();
        FriendAddApplicationResultImpl result = new FriendAddApplicationResultImpl(list, next, finished);
        currentReply().setResult(result).reply();
    }

    /**
     * Checks the application's fields in order: non-null, applicant set, recipient set, caller is
     * a party, timestamp positive. Each failure replies with an invalid-parameter error, and most
     * also log a warning.
     */
    @Override
    public void deleteAddApplication(V2NIMFriendAddApplication application, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "deleteAddApplication";
        if (!checkAvailable(name)) {
            return;
        }
        if (application == null) {
            LogFacade.warn("V2NIMFriendServiceRemote", name + " application == null");
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "application == null");
            return;
        }
        String applicantAccountId = application.getApplicantAccountId();
        String recipientAccountId = application.getRecipientAccountId();
        long timestamp = application.getTimestamp();
        if (TextUtils.isEmpty(applicantAccountId)) {
            LogFacade.warn("V2NIMFriendServiceRemote", name + " application.applicantAccountId is empty");
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "application.applicantAccountId is empty");
            return;
        }
        if (TextUtils.isEmpty(recipientAccountId)) {
            LogFacade.warn("V2NIMFriendServiceRemote", name + " application.recipientAccountId is empty");
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "application.recipientAccountId is empty");
            return;
        }
        // The caller must be the applicant or the recipient, so an application between two other
        // accounts is refused.
        if (!TextUtils.equals(applicantAccountId, AccountManager.getAccount()) && !TextUtils.equals(recipientAccountId, AccountManager.getAccount())) {
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "application.applicantAccountId or application.recipientAccountId are not self");
            return;
        }
        if (timestamp <= 0) {
            LogFacade.warn("V2NIMFriendServiceRemote", name + " application.timestamp is invalid");
            ReplyHandle handle = currentReply();
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "application.timestamp is invalid");
            return;
        }
        // In V2 mode, an application with no server id is only removed locally and the reply is
        // immediate. With a server id, the server delete must succeed before local data changes.
        if (AppContext.isFriendApplicationV2()) {
            String serverId = application.getServerId();
            final ReplyHandle handle = currentReply();
            if (TextUtils.isEmpty(serverId)) {
                FriendHelper.deleteFriendAddApplication(application);
                handle.setResult(null).reply();
            } else {
                BizRequest request = new DeleteApplicationRequest(serverId);
                request.setRetryable(true);
                RequestManager.getInstance().sendWithCallback(new RequestCallback2(request) {
                    @Override
                    public void onResponse(BizResponse response) {
                        // The base class's response handling runs first, before this callback
                        // looks at the result.
                        super.onResponse(response);
                        if (!response.isSuccess()) {
                            ErrorResponder.replyResponseError(response, handle);
                            return;
                        }
                        DeleteFriendAddApplicationListResponse r = (DeleteFriendAddApplicationListResponse) response;
                        // On success the response's time tag is saved, and then the local record
                        // with that server id is removed. On failure neither step happens, and the
                        // server error is relayed to the caller.
                        long tag = r.getTimeTag();
                        ResponseHandler.saveTimeTag(tag);
                        FriendHelper.deleteFriendAddApplicationByServerId(serverId);
                        handle.setResult(null).reply();
                    }
                });
            }
        } else {
            // In legacy mode the system message is keyed by the other party. Example: with the
            // current account "me", applicant "me" and recipient "x" give peerId "x", and
            // applicant "x" and recipient "me" also give "x".
            String peerId = TextUtils.equals(applicantAccountId, AccountManager.getAccount()) ? recipientAccountId : applicantAccountId;
            MsgDBHelper.deleteSystemMessage(SystemMessageType.AddFriend, peerId, timestamp);
            currentReply().setResult(null).reply();
        }
    }

    /**
     * Only FriendAddApplicationImpl instances pass, so an object that merely implements the public
     * interface is rejected, null included.
     */
    @Override
    public void acceptAddApplication(V2NIMFriendAddApplication v2NIMFriendAddApplication, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "acceptAddApplication";
        if (!checkAvailable(name)) {
            return;
        }
        if (!(v2NIMFriendAddApplication instanceof FriendAddApplicationImpl)) {
            currentReply().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "application is invalid:" + v2NIMFriendAddApplication).reply();
            return;
        }
        String account = v2NIMFriendAddApplication.getApplicantAccountId();
        // Accepting reuses FriendApplyRequest aimed at the applicant, with operation byte 3 and no
        // postscript.
        byte ope = 3;
        BizRequest request = new FriendApplyRequest(account, ope, null);
        request.setReply(currentReply());
        request.setRetryable(true);
        RequestManager.getInstance().send(request);
    }

    /**
     * Follows the same path as acceptAddApplication, but with operation byte 4, and the caller's
     * ps is sent as the postscript.
     */
    @Override
    public void rejectAddApplication(V2NIMFriendAddApplication v2NIMFriendAddApplication, String ps, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "rejectAddApplication";
        if (!checkAvailable(name)) {
            return;
        }
        if (!(v2NIMFriendAddApplication instanceof FriendAddApplicationImpl)) {
            currentReply().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "application is invalid:" + v2NIMFriendAddApplication).reply();
            return;
        }
        String account = v2NIMFriendAddApplication.getApplicantAccountId();
        byte ope = 4;
        BizRequest request = new FriendApplyRequest(account, ope, ps);
        request.setReply(currentReply());
        request.setRetryable(true);
        RequestManager.getInstance().send(request);
    }

    @Override
    public void clearAllAddApplication(V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "clearAllAddApplication";
        if (!checkAvailable(name)) {
            return;
        }
        // The handle is captured before branching because the V2 branch replies from an
        // asynchronous callback.
        final ReplyHandle handle = currentReply();
        if (AppContext.isFriendApplicationV2()) {
            // In V2 mode the clear covers everything up to the current server time, for all
            // application types.
            long timeTag = ServerTimeUtil.getCurrentTime();
            int type = V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_ALL.getValue();
            BizRequest request = new ClearApplicationRequest(timeTag, type);
            request.setRetryable(true);
            RequestManager.getInstance().sendWithCallback(new RequestCallback2(request) {
                @Override
                public void onResponse(BizResponse response) {
                    super.onResponse(response);
                    if (!response.isSuccess()) {
                        ErrorResponder.replyResponseError(response, handle);
                        return;
                    }
                    ClearFriendAddApplicationListResponse r = (ClearFriendAddApplicationListResponse) response;
                    long tag = r.getTimeTag();
                    // After a successful response the time tag is saved, and then both the
                    // AddFriend system messages and the V2 application records are cleared. On
                    // failure local data stays untouched.
                    ResponseHandler.saveTimeTag(tag);
                    MsgDBHelper.clearSystemMessages(CollectionUtils.singletonArrayList(SystemMessageType.AddFriend));
                    FriendHelper.clearAllFriendAddApplications();
                    handle.setResult(null).reply();
                }
            });
        } else {
            // Legacy mode clears only the local AddFriend system messages and contacts no server.
            MsgDBHelper.clearSystemMessages(CollectionUtils.singletonArrayList(SystemMessageType.AddFriend));
            handle.setResult(null).reply();
        }
    }

    @Override
    public void getAddApplicationUnreadCount(V2NIMSuccessCallback<Integer> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "getAddApplicationUnreadCount";
        if (!checkAvailable(name)) {
            return;
        }
        // The count comes from whichever store the current mode uses. Legacy mode counts AddFriend
        // messages still in the init status, with the distinct flag set.
        int count;
        if (AppContext.isFriendApplicationV2()) {
            count = FriendHelper.getUnreadFriendAddApplicationCount();
        } else {
            SystemMessageStatus status = SystemMessageStatus.init;
            count = MsgDBHelper.querySystemMessagesDistinctCount(SystemMessageType.AddFriend, status, true);
        }
        // A negative count from either store is reported as a database read failure, while zero is
        // a valid result.
        if (count < 0) {
            currentReply().setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_DATABASE_READ_FAILED).reply();
        } else {
            currentReply().setResult(count).reply();
        }
    }

    /**
     * A null application marks all applications read, and otherwise only the given one is marked.
     * V2 mode hands the application to FriendHelper as it is. Legacy mode checks both account ids
     * first.
     */
    @Override
    public void setAddApplicationReadEx(V2NIMFriendAddApplication v2NIMFriendAddApplication, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "setAddApplicationReadEx";
        if (!checkAvailable(name)) {
            return;
        }
        if (AppContext.isFriendApplicationV2()) {
            if (v2NIMFriendAddApplication == null) {
                FriendHelper.updateAllFriendAddApplicationReadStatus(true);
            } else {
                FriendHelper.updateFriendAddApplicationReadStatus(v2NIMFriendAddApplication, true);
            }
        } else {
            if (v2NIMFriendAddApplication == null) {
                MsgDBHelper.setAllSystemMessageRead(CollectionUtils.newArrayListOf(new SystemMessageType[]{SystemMessageType.AddFriend}));
            } else {
                String applicantAccountId = v2NIMFriendAddApplication.getApplicantAccountId();
                String recipientAccountId = v2NIMFriendAddApplication.getRecipientAccountId();
                if (TextUtils.isEmpty(applicantAccountId)) {
                    LogFacade.warn("V2NIMFriendServiceRemote", name + " application.applicantAccountId is empty");
                    ReplyHandle handle = currentReply();
                    ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "application.applicantAccountId is empty");
                    return;
                }
                if (TextUtils.isEmpty(recipientAccountId)) {
                    LogFacade.warn("V2NIMFriendServiceRemote", name + " application.recipientAccountId is empty");
                    ReplyHandle handle = currentReply();
                    ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "application.recipientAccountId is empty");
                    return;
                }
                if (!TextUtils.equals(applicantAccountId, AccountManager.getAccount()) && !TextUtils.equals(recipientAccountId, AccountManager.getAccount())) {
                    ReplyHandle handle = currentReply();
                    ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "application.applicantAccountId or application.recipientAccountId are not self");
                    return;
                }
                // The ids are swapped so that applicantAccountId ends up as the current account.
                // Example: applicant "x" with recipient "me" becomes applicant "me" with recipient
                // "x". When the applicant is already "me", nothing changes.
                String ori = applicantAccountId;
                if (!TextUtils.equals(applicantAccountId, AccountManager.getAccount())) {
                    applicantAccountId = recipientAccountId;
                    recipientAccountId = ori;
                }
                MsgDBHelper.markSystemMessageRead(applicantAccountId, SystemMessageType.AddFriend, recipientAccountId);
            }
        }
        currentReply().setResult(null).reply();
    }

    @Override
    public void clearAllAddApplicationEx(V2NIMFriendClearAddApplicationOption option, V2NIMSuccessCallback<Void> successCallback, V2NIMFailureCallback failureCallback) {
        String name = "clearAllAddApplicationEx";
        if (!checkAvailable(name)) {
            return;
        }
        final ReplyHandle handle = currentReply();
        if (option == null) {
            ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "option == null");
            return;
        }
        // option was checked non-null above, so it is dereferenced directly here.
        final long timestamp = option.getTimestamp();
        final V2NIMFriendAddApplicationType type = option.getType();
        if (AppContext.isFriendApplicationV2()) {
            // The LEGACY type is refused in V2 mode before any request is sent.
            if (type == V2NIMFriendAddApplicationType.V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY) {
                ErrorResponder.replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, handle, "type == V2NIM_FRIEND_ADD_APPLICATION_TYPE_LEGACY");
                return;
            }
            // Unlike clearAllAddApplication, the cut-off time and the type come from the option
            // and not from the server clock and ALL.
            BizRequest request = new ClearApplicationRequest(timestamp, type.getValue());
            request.setRetryable(true);
            RequestManager.getInstance().sendWithCallback(new RequestCallback2(request) {
                @Override
                public void onResponse(BizResponse response) {
                    super.onResponse(response);
                    if (!response.isSuccess()) {
                        ErrorResponder.replyResponseError(response, handle);
                        return;
                    }
                    ClearFriendAddApplicationListResponse r = (ClearFriendAddApplicationListResponse) response;
                    long tag = r.getTimeTag();
                    ResponseHandler.saveTimeTag(tag);
                    // On success both stores are cleared with the same timestamp and type, and the
                    // system messages are also filtered by the current account. On failure nothing
                    // local is touched.
                    MsgDBHelper.clearAddFriendSystemMessages(timestamp, type, AccountManager.getAccount());
                    FriendHelper.clearFriendAddApplicationsByConditions(timestamp, type);
                    handle.setResult(null).reply();
                }
            });
        } else {
            // Legacy mode applies the same timestamp and type filter only to the AddFriend system
            // messages, locally and with an immediate reply.
            MsgDBHelper.clearAddFriendSystemMessages(timestamp, type, AccountManager.getAccount());
            handle.setResult(null).reply();
        }
    }

    /**
     * Copies the FriendImpl list into a List of V2NIMFriend so it matches the declared result
     * type. The elements are the same objects, and only the list is new.
     */
    private void replyFriends(ReplyHandle handle, List<FriendImpl> impls) {
        List<V2NIMFriend> friends = CollectionUtils.mapToArrayList(impls, new CollectionUtils.Transformer2<FriendImpl, V2NIMFriend>() {
            @Override
            public V2NIMFriend transform(FriendImpl impl) {
                return impl;
            }
        });
        handle.setResult(friends).reply();
    }

    /**
     * Being public and static, it needs no service instance. It calls callback with false for a
     * null or empty input, an empty user list or a user-service failure, and with true once
     * profiles have been set on every list entry.
     */
    public static void fillUserInfo(final List<FriendImpl> list, final Callbacks.ValueCallback<Boolean> callback) {
        if (CollectionUtils.isEmptyOrNull(list)) {
            callback.onResult(false);
            return;
        }
        // One batch lookup for all ids, rather than one request per friend.
        ArrayList<String> accountIds = CollectionUtils.mapToArrayList(list, new CollectionUtils.Transformer2<FriendImpl, String>() {
            @Override
            public String transform(FriendImpl friend) {
                return friend.getAccountId();
            }
        });
        V2NIMUserService service = NIMClient.getService(V2NIMUserService.class);
        service.getUserList(accountIds, new V2NIMSuccessCallback<List<V2NIMUser>>() {
            @Override
            public void onSuccess(List<V2NIMUser> data) {
                // When the service returns no users, no profile is touched.
                if (CollectionUtils.isEmptyOrNull(data)) {
                    callback.onResult(false);
                    return;
                }
                Map<String, V2NIMUser> map = new HashMap<>();
                for (V2NIMUser user : data) {
                    String id = user.getAccountId();
                    map.put(id, user);
                }
                // A friend whose id is missing from the returned users gets setUserProfile(null).
                // Example: a list [a, b] with users returned only for a sets a's profile, sets b's
                // to null, then reports true.
                for (FriendImpl impl : list) {
                    String id = impl.getAccountId();
                    V2NIMUser user = map.get(id);
                    impl.setUserProfile(user);
                }
                callback.onResult(true);
            }
        }, new V2NIMFailureCallback() {
            @Override
            public void onFailure(V2NIMError error) {
                // A lookup failure is logged, and false is reported, leaving the friends' profiles
                // as they were.
                LogFacade.error("V2NIMFriendServiceRemote", "getUserList " + error);
                callback.onResult(false);
            }
        });
    }

}
