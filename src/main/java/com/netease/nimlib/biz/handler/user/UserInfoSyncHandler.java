/*
 * Routes user responses by command id to one private handler each: user config (15), batch user
 * info fetch (7), profile update (3), setting update (13), extras update (5) and user time tag
 * (10); other ids are ignored. Most handlers apply the change carried by the originating request
 * only when the response succeeds, then notify the caller with a null result even on failure. The
 * batch fetch differs: it saves the returned users and answers the request's ReplyHandle directly,
 * using the older or the V2 result format depending on the request.
 */
package com.netease.nimlib.biz.handler.user;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.SyncSetting;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.user.SettingUpdateRequest;
import com.netease.nimlib.biz.request.user.UserConfigRequest;
import com.netease.nimlib.biz.request.user.UserExtrasUpdateRequest;
import com.netease.nimlib.biz.request.user.UserInfoBatchRequest;
import com.netease.nimlib.biz.request.user.UserInfoUpdateRequest;
import com.netease.nimlib.biz.request.user.UserTimeTagRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.user.UserConfigResponse;
import com.netease.nimlib.biz.response.user.UserInfoBatchResponse;
import com.netease.nimlib.biz.response.user.UserTimeTagResponse;
import com.netease.nimlib.biz.response.user.UserUpdateResponse;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.push.packet.data.Property;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.session.SessionUserCache;
import com.netease.nimlib.user.UserInfo2;
import com.netease.nimlib.user.UserInfoDBHelper;
import com.netease.nimlib.user.UserInfoUpdater;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UserInfoSyncHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse rsp) {
        switch (rsp.getCommandId()) {
            case 15:
                syncUserRecord((UserConfigResponse) rsp);
                break;

            case 7:
                syncUserInfoBatch((UserInfoBatchResponse) rsp);
                break;

            case 3:
                syncUserInfoUpdate((UserUpdateResponse) rsp);
                break;
            case 13:
                syncSessionUpdate((UserUpdateResponse) rsp);
                break;
            case 5:
                syncUserSpecialTagsUpdate((UserUpdateResponse) rsp);
                break;

            case 10:
                syncUserTimeTag((UserTimeTagResponse) rsp);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the request's user data with the response time tag. The session cache and the stored
     * tag for the current account move only when the tag is positive, so a zero tag leaves them
     * unchanged.
     */
    private void syncUserTimeTag(UserTimeTagResponse response) {
        if (response.isSuccess()) {
            UserTimeTagRequest packet = (UserTimeTagRequest) getRequest(response);
            if (packet != null) {
                UserInfoUpdater.updateUserInfo(packet.getData(), response.getTimeTag());
                if (response.getTimeTag() > 0) {
                    SessionUserCache.getInstance().updateTimeTag(response.getTimeTag());
                    UserInfoDBHelper.updateTimeTag(getAccount(), response.getTimeTag());
                }
            }
        }
        notifyResult(response, null);
    }


    /**
     * Stores the config time tag before applying the config taken from the request; a missing
     * request skips both steps but still notifies.
     */
    private void syncUserRecord(UserConfigResponse response) {
        if (response.isSuccess()) {
            UserConfigRequest packet = (UserConfigRequest) getRequest(response);
            if (packet != null) {
                ResponseHandler.saveUserConfigTimeTag(response.getTimeTag());
                UserInfoUpdater.applyUserConfig(packet.getConfig());
            }
        }
        notifyResult(response, null);
    }

    /**
     * Saves any users returned with code 200, then replies through the request's ReplyHandle if
     * the request is a UserInfoBatchRequest. Older requests get the result code and the server
     * users. V2 requests get, on success, the server users plus the request's local users,
     * optionally filtered by account, and on failure only the result code. This handler never
     * calls notifyResult.
     */
    private void syncUserInfoBatch(UserInfoBatchResponse response) {
        BizRequest request = getRequest(response);
        // A null request counts as not V2.
        boolean isV2Request = request != null && request.isV2();
        final ArrayList<UserInfo2> users = new ArrayList<>();
        if (response.getResCode() == 200) {
            for (Property infoPacket : response.getProperties()) {
                users.add(UserInfo2.fromProperty(infoPacket));
            }
        }
        // The list is empty for any code other than 200, so nothing is saved in that case.
        if (!users.isEmpty()) {
            UserInfoUpdater.saveUsers(users, true);
        }
        if (request instanceof UserInfoBatchRequest && request.getInvocation() instanceof ReplyHandle) {
            ReplyHandle handle = (ReplyHandle) request.getInvocation();
            if (!isV2Request) {
                // This also runs on failure, passing the error code with an empty list.
                handle.setResultCode(response.getResCode()).setResult(users).callback();
            } else if (response.isSuccess()) {
                // 服务器校验通过
                final ArrayList<V2NIMUser> allV2Users = new ArrayList<>(CollectionUtils.mapToArrayList(users, new CollectionUtils.Transformer2<UserInfo2, V2NIMUser>() {
                    @Override
                    public V2NIMUser transform(UserInfo2 userInfo2) {
                        return userInfo2.toV2User();
                    }
                }));
                UserInfoBatchRequest reqData = (UserInfoBatchRequest) request;
                // Users the request already held locally are appended after the server users, so
                // for a shared account the local entry comes later.
                if (!CollectionUtils.isEmptyOrNull(reqData.getLocalUsers())) {
                    for (UserInfo2 localExist : reqData.getLocalUsers()) {
                        allV2Users.add(localExist.toV2User());
                    }
                }
                // 携带了过滤条件
                if (!CollectionUtils.isEmptyOrNull(reqData.getAccounts())) {
                    final ArrayList<V2NIMUser> result = new ArrayList<>();
                    // Keyed by account id, so a later entry overwrites an earlier one: a server
                    // user A followed by a local user A leaves the local A.
                    HashMap<String, V2NIMUser> resultMap = new HashMap<>();
                    for (V2NIMUser v2User : allV2Users) {
                        resultMap.put(v2User.getAccountId(), v2User);
                    }
                    ArrayList<String> accounts = reqData.getAccounts();
                    // The output follows the order of the requested accounts and skips accounts
                    // with no user: accounts [b, a, c] with users a and b give [b, a]. A repeated
                    // account gives a repeated entry.
                    for (String account : accounts) {
                        if (resultMap.containsKey(account)) {
                            result.add(resultMap.get(account));
                        }
                    }
                    handle.setV2Result(result).callback();
                } else {
                    // With no account filter, every server and local user is returned, repeats
                    // included.
                    handle.setV2Result(allV2Users).callback();
                }
            } else {
                // 服务器返回错误
                handle.setResultCode(response.getResCode()).callback();
            }
        }
    }

    /**
     * The profile data applied here is taken from the request, not from the response.
     */
    private void syncUserInfoUpdate(UserUpdateResponse response) {
        if (response.getResCode() == 200) {
            UserInfoUpdateRequest userInfoUpdateData = (UserInfoUpdateRequest) getRequest(response);
            UserInfoUpdater.updateUserInfo(userInfoUpdateData.getUserData(), userInfoUpdateData.getExtra());
        }
        notifyResult(response, null);
    }

    /**
     * The setting from the request is marked synced before it is persisted, and only on code 200.
     */
    private void syncSessionUpdate(UserUpdateResponse response) {
        if (response.getResCode() == 200) {
            SettingUpdateRequest recentContactData = (SettingUpdateRequest) getRequest(response);
            SyncSetting notify = recentContactData.getSetting();
            notify.setSynced(true);
            ResponseHandler.saveSetting(notify);
        }
        notifyResult(response, null);
    }

    /**
     * Follows the profile update pattern, but applies the extras data from the request.
     */
    private void syncUserSpecialTagsUpdate(UserUpdateResponse response) {
        if (response.getResCode() == 200) {
            UserExtrasUpdateRequest userSpecialTagsData = (UserExtrasUpdateRequest) getRequest(response);
            UserInfoUpdater.updateUserExtras(userSpecialTagsData.getUserData(), userSpecialTagsData.getExtra());
        }
        notifyResult(response, null);
    }
}
