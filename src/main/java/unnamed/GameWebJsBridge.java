/*
 * Exposes methods to a game page running in the WebView of AppGameWebFragment. Getters read
 * app-wide state, such as room data, the login ticket and uid, the user's phone and device
 * details, and hand it back as strings or numbers. Other calls forward page events as FlowContext
 * keys or as CacheHolder dispatches to IRoomCoreClient, or act on the host fragment and its
 * activity. showLoadingView and closeLoadingView work as a pair through a child fragment tagged
 * "STATUS_TAG". Interface methods run on the WebView's background bridge thread, not the main
 * thread.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentTransaction;

import com.pelridor.xchat_framework.util.util.VersionUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment;
import com.pelridor.erban.libcommon.common.fragment.LoadingFragment;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;
import com.pelridor.xchat_framework.util.config.BasicConfig;


/**
 * <p>
 * js交互
 */

public final class GameWebJsBridge {
    /**
     * Taken once at construction from the fragment, so it is null if the fragment was not attached
     * then; the calls that use it check for null first.
     */
    public final FragmentActivity activity;
    public final AppGameWebFragment fragment;

    public GameWebJsBridge(AppGameWebFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    /**
     * WebView上是否显示关闭按钮，1 显示  0 不显示
     */
    @JavascriptInterface
    public String canClose() {
        // A fixed value with no state check, so the page never shows its close button.
        return "0";
    }

    /**
     * 调整游戏容器的宽高比例
     */
    @JavascriptInterface
    public void changeWebViewHeightWidth(float rate) {
        // The rate goes out unchecked, with no range or zero test.
        FlowContext.send("KEY_CHANGE_WEB_HEIGHT_WIDTH_RATE", rate);
    }

    /**
     * 关闭顶层loading动画
     */
    @JavascriptInterface
    public void closeLoadingView() {
        if (fragment.isAdded()) {
            try {
                Fragment statusFragment = fragment.getChildFragmentManager().findFragmentByTag("STATUS_TAG");
                if (statusFragment != null) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.remove(statusFragment);
                    // commitAllowingStateLoss lets the removal go through even after the host has
                    // saved its state, where commit would throw.
                    transaction.commitAllowingStateLoss();
                    return;
                }
                LogUtil.d("BaseStatusDialogFragment", "devuser, status fragment is NULL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭webview游戏
     */
    @JavascriptInterface
    public void closeWin() {
        // Skipped when the fragment is not added; dismissAllowingStateLoss avoids the exception a
        // plain dismiss raises after state is saved.
        if (fragment.isAdded()) fragment.dismissAllowingStateLoss();
    }

    @JavascriptInterface
    public String getAppVersion() {
        // The numeric version code as a decimal string, not the version name.
        return String.valueOf(VersionUtil.getVersionCode(BasicConfig.INSTANCE.getAppContext()));
    }

    @JavascriptInterface
    public String getArea() {
        return LanguageConfig.area;
    }

    @JavascriptInterface
    public String getCommonParams() {
        return ParamsFactory.create().toString();
    }

    /**
     * device-id 信息，用于区分设备信息
     */
    @JavascriptInterface
    public String getDeviceId() {
        // The app's own device id, the one its requests carry.
        return DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    /**
     * 判断设备是否是模拟器。1 是   0 否
     */
    @JavascriptInterface
    public String getDeviceIsSimulator() {
        return StringFormatUtils.isNullOrEmpty(ActivityUtils.simulatorEnv) ? "1" : "0";
    }

    @JavascriptInterface
    public String getLanguage() {
        return LanguageConfig.language;
    }

    /**
     * 获取游戏中下注筹码位置
     */
    @JavascriptInterface
    public String getPosition() {
        // A constant position; no chip location is looked up.
        return String.valueOf(0);
    }

    @JavascriptInterface
    public long getRoomId() {
        final RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        // -1 stands for no current room, both for the id here and for the type below.
        return roomInfo != null ? roomInfo.getRoomId() : -1;
    }

    @JavascriptInterface
    public String getRoomInfo() {
        final RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo != null) {
            return JsonConverter.gson.toJson(roomInfo);
        }
        // Returns an empty string, not JSON null, when no room is set, so the page must test for
        // empty.
        return "";
    }

    /**
     * 获取房间类型
     *
     * @return -1默认类型
     */
    @JavascriptInterface
    public int getRoomType() {
        final RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        return roomInfo != null ? roomInfo.getType() : -1;
    }

    /**
     * 获取用户登陆的ticket
     */
    @JavascriptInterface
    public String getTicket() {
        ArrayMap cache = CacheHolder.cache;
        // Returns the login ticket that IAuthCore currently holds, readable by any script the page
        // runs.
        return ServiceLocator.getCore(IAuthCore.class).getTicket();
    }

    /**
     * 获取用户登陆的uid
     */
    @JavascriptInterface
    public String getUid() {
        ArrayMap cache = CacheHolder.cache;
        return String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * 获取用户绑定的手机号
     */
    @JavascriptInterface
    public String getUserPhoneNumber() {
        ArrayMap cache = CacheHolder.cache;
        final UserInfo userInfo = ServiceLocator.getCore(IUserCore.class).getCacheLoginUserInfo();
        // The phone is withheld when it just repeats the erbanNo; for example, phone "10086" with
        // erbanNo 10086 returns "", while "5551234" with the same erbanNo is returned.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone()) && !userInfo.getPhone().equals(String.valueOf(userInfo.getErbanNo()))) {
            return userInfo.getPhone();
        }
        return "";
    }

    /**
     * 供h5统一输出log到客户端
     */
    @JavascriptInterface
    public void h5Log(int logLevel, String tag, String message, String throwable, boolean enableREPrinter) {
        // The page's line goes to the app's log at its level, its error text after the message;
        // a JavaScript error has no Java stack to add.
        TaskExecutors.execute(() -> LogUtil.doCustomLog(logLevel, tag,
                TextUtils.isEmpty(throwable) ? message : message + "\n" + throwable, false));
    }

    /**
     * 游戏room切换到迷你状态
     */
    @JavascriptInterface
    public void miniGame() {
        FlowContext.send("KEY_ROOM_GAME_MINI");
    }

    @JavascriptInterface
    public void openChargePage() {
        if (activity != null) {
            WalletActivity.start(activity, 1);
        }
    }

    @JavascriptInterface
    public void openGameBox() {
        CacheHolder.dispatch(IRoomCoreClient.class, "openGameBox");
    }

    @JavascriptInterface
    public void sendGift(String jsonStr) {
        // The page's JSON text is passed on unparsed.
        CacheHolder.dispatch(IRoomCoreClient.class, "sendWinGiftAllMic", jsonStr);
    }

    @JavascriptInterface
    public void sendGiftClick() {
        FlowContext.send("KEY_ROOM_SEND_GIFT");
    }

    @JavascriptInterface
    public void sendMsgClick() {
        FlowContext.send("KEY_ROOM_OPEN_MORE_OPERATE");
    }

    @JavascriptInterface
    public void showFullScreenWebView(String url) {
        // A blank url or a finished activity makes the call do nothing.
        if (activity != null && ActivityUtils.isActivityAlive(activity) && !StringFormatUtils.isBlank(url)) {
            CommonWebViewActivity.start(activity, url);
        }
    }

    @JavascriptInterface
    public void showGiftDialog() {
        // Checked here because the event is then sent from the main thread, not the bridge thread.
        if (activity != null && ActivityUtils.isActivityAlive(activity)) {
            // The room's gift panel opens, as on the page's send-gift click.
            activity.runOnUiThread(() -> FlowContext.send("KEY_ROOM_SEND_GIFT"));
        }
    }

    /**
     * 显示顶层loading动画
     */
    @JavascriptInterface
    public void showLoadingView() {
        if (fragment.isAdded()) {
            View view = fragment.getView();
            if (fragment.isActivityAlive() && view != null) {
                View statusLayout = view.findViewById(R.id.status_layout);
                // -1 is View.NO_ID; the loading fragment needs a container with a real ID to be
                // added to.
                if (statusLayout != null && statusLayout.getId() != -1) {
                    LoadingFragment loadingFragment = LoadingFragment.newInstance(0, 0);
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    // Each call adds another fragment under the same tag, while closeLoadingView
                    // removes only the one that findFragmentByTag returns.
                    transaction.add(statusLayout.getId(), loadingFragment, "STATUS_TAG");
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @JavascriptInterface
    public String showTreasureBox() {
        RoomExtraInfo.Box box = DemoCache.readGameBoxInfo();
        // Returns "0" when no box is stored, the box is hidden or its id is not positive.
        // Otherwise it returns "2" when receiveCount is 0 or less and "1" when it is above, so a
        // shown box 7 with receiveCount 3 gives "1".
        if (box != null && box.isShow() && box.getBoxId() > 0) {
            if (box.getReceiveCount() <= 0) {
                return "2";
            } else {
                return "1";
            }
        }
        return "0";
    }

    /**
     * 下注打点
     */
    @JavascriptInterface
    public void trackBettingEvent(String info) {
        // The betting info string is forwarded unparsed.
        FlowContext.send("KEY_GAME_TRACK_BETTING_EVENT", info);
    }
}
