/*
 * Runs the main screen's startup work as one Runnable bound to a MainActivity. It installs the
 * chat UI's action hooks and routes, registers a view holder for each custom chat attachment, and
 * queues the home dialog sources and stored anchor-task dialogs. It then asks the presenter, view
 * model and core services for versions, banners, configs, themes and language resources. Every
 * ServiceLocator lookup and most presenter reads are null-checked, so a missing one skips its step
 * instead of failing the run.
 */
package com.caltevio.mobile.ui;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.caltevio.mobile.room.dialog.NewAnchorTaskNotifyDialog;
import kotlin.Unit;

import androidx.lifecycle.LifecycleOwnerKt;

import com.netease.nim.uikit.ActionImpl;
import com.netease.nim.uikit.ActionWrapper;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.router.Router;
import com.caltevio.mobile.ui.home.viewmodel.MainViewModel;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.utils.HomeDialogSession;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.im.custom.bean.AgencyInviteAttachment;
import com.pelridor.xchat_core.im.custom.bean.AutoMatchAttachment;
import com.pelridor.xchat_core.im.custom.bean.CPNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.CPSuccessAttachment;
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomAgencyQuitAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomInvitationAttachment;
import com.pelridor.xchat_core.im.custom.bean.FreeCardAttachment;
import com.pelridor.xchat_core.im.custom.bean.NewUserWelfareAttachment;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment;
import com.pelridor.xchat_core.im.custom.bean.ShareUserHomeAttachment;
import com.pelridor.xchat_core.im.custom.bean.ShareWebActivityAttachment;
import com.pelridor.xchat_core.im.custom.bean.TipAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.LotteryAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.SysMsgNewFansAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageUnlockAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.SimpleImageAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoUnlockAttachment;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.translate.LanguageResourceManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskEndRemindBean;
import com.pelridor.xchat_core.user.bean.NewAnchorTaskNotifyBean;
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueConfigs;
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.caltevio.mobile.holder.MsgViewHolderInvitationAgency;
import unnamed.AgencyQuitViewHolder;
import unnamed.AnchorTaskDialogs;
import unnamed.BannedWordChecker;
import com.caltevio.mobile.holder.MsgViewHolderCPNotice;
import com.caltevio.mobile.holder.MsgViewHolderCPSuccess;
import com.caltevio.mobile.holder.MsgViewHolderVideoCall;
import com.caltevio.mobile.holder.MsgViewHolderSelector;
import unnamed.PriorityConfig;
import unnamed.FreeCardViewHolder;
import unnamed.GiftMsgViewHolder;
import unnamed.HomeDialogSessionHelper;
import unnamed.ImageGiftViewHolder;
import com.caltevio.mobile.holder.MsgViewHolderImageUnlock;
import com.caltevio.mobile.holder.MsgViewHolderLottery;
import com.caltevio.mobile.presenter.home.MainPresenter;
import unnamed.MsgViewHolderAutoMatch;
import unnamed.NewFansViewHolder;
import com.caltevio.mobile.holder.MsgViewHolderNewUserWelfare;
import unnamed.NoticeMsgViewHolder;
import com.caltevio.mobile.global.GlobalNotificationManager;
import com.caltevio.mobile.holder.MsgViewHolderOpenRoomNoti;
import unnamed.ServiceLocator;
import com.caltevio.mobile.holder.MsgViewHolderInvitationFans;
import unnamed.ShareUserHomeHandler;
import com.caltevio.mobile.holder.MsgViewHolderShareWebActivity;
import com.caltevio.mobile.holder.MsgViewHolderSimpleImage;
import unnamed.TipViewHolder;
import com.caltevio.mobile.holder.MsgViewHolderVideoGift;
import com.caltevio.mobile.holder.MsgViewHolderVideoUnlock;

public final class MainActivityStartTask implements Runnable {
    public final MainActivity mainActivity;

