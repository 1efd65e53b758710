/*
 * Bridges a WebView page to the native app. Each @JavascriptInterface method can be called from
 * the page's script. Some return strings or numbers straight away, such as session, device,
 * language and room data. Others start native work: navigation, title-bar changes, HTTP calls,
 * media pickers and in-app payment. Calls arrive on the WebView's bridge thread, so methods that
 * touch views post their work with runOnUiThread. Results that finish later go back by evaluating
 * the page's global functions onHttpResponse, onImageChooserResult and onAudioChooserResult.
 */
package com.caltevio.mobile.ui.web.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.JavascriptInterface;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.jni.JniUtils;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity;
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity;
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.utils.EvaluateHelper;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.JsResponseInfo;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager;
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;
import com.netease.nim.uikit.NimUIKit;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AudioPickTask;
import unnamed.ColorUtils;
import unnamed.ServiceLocator;
import unnamed.CustomTypeToken;
import unnamed.JsonConverter;
import unnamed.ImagePickTask;
import unnamed.JsCallback;
import unnamed.ParamsFactory;
import unnamed.RoomNavigator;
import unnamed.RouteUtils;
import com.pelridor.xchat_framework.util.util.VersionUtil;
import unnamed.StringUtils;
import unnamed.StringFormatUtils;
import unnamed.UserInfoNavigator;
import unnamed.SafeJsonObject;
import unnamed.TaskExecutors;
import unnamed.ActivityUtils;
import unnamed.LanguageConfig;
import unnamed.CharProgressionUtils;
import com.caltevio.mobile.ui.MainActivity;
import unnamed.WebNavigationClickListener;

/**
 * 提供给JS调用
 */

public final class JSInterface {

    /**
     * The page this bridge answers; sendHttpResponse, the chooser result methods and
     * refreshUserData run script in it.
     */
    public final WebView webView;
    /**
     * Hosting screen for navigation, billing and tracking calls; it is typed as the billing base
     * class, so title-bar, share and picker methods first check that it is a CommonWebViewActivity
     * and otherwise do nothing.
     */
    public final BaseMvpBillingActivity activity;
    /**
     * Never assigned in this class, so getPosition reports "0" until a caller sets it.
     */
    public int position;

    public JSInterface(WebView webView, BaseMvpBillingActivity baseActivity) {
        this.webView = webView;
        this.activity = baseActivity;
    }

    /**
     * 获取应用版本号
     */
    @JavascriptInterface
    public String getAppVersion() {
        // Reads the numeric version code from the application context, so the page gets digits
        // rather than a version name.
        String versionCode = String.valueOf(VersionUtil.getVersionCode(BasicConfig.INSTANCE.getAppContext()));
        return versionCode;
    }

    /**
     * 获取公共参数(JSON)
     */
    @JavascriptInterface
    public String geAppCommonParams() {
        // Serialises the shared request parameters with Gson, so the page gets a JSON object
        // string; getCommonParams returns the same kind of map in ArrayMap's toString form
        // instead.
        ArrayMap<String, String> params = ParamsFactory.build();
        return JsonConverter.gson.toJson(params);
    }

    /**
     * 获取用户ticket
     */
    @JavascriptInterface
    public String getTicket() {
        return ((IAuthCore) ServiceLocator.getService(IAuthCore.class)).getTicket();
    }

