/*
 * Runs shares through a Platform. Each method builds the title and link, sets a
 * PlatformActionListener on the platform, and then starts the share, so the delegate has to be in
 * place before shareFromFragment or shareFromActivity is called. Room and H5 shares report each
 * outcome to IShareCoreClient listeners, while invitation shares show toasts instead. Completed
 * room and invitation shares call reportShare, which notifies onShareReport only after the server
 * succeeds. A completed H5 share is reported through ShareActivityHelper.reportShareSend instead.
 */
package com.pelridor.xchat_core.share;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualerix.androidx.international.share.Platform;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.R;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.redpacket.bean.ShareRedBagInfo;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Map;

import unnamed.BaseNotifyingPresenter;
import unnamed.ServiceLocator;
import unnamed.LanguageConfig;
import unnamed.ParamsFactory;
import unnamed.PlatformActionListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * Registers itself with ServiceLocator on construction. Share results reach listeners through
 * IShareCoreClient notifications.
 */
public class ShareCoreImpl extends BaseNotifyingPresenter implements IShareCore {

    public ShareCoreImpl() {
        ServiceLocator.register(this);
    }

    @Override
    public void reportShare(int flag, Platform platform) {
        LogUtil.i("reportShare","1");
        // The platform is dereferenced without a check, so callers must pass a non-null platform.
        // Its request code becomes shareType and flag becomes sharePageId: 1 for rooms and
        // ordinary invitations, 888 for lottery-page invitations.
        int platformNum = platform.getRequestCode();
        Map<String, String> params = ParamsFactory.create();
        params.put("uid", String.valueOf(ServiceLocator.get(IAuthCore.class).getCurrentUid()));
        params.put("shareType", String.valueOf(platformNum));
        params.put("sharePageId", "" + flag);
        StringUtils.withTicket(ServiceLocator.get(IAuthCore.class),params,"token")
            .doPostRequest(UriProvider.getShareRedPacket(), params, new MyCallBack<ServiceResult<ShareRedBagInfo>>() {

                // Request failures are swallowed, so a failed report produces no notification.
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(ServiceResult<ShareRedBagInfo> response) {
                    // A null or unsuccessful response is dropped, so listeners hear onShareReport
                    // only after server-side success.
                    if (response == null || !response.isSuccess()) {
                        return;
                    }
                    notifyClients(IShareCoreClient.class, "onShareReport");
                }
        });
    }

    @Override
    public void shareRoom(Fragment fragment, Platform platform, long uid) {
        // uid is the owner of the room being shared, and that user's cached nick fills the title.
        // If the user is not cached or the platform is null, the share stops quietly and no client
        // is notified.
        UserInfo userInfo = ServiceLocator.get(IUserCore.class).getCacheUserInfoByUid(uid);
        if (userInfo == null || platform == null) {
            return;
        }

        String shareUid = String.valueOf(ServiceLocator.get(IAuthCore.class).getCurrentUid());
        final String content = String.valueOf(uid);

        int roomType = AvRoomDataManager.get().getCurrentRoomType();
        // Example: current user 7 sharing the room of uid 42 with room type 3 gives a path ending
        // /front/share/share.html?shareUid=7&uid=42&roomType=3&lang= followed by the language
        // setting. The values are concatenated as they are, without URL encoding.
        StringBuilder asimilationBuilder = new StringBuilder()
            .append(UriProvider.JAVA_WEB_H5_URL)
            .append("/front/share/share.html?shareUid=")
            .append(shareUid)
            .append("&uid=")
            .append(content)
            .append("&roomType=")
            .append(roomType)
            .append("&lang=")
            .append(LanguageConfig.language);
        String shareUrl = asimilationBuilder.toString();

        String title = BasicConfig.INSTANCE
            .getAppContext()
            .getResources()
            .getString(R.string.invite_into_live_room,userInfo.getNick());
        // On completion, reportShare runs with flag 1 and then onShareRoom is notified. Cancel and
        // error only notify their own events and log.
        platform.setDelegate(new PlatformActionListener() {
            @Override
            public void platformActionDelegateOnComplete(Platform platform) {
                reportShare(1,platform);
                notifyClients(IShareCoreClient.class, "onShareRoom");
            }

            @Override
            public void platformActionDelegateOnCancel() {
                notifyClients(IShareCoreClient.class, "onShareRoomCancel");
                LogUtil.d("Overseas", "3 shareRoomForOverseas onCancel");
            }

            @Override
            public void platformActionDelegateOnError(Throwable e) {
                notifyClients(IShareCoreClient.class, "onShareRoomFail");
                LogUtil.d("Overseas", "2 shareRoomForOverseas onError");
            }
        });

        platform.shareFromFragment(fragment,title,shareUrl);

    }

