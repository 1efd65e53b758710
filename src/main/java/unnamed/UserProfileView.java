/*
 * Callback contract through which a presenter pushes user and account results to a view. Every
 * method has an empty default, so an implementing view overrides only the results it shows and
 * silently ignores the rest. Most outcomes come as a success call carrying the new value and, for
 * some, a matching fail call carrying a message string.
 */
package unnamed;

import com.pelridor.xchat_core.bean.GamePanelInfo;
import com.pelridor.xchat_core.bean.GrowthTaskStatus;
import com.pelridor.xchat_core.bean.UserCelebrityInfo;
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo;
import com.pelridor.xchat_core.user.GuildInfo;
import com.pelridor.xchat_core.user.UserPrivacyBean;
import com.pelridor.xchat_core.user.UserPrivacyInfo;
import com.pelridor.xchat_core.user.bean.AchievementMedalDetail;
import com.pelridor.xchat_core.user.bean.AnchorEvaluateInfo;
import com.pelridor.xchat_core.user.bean.MedalDetailInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo;

import com.pelridor.xchat_core.bean.RoomCoverInfo;
import com.pelridor.xchat_core.user.bean.CelebrityInfo;
import com.pelridor.xchat_core.user.bean.CpChainInfo;
import com.pelridor.xchat_core.user.bean.GiftWallInfo;
import com.pelridor.xchat_core.user.bean.MedalInfo;
import com.pelridor.xchat_core.user.bean.PalaceCpBackReward;
import com.pelridor.xchat_core.user.bean.PhonesInfo;
import com.pelridor.xchat_core.user.bean.PrivacySetEntity;
import com.pelridor.xchat_core.user.bean.UserWithdrawPwState;
import com.pelridor.xchat_core.user.bean.WatchHistoryPageInfo;

import java.util.ArrayList;
import java.util.List;

public interface UserProfileView extends IMvpBaseView {
    default void onEditSuccess() {
    }

    default void onGuildLoaded(GuildInfo guildInfo) {
    }

    /**
     * Carries both the clicked history entry and its position in the list.
     */
    default void onWatchHistoryClicked(WatchHistoryInfo historyInfo, int position) {
    }

    default void onNicknameUpdated(String nickname) {
    }

    default void onAnchorEvaluateLoaded(AnchorEvaluateInfo evaluateInfo) {
    }

    default void onSignatureUpdated(String signature) {
    }

    default void upAttentionStatus(boolean isAttention) {
    }

    default void onLiveAndMsgPermissionLoaded(LiveAndMsgPermissionInfo permissionInfo) {
    }

    default void onReportSuccess() {
    }

    default void onTabSelected(int position) {
    }

    default void onHistoryListLoaded(List historyInfoList) {
    }

    default void onCelebrityLoaded(UserCelebrityInfo celebrityInfo) {
    }

    /**
     * A raw List, so the compiler checks no element type; the other List parameters without a type
     * argument are the same.
     */
    default void onMedalListLoaded(List medalInfoList) {
    }

    default void onBlockSuccess() {
    }

    default void onGamePanelLoaded(GamePanelInfo gamePanelInfo) {
    }

    default void onFollowToggled(boolean isFollow) {
    }

    default void onBirthdayUpdated(String birthday) {
    }

    default void onCityUpdated(String city) {
    }

    default void onUnblockSuccess() {
    }

    default void onUserInfoLoaded(UserInfo userInfo) {
    }

    default void onMedalDetailLoaded(MedalDetailInfo medalInfo) {
    }

    default void onProfileError(String errorMessage) {
    }

    default void onGrowthTaskUpdated(GrowthTaskStatus taskStatus) {
    }

    default void onAvatarUpdated() {
    }

    default void onAvatarUploadFailed() {
    }

    default void onGuardianUpdated() {
    }

    /**
     * roomCode is a String and roomId a boxed Long, so a caller may pass null for the id.
     */
    default void onRoomCodeUpdated(String roomCode, Long roomId) {
    }

    default void onAchievementMedalLoaded(AchievementMedalDetail medalDetail) {
    }

    default void onAttentionLoaded(List attentionInfoList) {
    }

    default void onPrivacyLoaded(UserPrivacyBean privacyBean, UserPrivacyInfo privacyInfo) {
    }

    /**
     * A primitive long, so the coin count can never arrive as null.
     */
    default void onCoinUpdated(long coinNum) {
    }

    default void onLogout() {
    }