    /**
     * 获取用户绑定的手机号，未绑定时返回空串
     */
    @JavascriptInterface
    public String getUserPhoneNumber() {
        // A phone equal to the user's erbanNo as text counts as no bound phone; e.g. phone "10086"
        // with erbanNo 10086 returns "". A missing cached user or an empty phone also returns "".
        String phone = "";
        UserInfo userInfo = ((IUserCore) ServiceLocator.getService(IUserCore.class)).getCacheLoginUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPhone())
                || userInfo.getPhone().equals(String.valueOf(userInfo.getErbanNo()))) {
            return phone;
        }
        return userInfo.getPhone();
    }

    /**
     * 作用:  获取设备号
     */
    @JavascriptInterface
    public String getDeviceId() {
        // A RuntimeException from the device-id lookup is logged and the page receives null
        // instead of the call failing.
        try {
            return DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.getAppContext());
        } catch (RuntimeException e) {
            LogUtil.i("getJxUuid fail");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports "1" when ActivityUtils.simulatorEnv holds any non-empty text and "0" otherwise.
     */
    @JavascriptInterface
    public String getDeviceIsSimulator() {
        if (StringFormatUtils.isNotEmpty(ActivityUtils.simulatorEnv)) {
            return "1";
        }
        return "0";
    }

    /**
     * 获取用户UID
     */
    @JavascriptInterface
    public String getUid() {
        // The long uid is returned as text, which keeps every digit where a JavaScript number
        // would round values above 2^53.
        return String.valueOf(((IAuthCore) ServiceLocator.getService(IAuthCore.class)).getCurrentUid());
    }


    /**
     * 获取语言环境
     */
    @JavascriptInterface
    public String getLanguage() {
        // Reads the static language value on each call, so a change shows on the page's next call.
        return LanguageConfig.language;
    }

    /**
     * Returns the static area value as it stands at call time.
     */
    @JavascriptInterface
    public String getArea() {
        return LanguageConfig.area;
    }


    /**
     * 获取公共参数
     */
    @JavascriptInterface
    public String getCommonParams() {
        // ArrayMap.toString yields text shaped like "{key=value, ...}", not JSON; pages that need
        // JSON use geAppCommonParams.
        ArrayMap<String, String> params = ParamsFactory.build();
        return params.toString();
    }

    /**
     * 关闭当前web 页面
     */
    @JavascriptInterface
    public void closeWin() {
        // Finishing the hosting activity closes the page together with its screen.
        activity.finish();
    }

    /**
     * 查询宝箱
     */
    @JavascriptInterface
    public String showTreasureBox() {
        // "0" when no box is cached, it is hidden or its id is not positive; otherwise the receive
        // count picks the answer. E.g. id 5, shown, receiveCount 0 gives "2"; receiveCount 1 gives
        // "1".
        RoomExtraInfo.Box box = DemoCache.readGameBoxInfo();
        if (box != null && box.isShow() && box.getBoxId() > 0) {
            if (box.getReceiveCount() <= 0) {
                return "2"; //未领取
            }
            return "1"; //已领取
        }
        return "0"; //不显示
    }

    /**
     * 跳转房间
     */
    @JavascriptInterface
    public void skipRoomFrame(String data) {
        // Empty data or a dead activity ends quietly; any other exception is printed, so the page
        // never sees an error.
        final BaseMvpBillingActivity activity = this.activity;
        try {
            if (StringFormatUtils.isEmpty(data)) {
                return;
            }
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            SafeJsonObject jsonObject = SafeJsonObject.parse(data);
            // Each field defaults to -1 when missing or unreadable, and only roomUid and roomType
            // are required. E.g. {"roomUid":88,"roomType":3} enters room 88 with type 3, gameType
            // -1 and an empty avatar, while a payload without roomType does nothing.
            long roomId = -1;
            try {
                roomId = jsonObject.getLong("roomUid");
            } catch (Exception e) {
            }
            int type = -1;
            try {
                type = jsonObject.getInt("roomType");
            } catch (Exception e) {
            }
            int talkRoomType = -1;
            try {
                talkRoomType = jsonObject.getInt("gameType");
            } catch (Exception e) {
            }
            String avatarUrl = jsonObject.getStringOr("avatar", "");
            if (roomId != -1 && type != -1) {
                RoomNavigator.enterRoom(activity, roomId, type, avatarUrl, talkRoomType, 0, null, 480);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 当前用户信息编辑页面
     */
    @JavascriptInterface
    public void skipToEditPersonalInfo() {
        // Opens the profile editor for the logged-in uid, never for an id the page supplies.
        long userId = ((IAuthCore) ServiceLocator.getService(IAuthCore.class)).getCurrentUid();
        RouteUtils.openUserInfoModify(activity, userId);
    }


    /**
     * 跳转邀请页面
     */
    @JavascriptInterface
    public void skipToGuideRegister() {
        activity.startActivity(new Intent(activity, UserInvitationActivity.class));
    }

    /**
     * 跳转首页
     */
    @JavascriptInterface
    public void skipToHome() {
        // Opens the main screen at tab index 0.
        MainActivity.start(activity, 0);
    }

    /**
     * 跳转到首页的指定tab，value 为 0~4，其他值跳转第一个tab
     */
    @JavascriptInterface
    public void skipToHomeTab(int value) {
        // Values 1 to 4 map to the same index, and anything else, including 0 and negatives, falls
        // to 0; e.g. 3 opens tab 3 and 7 opens tab 0.
        int index = 0;
        switch (value) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 3;
                break;
            case 4:
                index = 4;
                break;
        }
        MainActivity.start(activity, index);
    }

    /**
     * 跳转设置
     */
    @JavascriptInterface
    public void skipToSetting() {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @JavascriptInterface
    public void miniGame() {
    }

    /**
     * 跳转原生页面
     *
     * @param pageName 页面名称
     */
    @JavascriptInterface
    public void openAppPage(String pageName) {
        // The page name goes unchanged to the app's URL router; an empty or null name is only
        // logged.
        LogUtil.i("JSInterface", "openAppPage = " + pageName);
        if (StringFormatUtils.isNotEmpty(pageName)) {
            RouteUtils.routeUrl(activity, pageName);
        }
    }

    /**
     * 设置标题栏样式
     */
    @JavascriptInterface
    public void setupNavigationBarItemStyle(final String value) {
        try {
            // Expects JSON such as {"style":2}; invalid JSON or a missing style throws and is
            // printed, leaving the bar unchanged.
            final JSONObject jsonObject = new JSONObject(value);
            final int style = jsonObject.getInt("style");
            final Activity activity = this.activity;
            if (activity instanceof CommonWebViewActivity && ((CommonWebViewActivity) activity).toolbar != null) {
                // Views may change only on the UI thread while bridge calls arrive on another
                // thread, hence the post.
                activity.runOnUiThread(() -> {
                    AppToolBar toolbar = ((CommonWebViewActivity) activity).toolbar;
                    // Style 2 selects the dark back arrow and black title; any other value selects
                    // the white ones.
                    toolbar.setLeftImgRes(style == 2 ? R.drawable.arrow_left_black : R.drawable.arrow_left_white);
                    toolbar.setTitleColor(ColorUtils.getColor(activity, style == 2 ? R.color.black : R.color.white));
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setupNavigationBarRightItem(final String value) {
        final Activity activity = this.activity;
        if (!(activity instanceof CommonWebViewActivity)) {
            return;
        }
        // A finishing or destroyed screen is skipped, so no view work is posted to it.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // The page names its right item ("title"; the value itself when it is no JSON); a tap
        // calls the page's onNavigationBarRightItemDidClicked.
        String title;
        try {
            title = new JSONObject(value).optString("title");
        } catch (Exception e) {
            title = value;
        }
        final String itemTitle = title;
        activity.runOnUiThread(() -> {
            AppToolBar toolbar = ((CommonWebViewActivity) activity).toolbar;
            // Checked again inside the task because the bar is read when the task runs, not when
            // the call arrived.
            if (toolbar == null) return;
            toolbar.setRightBtnTitle(itemTitle);
            toolbar.setRightTitleBtnVisibility(View.VISIBLE);
            toolbar.setOnRightTitleClickListener(new WebNavigationClickListener(this));
        });
    }

    @JavascriptInterface
    public void setupNavigationBarBackgroundColor(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            // Expects JSON such as {"color":"#FF3366"}; a missing key throws JSONException and
            // ends in the catch.
            String color = jsonObject.getString("color");

            Activity activity = this.activity;
            if (activity instanceof CommonWebViewActivity && ((CommonWebViewActivity) activity).toolbar != null) {
                // The page's colour string ("#RRGGBB" or "#AARRGGBB") colours the title bar.
                final int parsedColor = Color.parseColor(color);
                // The colour was parsed before posting, so a bad colour string throws
                // IllegalArgumentException inside this try and not inside the posted task on the
                // UI thread.
                activity.runOnUiThread(() -> ((CommonWebViewActivity) activity).toolbar.setBackgroundColor(parsedColor));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public int getRoomType() {
        // Returns -1 when no current room is held, otherwise that room's type.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();

        if (roomInfo != null) {
            return roomInfo.getType();
        }
        return -1;
    }

    @JavascriptInterface
    public long getRoomId() {
        // -1 likewise means no current room.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();

        if (roomInfo != null) {
            return roomInfo.getRoomId();
        }
        return -1;
    }


    @JavascriptInterface
    public String getRoomInfo() {
        // The whole current RoomInfo as Gson JSON, or an empty string when no room is held.
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();

        if (roomInfo != null) {
            String json = JsonConverter.gson.toJson(roomInfo);
            return json;
        }
        return "";
    }

    @JavascriptInterface
    public void openPersonPage(String jsonData) {
        // The argument is a bare numeric uid, not JSON; e.g. "10086" opens that profile, while
        // "abc" throws NumberFormatException and is only printed.
        LogUtil.i("JSInterface", "openPersonPage：" + jsonData);
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                long uid = Long.parseLong(jsonData);
                UserInfoNavigator.openUserInfo(activity, uid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void openRoom(String roomId) {
        LogUtil.i("JSInterface", "openRoom：" + roomId);
        if (!TextUtils.isEmpty(roomId)) {
            try {
                // As in openPersonPage, a non-numeric id is printed and ignored; a valid id enters
                // with fixed type and source values, not ones from the page.
                long roomUid = Long.parseLong(roomId);
                RoomNavigator.enterRoom(activity, roomUid, 6, null, 0, 0, null, 504);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the answer for the page's global onHttpResponse. The controller path tells the page
     * which request this answers, fail sets the error flag, result is the body and count is stored
     * as the error message. The Gson JSON is inserted into the script as an object literal.
     */
    public final void sendHttpResponse(String urlController, String result, String count, boolean fail) {
        JsResponseInfo info = new JsResponseInfo();
        info.setUrlController(urlController);
        info.setRequestError(fail);
        info.setBodyString(result);
        info.setErrorMsg(count);
        String json = JsonConverter.gson.toJson(info);
        String callJs = new StringBuilder().append("onHttpResponse(" + json + ")").toString();
        this.webView.evaluateJavascript(callJs, new JsCallback(0));
    }

    /**
     * Flattens a Gson-parsed map into string pairs: keys are cast to String and values are
     * converted with toString. A null map yields an empty map; a null value throws
     * NullPointerException, which httpRequest catches.
     */
    public static ArrayMap toArrayMap(Map map) {

        ArrayMap arrayMap = new ArrayMap();
        if (map != null) {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                arrayMap.put((String) entry.getKey(), entry.getValue().toString());
            }
        }
        return arrayMap;
    }

    /**
     * The log write is handed to TaskExecutors, so the bridge call returns without waiting for it.
     */
    @JavascriptInterface
    public void h5Log(int fileType, String fileName, String content,
                      final String urlController,
                      boolean upload) {
        // The page's line goes to the app's log at its level (fileType), under fileName as tag,
        // its error text after the message.
        TaskExecutors.execute(() -> LogUtil.doCustomLog(fileType, fileName,
                TextUtils.isEmpty(urlController) ? content : content + "\n" + urlController, false));
    }

    @JavascriptInterface
    public void halfScreenChat(String data) {
        // Empty data, invalid JSON or a missing uid all return without opening anything.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The chat with the user the page names ("uid").
        String account;
        try {
            account = new JSONObject(data).optString("uid");
        } catch (Exception e) {
            return;
        }
        if (TextUtils.isEmpty(account)) return;
        // Starting the session opens a screen, so it is posted to the UI thread.
        activity.runOnUiThread(() -> NimUIKit.startP2PSession(activity, account));
    }

    /**
     * Method 1 sends a POST and any other value a GET, to UriProvider.JAVA_WEB_URL with
     * urlController appended as is, with no separator added. The page gets its answer only through
     * onHttpResponse, never as a return value.
     */
    @JavascriptInterface
    public void httpRequest(final int method, final String urlController, String params, String headers) {
        ArrayMap<String, String> arrayMap;
        ArrayMap<String, String> commonParams;
        try {
            // Empty params or headers become null, which Gson turns into a null map and toArrayMap
            // into an empty one. A parse failure answers the page through sendHttpResponse with
            // the exception message and fail set.
            arrayMap = toArrayMap((Map) JsonConverter.gson.fromJson(StringFormatUtils.isEmpty(params) ? null : params, new CustomTypeToken().getType()));
            commonParams = toArrayMap((Map) JsonConverter.gson.fromJson(StringFormatUtils.isEmpty(headers) ? null : headers, new CustomTypeToken().getType()));
        } catch (Exception e) {
            e.printStackTrace();
            sendHttpResponse(urlController, "", e.getMessage(), true);
            return;
        }
        // The common device and app fields, the current uid and the ticket go with every request.
        commonParams.putAll(ParamsFactory.create());
        IAuthCore authCore = (IAuthCore) ServiceLocator.getService(IAuthCore.class);
        commonParams.put("uid", String.valueOf(authCore.getCurrentUid()));
        String ticket = authCore.getTicket();
        commonParams.put("ticket", ticket);
        String urlStr = UriProvider.JAVA_WEB_URL.concat(urlController);
        // Both callbacks pass the same controller back so the page can match the answer to its
        // request; an error sends an empty body with the exception message.
        if (method == 1) {
            OkHttpManager.getInstance().doPostRequest(urlStr, arrayMap, commonParams, new MyCallBack<String>() {
                @Override
                public void onError(Exception e) {
                    sendHttpResponse(urlController, "", e.getMessage(), true);
                }

                @Override
                public void onResponse(String response) {
                    sendHttpResponse(urlController, response, "", false);
                }
            });
        } else {
            OkHttpManager.getInstance().getRequest(urlStr, arrayMap, commonParams, new MyCallBack<String>() {
                @Override
                public void onError(Exception e) {
                    sendHttpResponse(urlController, "", e.getMessage(), true);
                }

                @Override
                public void onResponse(String response) {
                    sendHttpResponse(urlController, response, "", false);
                }
            });
        }
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void openSharePage(String shareEntity) {

        // The strings "undefined" and "null", which a script can pass for a missing argument,
        // count as empty, so the share entity the activity already holds is used.
        if (TextUtils.isEmpty(shareEntity) || "undefined".equalsIgnoreCase(shareEntity) || "null".equalsIgnoreCase(shareEntity)) {
            shareEntity = "";
        }
        Activity activity = this.activity;
        if (activity instanceof CommonWebViewActivity) {
            // The page's share entity (a WebViewInfo) replaces the one it gave before, then the share sheet opens.
            final String entity = shareEntity;
            activity.runOnUiThread(() -> {
                CommonWebViewActivity webActivity = (CommonWebViewActivity) activity;
                if (!entity.isEmpty()) {
                    try {
                        webActivity.shareInfo = JsonConverter.gson.fromJson(entity, WebViewInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A payload that fails to parse stops here: no share sheet opens and the
                        // earlier shareInfo stays as it was.
                        return;
                    }
                }
                webActivity.showShareSheet();
            });
        }
    }

    @JavascriptInterface
    public void openSharePage() {
        // Same as passing an empty entity, so the activity's stored share info is reused.
        openSharePage("");
    }

    /**
     * arouse 为 true 且带有 productId 时直接发起支付，否则打开钱包页
     */
    @JavascriptInterface
    public void openChargePage(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtil.d("JSInterface", "openChargePage >> data error : " + data);
            return;
        }
        final Context activity = this.activity;
        try {
            // E.g. {"productId":"gold_100","arouse":true} sets a charge item with that product and
            // starts an in-app purchase with request code -1. {"productId":"gold_100"} opens the
            // wallet instead, because a missing arouse counts as false.
            SafeJsonObject jsonObject = SafeJsonObject.parse(data);
            String productId = jsonObject.getStringOr("productId", "");
            boolean arouse;
            try {
                arouse = jsonObject.getBoolean("arouse");
            } catch (Exception e) {
                arouse = false;
            }
            if (arouse && StringFormatUtils.isNotEmpty(productId)) {
                Context activity2 = activity;
                if (activity2 instanceof CommonWebViewActivity) {
                    CommonWebViewActivity commonWebViewActivity = (CommonWebViewActivity) activity2;
                    ChargeItemInfo chargeItem = new ChargeItemInfo(0);
                    chargeItem.setChargeProdId(productId);
                    commonWebViewActivity.setChargeItem(chargeItem);
                    commonWebViewActivity.startGooglePay(-1, "inapp");
                }
                // This return also applies when the host is not a CommonWebViewActivity, so
                // nothing opens in that case.
                return;
            }
            LogUtil.d("JSInterface", "openChargePage startFromWeb");
            // SINGLE_TOP reuses a wallet screen already on top, and the extras mark the web page
            // as the recharge source.
            Intent intent = new Intent(activity, WalletActivity.class);
            intent.putExtra("RECHARGE_TYPE", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("REQ_TYPE", "web");
            intent.putExtra("TRACK_RECHARGE_SOURCE", 1);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openChargePage() {
        // The no-argument form opens the wallet through WalletActivity.start with 1, without the
        // extras that the JSON form sets.
        WalletActivity.start(activity, 1);
    }

    @JavascriptInterface
    public void refreshPea() {
        // Publishes value 0 under the REFRESH_WALLET key for whatever observes it.
        FlowContext.send("REFRESH_WALLET", 0);
    }

    @JavascriptInterface
    public void refreshMyWallet() {
        // Lets the hosting billing activity run its own post-purchase handling.
        activity.onPurchaseCompleted();
    }

    @JavascriptInterface
    public void refreshUserData() {
        // Calls the page's own global refreshUserData function.
        webView.evaluateJavascript("refreshUserData()", new JsCallback(0));
    }

    @JavascriptInterface
    public void showShareButton(final boolean show) {
        Activity activity = this.activity;
        if (!(activity instanceof CommonWebViewActivity)) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The share button is the title bar's right image (the share icon the white title
            // style shows); hiding it leaves the rest of the bar as it is.
            AppToolBar toolbar = ((CommonWebViewActivity) activity).toolbar;
            if (toolbar == null) return;
            if (show) {
                toolbar.setRightBtnImage(R.drawable.ic_share_white);
            } else {
                toolbar.setRightImageBtnVisibility(View.GONE);
            }
        });

    }

    @JavascriptInterface
    public String buildRequest(String controller) {
        try {
            // Any exception is printed and the page receives null instead of a string.
            String request = JniUtils.b(this.activity, controller);
            LogUtil.e("buildRequest:" + request);
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @JavascriptInterface
    public String extractResponse(String response) {
        try {
            // As in buildRequest, a failure gives the page null.
            return JniUtils.a(this.activity, response);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @JavascriptInterface
    public void sendMsgClick() {
    }

    @JavascriptInterface
    public void sendGiftClick() {
    }

    @JavascriptInterface
    public void sendGift(String data) {
        // Forwards the raw string, unparsed, to registered IRoomCoreClient clients under the
        // method name "sendWinGiftAllMic".
        Object[] args = {data};
        ServiceLocator.notifyClients(IRoomCoreClient.class, "sendWinGiftAllMic", args);
    }

    @JavascriptInterface
    public void startGooglePlay(String value, int requestCode) {

        Activity activity = this.activity;
        if (activity instanceof BaseWebViewActivity) {
            // Unlike openChargePage, here the page chooses the request code, and the host only
            // needs to be a BaseWebViewActivity.
            BaseMvpBillingActivity webViewActivity = (BaseWebViewActivity) activity;
            ChargeItemInfo chargeItem = new ChargeItemInfo(0);
            chargeItem.setChargeProdId(value);
            webViewActivity.setChargeItem(chargeItem);
            webViewActivity.startGooglePay(requestCode, "inapp");
        }
    }

    @JavascriptInterface
    public void verifyFace() {
        GuildMatchHelper helper = GuildMatchHelper.getInstance();
        // The identity screen opens only after the helper has handled the camera and audio
        // permissions.
        helper.withCameraAudioPermission(() -> {
            activity.startActivity(new Intent(activity, IdentityActivity.class));
            return null;
        });
    }

    @JavascriptInterface
    public void requestAudioChooser(long radio, int time) {
        Activity activity = this.activity;
        if (activity instanceof CommonWebViewActivity) {
            CommonWebViewActivity commonWebViewActivity = (CommonWebViewActivity) activity;
            // uploadType records which picker is pending, 2 for audio and 1 for images, before the
            // pick task runs on the UI thread.
            commonWebViewActivity.uploadType = 2;
            commonWebViewActivity.runOnUiThread(new AudioPickTask(commonWebViewActivity, radio, time));
        }
    }

    @JavascriptInterface
    public void requestAudioChooser() {
        // Passes -1 for both radio and time to the audio pick task.
        requestAudioChooser(-1, -1);
    }

    @JavascriptInterface
    public void requestImageChooser() {
        Activity activity = this.activity;
        if (activity instanceof CommonWebViewActivity) {
            CommonWebViewActivity commonWebViewActivity = (CommonWebViewActivity) activity;
            commonWebViewActivity.uploadType = 1;
            // Plain image choice passes -1 for both ratios, where requestImageChooserAndCrop
            // passes the page's ratios.
            commonWebViewActivity.runOnUiThread(new ImagePickTask(commonWebViewActivity, -1, -1, 1));
        }
    }

    @JavascriptInterface
    public void requestImageChooserAndCrop(int widthRatio, int heightRatio) {
        Activity activity = this.activity;
        if (activity instanceof CommonWebViewActivity) {
            CommonWebViewActivity commonWebViewActivity = (CommonWebViewActivity) activity;
            commonWebViewActivity.uploadType = 1;
            commonWebViewActivity.runOnUiThread(new ImagePickTask(commonWebViewActivity, widthRatio, heightRatio, 1));
        }
    }

    public final void sendImageChooserResult(String path) {
        // JSONObject.quote turns the path into an escaped JavaScript string literal, so quotes or
        // backslashes in it cannot break the call; e.g. a"b becomes "a\"b".
        String callJs = "onImageChooserResult(" + JSONObject.quote(path) + ")";
        this.webView.evaluateJavascript(callJs, new JsCallback(0));
    }

    public final void sendAudioChooserResult(String path, String length) {
        // Both values are quoted the same way, so the page receives the length as a string, not a
        // number.
        String callJs = "onAudioChooserResult(" +
                JSONObject.quote(path) +
                "," +
                JSONObject.quote(length) +
                ")";
        this.webView.evaluateJavascript(callJs, new JsCallback(0));
    }

    @JavascriptInterface
    public String purchaseEvent(float amount, String orderId, String isFirstCharge) {
        // The first-charge flag sent to both trackers comes from the cached wallet, and the page's
        // isFirstCharge string travels alongside it. After a first charge the flag is cleared
        // locally and EvaluateHelper.tryShowOnUidChange runs, so a second call reports false. With
        // no cached wallet both trackers get false. E.g. amount 9.99 returns "androidAdjust9.99".
        WalletInfo walletInfo = ((IPayCore) ServiceLocator.getService(IPayCore.class)).getCurrentWalletInfo();
        if (walletInfo != null) {
            AdjustTrackManager.INSTANCE.purchaseEvent(walletInfo.isFirstCharge(), amount, orderId, isFirstCharge);
            AppsFlyerUtil.INSTANCE.purchaseEvent(walletInfo.isFirstCharge(), amount, orderId, isFirstCharge);
            if (walletInfo.isFirstCharge()) {
                walletInfo.setFirstCharge(false);
                EvaluateHelper.INSTANCE.tryShowOnUidChange();
            }
        } else {
            AdjustTrackManager.INSTANCE.purchaseEvent(false, amount, orderId, isFirstCharge);
            AppsFlyerUtil.INSTANCE.purchaseEvent(false, amount, orderId, isFirstCharge);
        }
        return "androidAdjust" + amount;
    }

    @JavascriptInterface
    public String purchaseEvent(boolean firstCharge, float amount, String orderId, String isFirstCharge) {
        // In this overload the page supplies the first-charge flag itself, and no wallet state
        // changes.
        AdjustTrackManager.INSTANCE.purchaseEvent(firstCharge, amount, orderId, isFirstCharge);
        AppsFlyerUtil.INSTANCE.purchaseEvent(firstCharge, amount, orderId, isFirstCharge);
        return "androidAdjust" + amount;
    }

    @JavascriptInterface
    public void operateRightBtn(boolean status) {
        // Publishes the status under KEY_OPERATE_RIGHT_BTN for observers of that key.
        FlowContext.send("KEY_OPERATE_RIGHT_BTN", status);
    }

    @JavascriptInterface
    public String getPosition() {
        return String.valueOf(position);
    }

    @JavascriptInterface
    public String getRechargeTrackParams() {
        // The fields are read from the billing activity; any exception yields "{}", so the page
        // gets JSON in both cases.
        BaseMvpBillingActivity activity = this.activity;
        try {
            JSONObject trackParams = new JSONObject();
            trackParams.put("rechargeEntranceType", activity.getProductCategory());
            trackParams.put("rechargeSource", activity.getProductSubtype());
            trackParams.put("tgUid", activity.getChargeTime());
            return trackParams.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "{}";
    }

    @JavascriptInterface
    public String encryptSignKey(String data) {
        // Empty or null data returns "" without digesting.
        if (StringFormatUtils.isEmpty(data)) {
            return "";
        }
        try {
            // The digested text is data followed by the value JniUtils.getDk returns;
            // CharProgressionUtils.digest produces the result, and any exception yields "".
            String finalData = data.concat(JniUtils.getDk(this.activity));
            String result = CharProgressionUtils.digest(finalData);
            LogUtil.d("encryptSignKey : ".concat(result));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void operateFamily() {
        Activity activity = this.activity;
        if (activity instanceof CommonWebViewActivity) {
            // Value 3 is published under AUDIO_FAMILY_IDENTITY_CHANGE only when the host is a
            // CommonWebViewActivity.
            FlowExtKt.send("AUDIO_FAMILY_IDENTITY_CHANGE", 3);
        }
    }
}