    /**
     * 分享H5，链接附带分享来源、活动标识和邀请人参数
     */
    @Override
    public void shareH5(FragmentActivity activity, WebViewInfo webViewInfo, Platform platform) {
        LogUtil.d("ShareCoreImpl", "shareH5 webViewInfo = " + webViewInfo + " " + platform.getPlatformName().getValue());
        // A null webViewInfo returns before any delegate is set or share is started, so listeners
        // get no event.
        if (webViewInfo == null) {
            return;
        }
        String actFlag = webViewInfo.getActivityIdentifier();
        String source = ShareActivityHelper.getSourceFromPlatform(platform);
        // The current user's uid goes in as inviterUid, so the shared link records who sent it,
        // alongside the platform source and the activity flag.
        String finalShareUrl = ShareActivityHelper.appendShareParams(
                webViewInfo.getShowUrl(),
                source,
                actFlag,
                ShareActivityHelper.getCurrentUid()
        );
        platform.setDelegate(new PlatformActionListener() {
            @Override
            public void platformActionDelegateOnComplete(Platform platform) {
                ShareActivityHelper.reportShareSend(source, actFlag);
                // Listeners receive the exact URL that was shared, including the added query
                // parameters.
                notifyClients(IShareCoreClient.class, "onShareH5", finalShareUrl);
            }

            @Override
            public void platformActionDelegateOnCancel() {
                notifyClients(IShareCoreClient.class, "onShareH5Cancel");
            }

            @Override
            public void platformActionDelegateOnError(Throwable e) {
                notifyClients(IShareCoreClient.class, "onShareH5Fail");
            }
        });
        platform.shareFromActivity(activity, webViewInfo.getTitle(), finalShareUrl);
    }

    /**
     * 分享邀请链接，抽奖页链接按 888 上报
     */
    @Override
    public void shareInvitationH5(final FragmentActivity context, final Platform platform, String shareTitle, String shareUrl) {
        // Unlike room and H5 shares, invitation outcomes are shown to the user as toasts and are
        // not sent to IShareCoreClient listeners.
        platform.setDelegate(new PlatformActionListener() {
            @Override
            public void platformActionDelegateOnComplete(Platform platform) {
                // Flag 888 is used only when the configured lottery page and the shared URL both
                // contain the luck-draw path; a null shareUrl always falls back to flag 1.
                if (UriProvider.getLotteryActivityPage().contains("/front/luckdraw/index.html")
                    && shareUrl != null
                    && shareUrl.contains("/front/luckdraw/index.html")) {
                    reportShare(888,platform);
                } else {
                    reportShare(1,platform);
                }
                ToastUtils.showToast(1,context.getString(R.string.common_share_success));
            }
            @Override
            public void platformActionDelegateOnCancel() {
                ToastUtils.showToast(1,context.getString(R.string.common_share_cancel));
                LogUtil.d("ShareCoreImpl", "shareInvitationH5 onCancel");
            }
            @Override
            public void platformActionDelegateOnError(Throwable e) {
                ToastUtils.showToast(1,context.getString(R.string.common_share_failed));
                LogUtil.d("ShareCoreImpl", "shareInvitationH5 onError");
            }
        });
        platform.shareFromActivity(context,shareTitle,shareUrl);
    }
}
