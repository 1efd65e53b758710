/*
 * Implements the V2 user service. Adding to or removing from the block list, fetching users from
 * the cloud and updating the own profile are sent to the server as requests. Block checks,
 * block-list reads, synchronous user reads and keyword search are answered from the local
 * database. Asynchronous methods first pass checkV2AndLogin, then validate their arguments and
 * reply through the handle from getReplyHandle, either directly or by attaching it to a request;
 * the callback parameters are not referenced in these bodies. Synchronous getters use getV2Error
 * instead and return a V2NIMSyncResult holding either the data or an error.
 */
package com.netease.nimlib.v2.user;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.user.UpdateUserInfoRequest;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.V2NIMSyncResult;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserListener;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.sdk.v2.user.option.V2NIMUserSearchOption;
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams;
import com.netease.nimlib.user.UserDBHelper;
import com.netease.nimlib.user.UserInfo2;
import com.netease.nimlib.user.UserInfoDBHelper;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;
import com.netease.nimlib.v2.service.V2ServiceBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.ActionDispatcher2;
import unnamed.ErrorResponder;

public class UserServiceImpl extends V2ServiceBase implements V2NIMUserService {
    @Override
    public void addUserListener(V2NIMUserListener v2NIMUserListener) {
        // Registration is held by ListenerRegistry, not by this service; removeUserListener
        // reverses it with unregister.
        ListenerRegistry.register(v2NIMUserListener);
    }

    @Override
    public void addUserToBlockList(String s, V2NIMSuccessCallback<Void> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        // When the check fails, the method returns without replying itself.
        if(!checkV2AndLogin("addUserToBlockList")) {
            return;
        }
        // A null or empty accountId is answered with INVALID_PARAMETER through ErrorResponder, and
        // no request is sent.
        if (TextUtils.isEmpty(s)) {
            ErrorResponder.replyError("accountId isEmpty: ", s, getReplyHandle(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        // The flag true selects adding to the block list; removeUserFromBlockList sends the same
        // request type with false.
        BizRequest uRequest = new com.netease.nimlib.biz.request.user.UpdateBlockListRequest(true, s);
        // The reply handle and the V2 flag are set before sendRequest, so the request carries them
        // when it is dispatched.
        uRequest.setReplyHandle(getReplyHandle());
        uRequest.setV2Request(true);
        RequestManager.getInstance().sendRequest(uRequest);
    }

    @Override
    public void checkBlock(List<String> list, V2NIMSuccessCallback<Map<String, Boolean>> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        if(!checkV2AndLogin("checkBlock")) {
            return;
        }

        // A null list or an empty list fails with INVALID_PARAMETER, and the message embeds the
        // list, for example "accountIds is empty: null".
        if (CollectionUtils.isEmptyOrNull(list)) {
            getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountIds is empty: " + list).reply();
            return;
        }

        // 直接返回本地DB数据
        Map<String, Boolean> blackList = UserDBHelper.queryBlackMapByAccounts(list);
        // No server round trip is made, so the answer reflects only the locally stored block data.
        getReplyHandle().setResult(blackList).reply();
    }

    @Override
    public void getBlockList(V2NIMSuccessCallback<List<String>> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        if(!checkV2AndLogin("getBlockList")) {
            return;
        }

        // 直接返回本地DB数据
        ArrayList<String> blackList = UserDBHelper.getBlackList();
        // Replies with whatever block list the local database holds at the moment of the call.
        getReplyHandle().setResult(blackList).reply();
    }

    @Override
    public V2NIMSyncResult<V2NIMUser> getUserInfo(String s) {
        // Because this call is synchronous, the state check returns its error instead of replying,
        // and that error is wrapped in the result.
        V2NIMError v2Error = getV2Error("getUserInfo");
        if (v2Error != null) {
            LogFacade.logError("V2NIMUserService", "getUserInfo isLoginStateSync failed");
            return new V2NIMSyncResult<>(v2Error);
        }

        if (TextUtils.isEmpty(s)) {
            v2Error = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountId is empty");
            return new V2NIMSyncResult<>(v2Error);
        }

        // Only the local cache is consulted, so an account that was never stored locally yields
        // RESOURCE_NOT_EXIST rather than triggering a server fetch.
        UserInfo2 userInfo = UserInfoDBHelper.queryUserInfo(s);
        if (userInfo == null) {
            v2Error = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getCode(), V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getDescription());
            return new V2NIMSyncResult<>(v2Error);
        }
        com.netease.nimlib.v2.user.model.V2NIMUserImpl v2User = userInfo.toV2User();
        return new V2NIMSyncResult<>(v2User);
    }

    @Override
    public V2NIMSyncResult<List<V2NIMUser>> getUserList(List<String> list) {
        V2NIMError v2Error = getV2Error("getUserList");
        if (v2Error != null) {
            LogFacade.logError("V2NIMUserService", "getUserList isLoginStateSync failed");
            return new V2NIMSyncResult<>(v2Error);
        }

        if (CollectionUtils.isEmptyOrNull(list)) {
            v2Error = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountIds is empty: " + list);
            return new V2NIMSyncResult<>(v2Error);
        }

        // The cap is 500 ids: 500 passes, while 501 fails and the message ends "current size =
        // 501".
        if (list.size() > 500) {
            v2Error = new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    "accountIds.size() > 500,current size = " + list.size());
            return new V2NIMSyncResult<>(v2Error);
        }

        // 直接返回本地DB数据
        List<UserInfo2> userInfo2s = UserInfoDBHelper.queryUserInfo(list);
        List<V2NIMUser> v2NIMUsers = CollectionUtils.mapToList(userInfo2s, true, new ActionDispatcher2(7));
        return new V2NIMSyncResult<>(v2NIMUsers);
    }

    @Override
    public void getUserListFromCloud(List<String> list, V2NIMSuccessCallback<List<V2NIMUser>> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        if(!checkV2AndLogin("getUserListFromCloud")) {
            return;
        }

        if (CollectionUtils.isEmptyOrNull(list)) {
            getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountIds is empty: " + list).reply();
            return;
        }

        // Same 500-id cap as the synchronous getUserList; this variant never reads local rows
        // before asking the server.
        if (list.size() > 500) {
            getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                            "accountIds.size() > 500,current size = " + list.size())
                    .reply();
            return;
        }

        // Every listed id is requested from the server; the local-info argument is null and the
        // original list goes last, unlike the asynchronous getUserList below, which passes cached
        // rows.
        com.netease.nimlib.user.UserInfoRequester.requestUserInfo(list, getReplyHandle(), true, null, list);
    }

