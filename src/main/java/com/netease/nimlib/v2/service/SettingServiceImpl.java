/*
 * Implements the settings service: pushing to mobile while a desktop is online, do-not-disturb,
 * one-to-one and team message mute modes, and conversation mute status. The plain getters answer
 * at once from local state held by ResponseHandler, UserMuteHelper and ConversationCacheHelper.
 * Each setter first passes checkV2AndLogin and its own argument checks, then builds a request,
 * binds the reply handle from V2ServiceBase and hands it to RequestManager, so the server's answer
 * reaches the caller through that handle. Bad arguments are answered with the invalid-parameter
 * code instead of sending a request, and listener registration goes to SettingNotificationCenter.
 */
package com.netease.nimlib.v2.service;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.DndSetting;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.setting.SetDndConfigRequest;
import com.netease.nimlib.biz.request.setting.SetP2PMessageMuteRequest;
import com.netease.nimlib.biz.request.setting.UpdatePushConfigRequest;
import com.netease.nimlib.biz.request.superteam.UpdateSuperTeamMemberRequest;
import com.netease.nimlib.biz.request.team.UpdateTeamMemberRequest;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.setting.V2NIMDndConfig;
import com.netease.nimlib.sdk.v2.setting.V2NIMSettingListener;
import com.netease.nimlib.sdk.v2.setting.V2NIMSettingService;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMTeamMessageMuteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.team.TeamDBHelper;
import com.netease.nimlib.team.TeamMuteBits;
import com.netease.nimlib.user.UserDBHelper;
import com.netease.nimlib.user.UserMuteHelper;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.event.SettingNotificationCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ErrorResponder;

/**
 * 设置业务
 */
public class SettingServiceImpl extends V2ServiceBase implements V2NIMSettingService {

    /**
     * 检查团队相关参数
     *
     * @param teamId   团队ID
     * @param teamType 团队类型
     * @param method   调用方法名称
     * @return true 参数合法，false 参数非法
     */
    private boolean checkTeamParams(String teamId, V2NIMTeamType teamType, String method) {
        // Each failed check logs with the caller's method name and returns false without replying;
        // the caller sends the error itself.
        if (TextUtils.isEmpty(teamId)) {
            LogFacade.logError("V2NIMSettingService",
                    method + " teamId is null or empty");
            return false;
        }
        // Examples: "abc" and a number beyond the long range both fail parsing and land in the
        // catch, "0" or "-5" fail the positivity check, and "123" with a normal team type passes.
        try {
            long id = Long.parseLong(teamId);
            if (id <= 0) {
                LogFacade.logError("V2NIMSettingService",
                        method + " teamId <= 0");
                return false;
            }
        } catch (Exception e) {
            LogFacade.logError("V2NIMSettingService",
                    method + " teamId is not long");
            return false;
        }

        // The type is checked after the ID, so a bad team ID is what gets logged when both are
        // bad.
        if (teamType == null || teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) {
            LogFacade.logError("V2NIMSettingService",
                    method + " teamType is null or invalid");
            return false;
        }

        return true;
    }

    @Override
    public void addSettingListener(V2NIMSettingListener listener) {
        // Listeners are held by the static SettingNotificationCenter, so they are shared rather
        // than kept per service instance.
        SettingNotificationCenter.addListener(listener);
    }

    @Override
    public void removeSettingListener(V2NIMSettingListener listener) {
        SettingNotificationCenter.removeListener(listener);
    }

    @Override
    public boolean getPushMobileOnDesktopOnline() {
        // 存储的标志与返回值语义相反
        return !ResponseHandler.isDesktopOnlinePushMuted();
    }