    public MainActivityStartTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.mainActivity;
        // The chat UI's action hooks are set to an ActionImpl over MainNimActionImpl, which
        // handles free-call and blacklist checks, closing the profile page and the audio
        // permission prompt for this activity.
        ActionWrapper.INSTANCE.setAction(new ActionImpl(new MainNimActionImpl(mainActivity)));
        // The home screen's first dialogs gather in one session: the update check below and the
        // anchor task (its slot is completed once the identity is ready) hold the others back until they are done.
        HomeDialogSessionHelper.INSTANCE.runOnMainThread(() -> {
            // Both sources are enqueued through runOnMainThread, whatever thread runs this task.
            HomeDialogSessionHelper.INSTANCE.enqueueSource(HomeDialogSession.Source.APP_UPDATE);
            HomeDialogSessionHelper.INSTANCE.enqueueSource(HomeDialogSession.Source.ANCHOR_TASK);
            return Unit.INSTANCE;
        });
        // The version check and the sensitive-word request share one lookup; the null check is
        // repeated, but both calls run or both are skipped.
        VersionsCore mVersionsCore = (VersionsCore) ServiceLocator.get(VersionsCore.class);
        if (mVersionsCore != null) {
            mVersionsCore.checkVersion();
        }
        if (mVersionsCore != null) {
            mVersionsCore.requestSensitiveWord();
        }
        // The banned-word check runs only when a BannedWordChecker is registered.
        BannedWordChecker checker = (BannedWordChecker) ServiceLocator.get(BannedWordChecker.class);
        if (checker != null) {
            checker.checkBanned();
        }
        // Each log event asks the presenter to upload a log file, and a null event uploads with
        // day -1 and logId 0. The activity is passed along with the observer.
        IMNetEaseManager.get().subscribeLogEventObservable(event -> {
            int day = event != null ? event.getDay() : -1;
            int logId = event != null ? event.getLogId() : 0;
            // The presenter is fetched for each event, so a later event uses whatever presenter
            // the activity holds then.
            MainPresenter presenter = (MainPresenter) mainActivity.getMvpPresenter();
            presenter.uploadLogFile(day, logId);
        }, mainActivity);
        // Route names are plain strings, so callers must use these exact spellings to reach the
        // classes.
        Router.register("UserInfoClass", UserInfoActivity.class);
        Router.register("CommonWebViewClass", CommonWebViewActivity.class);
        // The profile page opens on the activity itself (Router.startUserActivity hands the uid here).
        Router.registerUserInfoStarter((context, uid) -> {
            UserInfoActivity.start(context, uid);
            return Unit.INSTANCE;
        });
        // P2P session customization is set up before the view holders are registered. The next 24
        // calls map each custom attachment class to the view holder that draws it in chat, with
        // GiftMsgViewHolder serving both NimGiftAttachment and P2PGiftAttachment.
        NimUIKit.initP2PSessionCustomization();
        NimUIKit.registerMsgItemViewHolder(FreeCardAttachment.class, FreeCardViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CallStateAttachment.class, MsgViewHolderVideoCall.class);
        NimUIKit.registerMsgItemViewHolder(OpenRoomNotiAttachment.class, MsgViewHolderOpenRoomNoti.class);
        NimUIKit.registerMsgItemViewHolder(NimGiftAttachment.class, GiftMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, NoticeMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(LotteryAttachment.class, MsgViewHolderLottery.class);
        NimUIKit.registerMsgItemViewHolder(ShareFansAttachment.class, MsgViewHolderInvitationFans.class);
        NimUIKit.registerMsgItemViewHolder(ShareUserHomeAttachment.class, ShareUserHomeHandler.class);
        NimUIKit.registerMsgItemViewHolder(AutoMatchAttachment.class, MsgViewHolderAutoMatch.class);
        NimUIKit.registerMsgItemViewHolder(ShareWebActivityAttachment.class, MsgViewHolderShareWebActivity.class);
        NimUIKit.registerMsgItemViewHolder(AgencyInviteAttachment.class, MsgViewHolderInvitationAgency.class);
        NimUIKit.registerMsgItemViewHolder(CustomInvitationAttachment.class, MsgViewHolderSelector.class);
        NimUIKit.registerMsgItemViewHolder(SysMsgNewFansAttachment.class, NewFansViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(NewUserWelfareAttachment.class, MsgViewHolderNewUserWelfare.class);
        NimUIKit.registerMsgItemViewHolder(P2PGiftAttachment.class, GiftMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(ImageGiftAttachment.class, ImageGiftViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(SimpleImageAttachment.class, MsgViewHolderSimpleImage.class);
        NimUIKit.registerMsgItemViewHolder(ImageUnlockAttachment.class, MsgViewHolderImageUnlock.class);
        NimUIKit.registerMsgItemViewHolder(VideoGiftAttachment.class, MsgViewHolderVideoGift.class);
        NimUIKit.registerMsgItemViewHolder(VideoUnlockAttachment.class, MsgViewHolderVideoUnlock.class);
        NimUIKit.registerMsgItemViewHolder(CPNoticeAttachment.class, MsgViewHolderCPNotice.class);
        NimUIKit.registerMsgItemViewHolder(CPSuccessAttachment.class, MsgViewHolderCPSuccess.class);
        NimUIKit.registerMsgItemViewHolder(TipAttachment.class, TipViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(CustomAgencyQuitAttachment.class, AgencyQuitViewHolder.class);
        // A stored anchor-task start notice, when present, is queued under the key and priority
        // from DialogQueueConfigs with MainActivity.class as its target. The first lambda builds
        // the dialog from the bean and the second shows it.
        NewAnchorTaskNotifyBean bean = DemoCache.readNewAnchorTaskStartNotify();
        if (bean != null) {
            PriorityConfig entry = DialogQueueConfigs.newAnchorTaskNotify;
            DialogQueueManager.getInstance().enqueue(entry.key(), MainActivity.class, entry.priority(), (kotlin.jvm.functions.Function1<Object, Object>) activity -> new NewAnchorTaskNotifyDialog(bean),
                    (activity, dialog) -> {
                        // The notice made for the activity on top is shown in its fragment manager.
                        ((NewAnchorTaskNotifyDialog) dialog).show(((FragmentActivity) activity).getSupportFragmentManager(), "NewAnchorTaskNotifyDialog");
                        return Unit.INSTANCE;
                    });
        }
        // Nothing is shown when checkEndRemind returns true or no reminder is stored. Otherwise
        // the showing flag is raised before the float view is hidden and the reminder shown.
        if (!AnchorTaskDialogs.checkEndRemind()) {
            NewAnchorTaskEndRemindBean remind = DemoCache.readNewAnchorTaskEndRemind();
            if (remind != null) {
                AnchorTaskDialogs.isShowing = true;
                AnchorTaskDialogs.hideFloatView();
                AnchorTaskDialogs.showEndRemind(remind);
            }
        }
        MainPresenter presenter = mainActivity.getMvpPresenter();
        if (presenter != null) {
            // When readDialogActivityBannerUnRemindToday returns true, the ACTIVITY_BANNER source
            // goes straight into the dialog session without a request; otherwise the presenter
            // fetches the banner. With no presenter, neither happens.
            if (DemoCache.readDialogActivityBannerUnRemindToday()) {
                HomeDialogSessionHelper.INSTANCE.enqueueSource(HomeDialogSession.Source.ACTIVITY_BANNER);
            } else {
                presenter.getActivityDialogBanner();
            }
        }
        ((MainViewModel) mainActivity.viewModel.getValue()).loadCpConfig();
        FlowExtKt.send(mainActivity, "KEY_UNREAD_MSG_COUNT_CHANGE", 0);
        mainActivity.requestTicketIfReady();
        // A room parked by a notification tap before the main page existed is entered now, once,
        // from the foreground activity.
        GlobalNotificationManager.Companion.getInstance().openRoomFromNotification();
        // The presenter is read again before each call, and each call is skipped when it is null.
        MainPresenter presenter1 = mainActivity.getMvpPresenter();
        if (presenter1 != null) {
            presenter1.getRoomLevelUpConfig();
        }
        MainPresenter presenter3 = mainActivity.getMvpPresenter();
        if (presenter3 != null) {
            presenter3.getAppThemeInfo();
        }
        IUserCore mUserCore = (IUserCore) ServiceLocator.get(IUserCore.class);
        // The login user's config is refreshed only when secondConfirm720 returns true; the second
        // lookup is null-checked on its own.
        if (mUserCore != null && mUserCore.secondConfirm720()) {
            IUserCore mUserCore2 = (IUserCore) ServiceLocator.get(IUserCore.class);
            if (mUserCore2 != null) {
                mUserCore2.updateLoginUserConfig();
            }
        }
        // Two coroutines of MainActivity belong here (config$2 for the account
        // of uid 21892648 only, and config$3): their bodies are in no file of the tree, so they are not started.
        mainActivity.requestGameList();
        mainActivity.updateRewardsEntrance();
        mainActivity.updateAnchorReviewCall();
        IAuthCore authCore = (IAuthCore) ServiceLocator.get(IAuthCore.class);
        if (authCore != null) {
            // Language resources are requested only for a positive uid with login info; a uid of 0
            // or missing login info skips the request.
            long uid = authCore.getCurrentUid();
            if (uid > 0 && authCore.hasLoginInfo()) {
                LanguageResourceManager.request(mainActivity, uid);
            }
        }
    }
}
