/*
 * Declares the callbacks a home-screen view receives on top of BaseMvpView: theme changes,
 * check-in and reward dialogs, banners, game panels, call and new-anchor task prompts, and room
 * exit. Most callbacks have empty default bodies, so an implementing view overrides only the ones
 * it handles and the rest do nothing when called.
 */
package com.pelridor.xchat_core.home.view;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.bean.CallEndGuideInfo;
import com.pelridor.xchat_core.bean.GamePanelInfo;
import com.pelridor.xchat_core.home.AppThemeInfo;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.CallInfo;
import com.pelridor.xchat_core.home.mission.CheckInMissionInfo;
import com.pelridor.xchat_core.home.mission.Missions;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean;

import java.util.List;

/**
 * 首页view基类
 */
public interface IMainView extends BaseMvpView {
    /**
     * 主题更换
     *
     * @param info 主题信息
     */
    default void setMainTheme(AppThemeInfo info) {
    }

    /**
     * 任务奖励选择
     *
     * @param checkInMissions 签到任务列表信息
     */
    default void showSignInMissionDialog(List<Missions.CheckInMissions> checkInMissions) {

    }

    /**
     * 显示任务奖励
     */
    default void showMissionRewardDialog(CheckInMissionInfo missionInfo) {
    }

    /**
     * Both toast overloads, finish and dismissDialog are redeclared without bodies, so every
     * implementing view must supply all four itself.
     */
    @Override
    void toast(int resId);

    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void dismissDialog();

    default void showCallEndGuide(CallEndGuideInfo callEndGuideInfo) {
    }

    default void showActivityDialogBanner(List<BannerInfo> bannerInfos) {
    }

    default void showMainGameView(GamePanelInfo gamePanelInfo) {
    }

    default void showCallRankDialog(CallInfo call) {
    }

    default void showNewAnchorTaskProgressDialog(NewAnchorTaskProgressBean bean) {
    }

    default void showNewAnchorTaskEndRemindDialog(NewAnchorTaskEndRemindBean bean) {
    }

    /**
     * Hiding and updating the float both default to no-ops, so a view without a float ignores
     * these calls.
     */
    default void hideNewAnchorTaskFloat() {
    }

    default void updateNewAnchorTaskFloat(NewAnchorTaskProgressBean bean) {
    }

    default void onRoomExit() {
    }
}