    @Override
    public void removeUserFromBlockList(String s, V2NIMSuccessCallback<Void> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        if(!checkV2AndLogin("removeUserFromBlockList")) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            ErrorResponder.replyError("accountId isEmpty: ", s, getReplyHandle(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        // Mirrors addUserToBlockList, with false selecting removal.
        BizRequest uRequest = new com.netease.nimlib.biz.request.user.UpdateBlockListRequest(false, s);
        uRequest.setReplyHandle(getReplyHandle());
        uRequest.setV2Request(true);
        RequestManager.getInstance().sendRequest(uRequest);
    }

    @Override
    public void removeUserListener(V2NIMUserListener v2NIMUserListener) {
        ListenerRegistry.unregister(v2NIMUserListener);
    }

    @Override
    public void searchUserByOption(V2NIMUserSearchOption option, V2NIMSuccessCallback<List<V2NIMUser>> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        if(!checkV2AndLogin("searchUserByOption")) {
            return;
        }

        // A null option is rejected before its fields are read, because the checks below call its
        // getters.
        if (option == null) {
            ReplyHandle replyHandle = getReplyHandle();
            ErrorResponder.replyErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "option == null");
            return;
        }

        if (TextUtils.isEmpty(option.getKeyword())) {
            getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "getKeyword isEmpty: " + option).reply();
            return;
        }
        // At least one search target must be enabled; with account id, mobile and name all false
        // the call fails with "all boolean false".
        if (!option.isSearchAccountId() && !option.isSearchMobile() && !option.isSearchName()) {
            getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "all boolean false: " + option).reply();
            return;
        }

