/*
 * Applies server sync data about the current user and their relations, dispatched by command id.
 * The ids cover own profile (109), user info lists (103), removals (105), clears (110), user
 * config (115 and 13), settings (7) and mute and black list tags (8); other ids are ignored. Each
 * handler writes the data through database or cache helpers and fires listener events where that
 * handler's code does so. Most also record the time tag the response carries, and none of them
 * notify a waiting caller.
 */
package com.netease.nimlib.biz.handler.user;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.SyncSetting;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sync.SettingSyncResponse;
import com.netease.nimlib.biz.response.sync.UserConfigNotifyResponse;
import com.netease.nimlib.biz.response.user.SelfUserInfoResponse;
import com.netease.nimlib.biz.sync2.SyncListResponse;
import com.netease.nimlib.biz.response.user.UserConfigSyncResponse;
import com.netease.nimlib.biz.response.user.UserInfoClearResponse;
import com.netease.nimlib.biz.response.user.UserInfoListResponse;
import com.netease.nimlib.biz.response.user.UserInfoRemoveResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.data.Property;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.session.SessionCache;
import com.netease.nimlib.session.SessionUserCache;
import com.netease.nimlib.user.UserConfig;
import com.netease.nimlib.user.UserDBHelper;
import com.netease.nimlib.user.UserInfo2;
import com.netease.nimlib.user.UserInfoUpdater;
import com.netease.nimlib.user.UserSpecialTag;

import java.util.ArrayList;
import java.util.List;

public class UserRelationSyncHandler extends BaseResponseHandler {
    /**
     * Turns each item into a UserSpecialTag and compares its black list flag with the stored black
     * list. It saves all tags, then fires one event listing the accounts that entered or left the
     * black list. The time tag is saved even when there are no items.
     */
    private void syncMuteAndBlackList(SyncListResponse rsp) {
        List<Property> packets = rsp.getItems();
        ArrayList<UserSpecialTag> userSpecialTagsList = new ArrayList<>(packets.size());
        for (Property packet : packets) {
            UserSpecialTag userSpecialTags = UserSpecialTag.fromProperty(packet);
            userSpecialTagsList.add(userSpecialTags);
        }

        if (!userSpecialTagsList.isEmpty()) {
            ArrayList<String> addBlackAccountIds = new ArrayList<>();
            ArrayList<String> removeBlackAccountIds = new ArrayList<>();
            // This is read before the new tags are saved, so the comparison is against the
            // previous local state.
            ArrayList<String> blackList = UserDBHelper.getBlackList();
            LogSwitch.logUser("onSyncMuteAndBlackList blackList = " + blackList);
            for (UserSpecialTag tag : userSpecialTagsList) {
                // only accounts whose black list state differs from the local one are reported
                if (tag.isInBlackList() != blackList.contains(tag.getAccount())) {
                    // Example: a local black list {a} with tags a=false, b=true and c=false gives
                    // added [b] and removed [a]; c already matches and is skipped.
                    if (tag.isInBlackList()) {
                        addBlackAccountIds.add(tag.getAccount());
                    } else {
                        removeBlackAccountIds.add(tag.getAccount());
                    }
                }
            }

            UserDBHelper.saveUserSpecialTags(userSpecialTagsList);
            // No event fires when every tag matched the local state.
            if (!addBlackAccountIds.isEmpty() || !removeBlackAccountIds.isEmpty()) {
                ListenerRegistry.notifyBlackListChanged(new BlackListChangedNotify(addBlackAccountIds, removeBlackAccountIds));
            }
        }

        ResponseHandler.saveSpecialRelationTimeTag(rsp.getTimeTag());
    }

    @Override
    public void handle(BizResponse rsp) {
        switch (rsp.getCommandId()) {
            case 109:
                syncSelfUserInfo((SelfUserInfoResponse) rsp);
                break;
            case 103:
                syncUserInfoList((UserInfoListResponse) rsp);
                break;
            case 105:
                removeUserInfoList((UserInfoRemoveResponse) rsp);
                break;
            case 110:
                clearUserInfo((UserInfoClearResponse) rsp);
                break;
            case 115:
                syncUserConfig((UserConfigSyncResponse) rsp);
                break;
            case 13:
                syncUserConfigNotify((UserConfigNotifyResponse) rsp);
                break;
            case 7:
                syncSetting((SettingSyncResponse) rsp);
                break;
            case 8:
                syncMuteAndBlackList((SyncListResponse) rsp);
                break;
        }
    }

    /**
     * Saves the user's own profile, then reloads the account state and both session caches. The
     * time tag is stored even when no profile arrived.
     */
    private void syncSelfUserInfo(SelfUserInfoResponse response) {
        if (response.getProperty() != null) {
            UserInfo2 user = UserInfo2.fromProperty(response.getProperty());
            UserInfoUpdater.saveUser(user);

            AccountManager.onUserInfoUpdated();
            SessionCache.getInstance().reload();
            SessionUserCache.getInstance().reload();
        }

        ResponseHandler.saveSelfUserInfoTimeTag(response.getTimeTag());
    }

    private void syncUserInfoList(UserInfoListResponse response) {
        UserInfoUpdater.updateUserInfo(response.getData(), response.getTimeTag());
    }

    /**
     * Removals are applied through the extras updater with the response data and time tag.
     */
    private void removeUserInfoList(UserInfoRemoveResponse response) {
        UserInfoUpdater.updateUserExtras(response.getData(), response.getTimeTag());
    }

    /**
     * A null payload is skipped; otherwise it is applied with no time tag.
     */
    private void clearUserInfo(UserInfoClearResponse response) {
        if (response.getData() == null) {
            return;
        }

        UserInfoUpdater.updateUserInfo(response.getData(), null);
    }

    /**
     * Stores and broadcasts the new config when one arrived, and stores the config time tag either
     * way; command 13 below follows the same steps.
     */
    private void syncUserConfig(UserConfigSyncResponse response) {
        if (response.getProperty() != null) {
            UserConfig record = UserConfig.fromProperty(response.getProperty());

            ResponseHandler.saveUserConfig(record.getConfig());
            ListenerRegistry.notifyUserConfigChanged(record.getConfig());
        }

        ResponseHandler.saveUserConfigTimeTag(response.getTimeTag());
    }

    private void syncUserConfigNotify(UserConfigNotifyResponse response) {
        if (response.getProperty() != null) {
            UserConfig record = UserConfig.fromProperty(response.getProperty());

            ResponseHandler.saveUserConfig(record.getConfig());
            ListenerRegistry.notifyUserConfigChanged(record.getConfig());
        }

        ResponseHandler.saveUserConfigTimeTag(response.getTimeTag());
    }

    /**
     * The time tag is stored first in every case. While the stored sync time tag is 0, a setting
     * still at its defaults is dropped; otherwise the setting is marked synced and saved.
     */
    private void syncSetting(SettingSyncResponse response){
        ResponseHandler.saveSettingTimeTag(response.getTimeTag());
        SyncSetting notify = response.getSetting();
        if(ResponseHandler.getSyncTimeTag() == 0){
            if(notify.isDefault()){
                return;
            }
        }
        notify.setSynced(true);
        ResponseHandler.saveSetting(notify);
    }
}