    /**
     * 设置桌面端在线时是否推送到手机
     *
     * @param enable   true开启 false关闭
     * @param callback 成功回调
     * @param onFailed 失败回调
     */
    @Override
    public void setPushMobileOnDesktopOnline(boolean enable, V2NIMSuccessCallback<Void> callback,
                                             V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("setPushMobileOnDesktopOnline")) {
            return;
        }
        FriendInfoPacket friendInfoPacket = new FriendInfoPacket();
        // The packet carries one field under key 1: enable is written as 2 and disable as 1, so
        // the wire value is not the boolean itself.
        friendInfoPacket.putInt(1, enable ? 2 : 1);
        UpdatePushConfigRequest requestJson = new UpdatePushConfigRequest(friendInfoPacket);
        // The server response for this request is routed to the reply handle bound here.
        requestJson.bindReplyHandle(getReplyHandle());
        requestJson.setSync(true);
        RequestManager.getInstance().sendRequest(requestJson);
    }

    @Override
    public void setDndConfig(V2NIMDndConfig dndConfig, V2NIMSuccessCallback<Void> callback,
                             V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("setDndConfig")) {
            return;
        }

        // Null is rejected before isValid is called, since calling it on null would throw.
        if (dndConfig == null) {
            getReplyHandle()
                    .error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                            "config is null: " + dndConfig)
                    .send();
            return;
        }
        // isValid decides what a usable config is; an invalid one gets the same invalid-parameter
        // code as null.
        if (!dndConfig.isValid()) {
            getReplyHandle()
                    .error(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                            "config is valid: " + dndConfig)
                    .send();
            return;
        }

        // Conversion to the internal DndSetting form happens only after both checks pass.
        DndSetting response = DndSetting.fromV2Config(dndConfig);
        SetDndConfigRequest request = new SetDndConfigRequest(response);
        request.bindReplyHandle(getReplyHandle());
        request.setSync(true);
        RequestManager.getInstance().sendRequest(request);
    }

    @Override
    public V2NIMDndConfig getDndConfig() {
        // When ResponseHandler holds no DndSetting, null is returned rather than a default config.
        DndSetting loginRsp = ResponseHandler.getDndSetting();
        return loginRsp == null ? null : loginRsp.toV2Config();
    }

    /**
     * 获取P2P消息免打扰账号列表
     *
     * @param callback 成功回调
     * @param onFailed 失败回调
     */
    @Override
    public void getP2PMessageMuteList(V2NIMSuccessCallback<List<String>> callback,
                                      V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("getP2PMessageMuteList")) {
            return;
        }
        // Answered from the local user database with no server request; an empty list is still
        // sent as a success.
        ArrayList<String> muteList = UserDBHelper.getMuteList();
        getReplyHandle()
                .success(muteList)
                .send();
    }

    @Override
    public V2NIMP2PMessageMuteMode getP2PMessageMuteMode(String accountId) {
        // Derived from UserMuteHelper's notify flag: notifications enabled means mute OFF,
        // disabled means mute ON. This getter makes no login check.
        return UserMuteHelper.isNotifyEnabled(accountId) ? V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_OFF : V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_ON;
    }

    @Override
    public void setP2PMessageMuteMode(String accountId, V2NIMP2PMessageMuteMode muteMode,
                                      V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("setP2PMessageMuteMode")) {
            return;
        }
        if (TextUtils.isEmpty(accountId)) {
            ErrorResponder.replyErrorWithValue("accountId isEmpty: ", accountId, getReplyHandle(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }
        if (muteMode == null) {
            ErrorResponder.replyErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER,
                    getReplyHandle(), "muteMode is null");
            return;
        }

        // Muting one's own account is rejected locally by comparing against AccountManager's
        // current account.
        if (TextUtils.equals(accountId, AccountManager.getAccount())) {
            ErrorResponder.replyErrorWithValue("set mute mode on self:", accountId, getReplyHandle(), V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode());
            return;
        }

        // Only ON maps to true; every other mode is sent as unmute.
        boolean mute = muteMode == V2NIMP2PMessageMuteMode.V2NIM_P2P_MESSAGE_MUTE_MODE_ON;
        SetP2PMessageMuteRequest request = new SetP2PMessageMuteRequest(mute, accountId);
        request.setSync(true);
        request.bindReplyHandle(getReplyHandle());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * 设置群消息免打扰模式
     */
    @Override
    public void setTeamMessageMuteMode(String teamId, V2NIMTeamType teamType, V2NIMTeamMessageMuteMode muteMode,
                                       V2NIMSuccessCallback<Void> callback, V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("setTeamMessageMuteMode")) {
            return;
        }
        if (!checkTeamParams(teamId, teamType, "setTeamMessageMuteMode")) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getDescription());
            return;
        }
        if (muteMode == null) {
            LogFacade.logError("V2NIMSettingService",
                    "setTeamMessageMuteMode muteMode is null");
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                    V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getDescription());
            return;
        }

        // The current member bits are read from the local team or super team table, so the two
        // mute flags are changed on top of the stored value rather than on zero.
        long memberBits;
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            memberBits = SuperTeamDBHelper.getMemberBits(teamId);
        } else {
            memberBits = TeamDBHelper.getMemberBits(teamId);
        }

        // The branches keep the two flags mutually exclusive: OFF clears both, NORMAL_ON sets only
        // the normal flag, ON sets only the all flag. Example: choosing ON on a value with the
        // normal flag set ends with the all flag set and the normal flag cleared.
        if (muteMode == V2NIMTeamMessageMuteMode.V2NIM_TEAM_MESSAGE_MUTE_MODE_OFF) {
            // 关闭免打扰
            memberBits = TeamMuteBits.setAllMuted(memberBits, false);
            memberBits = TeamMuteBits.setNormalMuted(memberBits, false);
        } else if (muteMode == V2NIMTeamMessageMuteMode.V2NIM_TEAM_MESSAGE_MUTE_MODE_NORMAL_ON) {
            // 开启普通免打扰
            memberBits = TeamMuteBits.setAllMuted(memberBits, false);
            memberBits = TeamMuteBits.setNormalMuted(memberBits, true);
        } else if (muteMode == V2NIMTeamMessageMuteMode.V2NIM_TEAM_MESSAGE_MUTE_MODE_ON) {
            // 完全免打扰
            memberBits = TeamMuteBits.setAllMuted(memberBits, true);
            memberBits = TeamMuteBits.setNormalMuted(memberBits, false);
        }

        // Both team kinds send the team ID under key 1 and the new bits under key 7; only the
        // request class differs.
        FriendInfoPacket friendInfoPacket = new FriendInfoPacket();
        BizRequest request;
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER) {
            friendInfoPacket.putString(1, teamId);
            friendInfoPacket.putLong(7, memberBits);
            request = new UpdateSuperTeamMemberRequest(friendInfoPacket, null);
        } else {
            friendInfoPacket.putString(1, teamId);
            friendInfoPacket.putLong(7, memberBits);
            request = new UpdateTeamMemberRequest(friendInfoPacket, null);
        }
        request.setSync(true);
        request.bindReplyHandle(getReplyHandle());
        RequestManager.getInstance().sendRequest(request);
    }

    @Override
    public void getAllTeamMessageMuteMode(V2NIMTeamType teamType,
                                          V2NIMSuccessCallback<Map<String, V2NIMTeamMessageMuteMode>> callback, V2NIMFailureCallback onFailed) {
        if (!checkV2AndLogin("getAllTeamMessageMuteMode")) {
            return;
        }
        // Null and INVALID are rejected separately, so the error message tells the two apart.
        if (teamType == null) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "teamType is null");
            return;
        }
        if (teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_INVALID) {
            replyError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "teamType is invalid");
            return;
        }

        // The stored bits for the user's teams of the given kind are passed straight to
        // replyWithList, with no server call.
        replyWithList(teamType == V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER ? SuperTeamDBHelper.getAllMyMemberBits()
                : TeamDBHelper.getAllMyMemberBits());
    }

    @Override
    public boolean getConversationMuteStatus(String conversationId) {
        // A conversation missing from the cache is logged and reported as false, the same answer
        // as an unmuted one.
        V2NIMConversation v2NIMConversation = ConversationCacheHelper.getInstance().getConversation(conversationId);
        if (v2NIMConversation == null) {
            LogFacade.logError("V2NIMSettingService",
                    "getConversationMuteStatus v2NIMConversation is null");
            return false;
        }
        return v2NIMConversation.isMute();
    }

}