        //调用DB查询方法，返回数据
        List<UserInfo2> list = UserInfoDBHelper.searchUinfo(option.getKeyword(), option.isSearchName(), option.isSearchAccountId(), option.isSearchMobile());
        // Each matched row is converted with toV2User, keeping the order returned by searchUinfo.
        ArrayList<V2NIMUser> arrayList = CollectionUtils.mapToArrayList(list, new CollectionUtils.Transformer2<UserInfo2, V2NIMUser>() {
            @Override
            public V2NIMUser transform(UserInfo2 userInfo2) {
                return userInfo2.toV2User();
            }
        });
        getReplyHandle().setResult(arrayList).reply();
    }

    @Override
    public void updateSelfUserProfile(V2NIMUserUpdateParams v2NIMUserUpdateParams, V2NIMSuccessCallback<Void> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        if(!checkV2AndLogin("updateSelfUserProfile")) {
            return;
        }
        if (v2NIMUserUpdateParams == null) {
            ReplyHandle replyHandle = getReplyHandle();
            ErrorResponder.replyErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER, replyHandle, "updateParams == null");
            return;
        }

        // Packet keys as filled below: 1 account, 3 name, 4 avatar, 5 sign, 6 gender, 7 email, 8
        // birthday, 9 mobile, 10 server extension. Only non-null fields are put, so a null field
        // is left out of the packet, while an empty string is still sent.
        FriendInfoPacket friendInfoPacket = new FriendInfoPacket();
        // The current login account is always included to identify whose profile is updated.
        friendInfoPacket.put(1, AccountManager.getAccount());
        if( v2NIMUserUpdateParams.getAvatar() != null) {
            friendInfoPacket.put(4, v2NIMUserUpdateParams.getAvatar());
        }
        if( v2NIMUserUpdateParams.getBirthday() != null) {
            friendInfoPacket.put(8,  v2NIMUserUpdateParams.getBirthday());
        }
        if( v2NIMUserUpdateParams.getEmail() != null) {
            friendInfoPacket.put(7, v2NIMUserUpdateParams.getEmail());
        }
        if( v2NIMUserUpdateParams.getSign() != null) {
            friendInfoPacket.put(5, v2NIMUserUpdateParams.getSign());
        }
        if( v2NIMUserUpdateParams.getGender() != null) {
            // Gender is the one field written with putInt; all the others are written with put.
            friendInfoPacket.putInt(6,  v2NIMUserUpdateParams.getGender());
        }
        if( v2NIMUserUpdateParams.getMobile() != null) {
            friendInfoPacket.put(9, v2NIMUserUpdateParams.getMobile());
        }
        if( v2NIMUserUpdateParams.getName() != null) {
            friendInfoPacket.put(3, v2NIMUserUpdateParams.getName());
        }
        if( v2NIMUserUpdateParams.getServerExtension() != null) {
            friendInfoPacket.put(10,  v2NIMUserUpdateParams.getServerExtension());
        }

        // Sent the same way as the block-list requests, with the reply handle and the V2 flag
        // attached first.
        BizRequest uRequest = new UpdateUserInfoRequest(friendInfoPacket);
        uRequest.setReplyHandle(getReplyHandle());
        uRequest.setV2Request(true);
        RequestManager.getInstance().sendRequest(uRequest);
    }

    @Override
    public void getUserList(List<String> list, V2NIMSuccessCallback<List<V2NIMUser>> v2NIMSuccessCallback, V2NIMFailureCallback v2NIMFailureCallback) {
        if(!checkV2AndLogin("getUserList")) {
            return;
        }

        // Unlike getUserListFromCloud, this method applies no 500-id cap.
        if (CollectionUtils.isEmptyOrNull(list)) {
            getReplyHandle().setError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "accountIds is empty: " + list).reply();
            return;
        }

        // 只向服务器请求本地没有的账号
        final HashSet<String> loadAccountIds = new HashSet<>(list);
        List<UserInfo2> localAccountInfo = UserInfoDBHelper.queryUserInfo(list);
        for (UserInfo2 userInfo2 : localAccountInfo) {
            loadAccountIds.remove(userInfo2.getAccount());
        }

        // The set keeps no order from list, so the original list is passed last along with the
        // cached rows. When every id is cached, an empty id list is passed.
        List<String> sortAccountIds = new ArrayList<>(loadAccountIds);
        com.netease.nimlib.user.UserInfoRequester.requestUserInfo(sortAccountIds, getReplyHandle(), true, localAccountInfo, list);
    }
}