    default void onFansLoaded(List fansInfoList) {
    }

    default void onRefreshDone() {
    }

    default void onProfileReset() {
    }

    /**
     * The user and the new remark come together in one call.
     */
    default void onRemarkUpdated(UserInfo userInfo, String remark) {
    }

    default void onRoomIdUpdated(String roomId) {
    }

    default void onMomentsLoaded(List momentsList) {
    }

    /**
     * A boxed Boolean, unlike most flags here, so null is a third value an override must handle
     * before unboxing.
     */
    default void onVipStateChanged(Boolean isVip) {
    }

    default void onLocationUpdated(String location) {
    }

    default void onLiveStatusChanged(boolean isLive) {
    }

    default void onFollowError(String errorMessage) {
    }

    default void onFansCountUpdated() {
    }

    default void onAccountBound() {
    }

    /** The settings screen's answer of the settings info: whether a leave request is on. */
    default void onOnlineChanged(boolean isOnline) {
    }

    // MinePresenter's own answers, named as it calls them.

    default void onCheckPasswordSuccess(String data) {
    }

    /** A request of MinePresenter failed; the view gets no reason. */
    default void onLoadDataError() {
    }

    default void onSetUserPasswordSuccess() {
    }

    /**
     * The fail calls in this group carry an error message string, while onLoadDataError carries
     * none.
     */
    default void onSetUserPasswordFail(String errorMsg) {
    }

    default void onBindPhoneSuccess(String phone) {
    }

    default void onBindPhoneFail(String errorMsg) {
    }

    /** The growth tasks' progress for the Me tab. */
    default void onTaskProgressLoaded(int progress) {
    }

    /**
     * Also a boxed Boolean that may be null.
     */
    default void onCheckInBlackList(Boolean contained) {
    }

    default void onWatchHistoryLoadSuccess(WatchHistoryPageInfo pageInfo) {
    }

    default void onCommitFeedbackSuccess() {
    }

    /**
     * This and the next medal callbacks take a typed List<MedalInfo>, unlike the raw List of
     * onMedalListLoaded.
     */
    default void onGetMyMedals(List<MedalInfo> medals) {
    }

    default void onGetMedalList(List<MedalInfo> medals) {
    }

    default void onWearMedalsSuccess() {
    }

    default void onSetPrivacySettingSuccess() {
    }

    default void onGetPrivacySetting(PrivacySetEntity setting) {
    }

    default void onGetMedalGrade(List<MedalInfo> grades) {
    }

    default void onGetMedalDetail(MedalInfo medal) {
    }

    default void onSetLoginPasswordSuccess() {
    }

    default void onSetLoginPasswordFail(String errorMsg) {
    }

    default void onGetWithdrawPasswordState(UserWithdrawPwState state) {
    }

    /**
     * Passes the UserInfo and the RoomCoverInfo together.
     */
    default void onLoadRoomCover(UserInfo userInfo, RoomCoverInfo cover) {
    }

    default void onGiftWallLoaded(List<GiftWallInfo> gifts) {
    }

    default void onReportUserSuccess() {
    }

    default void onReportUserFail(String errorMsg) {
    }

    /**
     * Overloaded on the uid type: a long uid reaches this method and a String uid the next, so a
     * view must override both to see every add.
     */
    default void onAddUserToBlackListSuccess(long uid) {
    }

    default void onAddUserToBlackListSuccess(String uid) {
    }

    /**
     * Removal has only the String form, unlike the two add overloads.
     */
    default void onRemoveFromBlackListSuccess(String uid) {
    }

    default void onGetCelebrityInfo(CelebrityInfo info) {
    }

    /**
     * Two parallel lists in one call: privileges and next-reward configs.
     */
    default void onSucCpPrivilegeList(ArrayList<PalaceCpBackReward.Privilege> privileges, ArrayList<PalaceCpBackReward.CpNextRewardConfig> nextRewardConfigs) {
    }

    default void onPhoneInfoGet(PhonesInfo info) {
    }

    default void onGetMyCoupleList(List<CpChainInfo> couples) {
    }

    /**
     * The message comes before the code, the opposite order to RoomLevelSignView.onSignFailed, so
     * a caller must not swap them.
     */
    default void onLoadCoupleListError(String msg, int code) {
    }

    default void onGuildQuitGoldLoaded(long quitGold) {
    }

    /**
     * No message is passed, so the view cannot show the failure's reason.
     */
    default void onUpdateLanguageError() {
    }
}
