/*
 * Routes in-app links to screens, web views, rooms and dialogs, and wraps reflection and
 * daemon-service start-up in small static helpers. routeUrl cuts a link at its first '?' to get a
 * route key and pulls out any url= value, then dispatchRoute switches on that key to start an
 * activity, enter a room or post a RouterInfo through FlowContext. A link starting with http also
 * opens a floating web view. The reflection helpers share CrashShieldHandler: once it flags
 * RouteUtils, each of them returns null without trying. setState is abstract and resetState does
 * nothing, so subclasses supply both.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.netease.nim.uikit.NimUIKit;
import com.caltevio.mobile.service.DaemonService;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageHistoryActivity;
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicListFragment;
import com.caltevio.mobile.ui.home.fragment.RankContributeListWealthItemFragment;
import com.caltevio.mobile.ui.match.dialog.MatchDialog;
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoModifyKtActivity;
import com.caltevio.mobile.ui.me.wallet.activity.GoldCoinAgentActivity;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity;
import com.caltevio.mobile.ui.message.activity.MsgActivityCenterActivity;
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RouterInfo;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public abstract class RouteUtils {

    /**
     * Does nothing on API level 27 or any level above 31; otherwise it starts DaemonService
     * directly.
     */
    public static void startDaemonService(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            return;
        }
        int v = 31;
        if (Build.VERSION.SDK_INT > v) {
            return;
        }

        Intent intent = new Intent(activity, DaemonService.class);
        // Below API 26 a plain startService is used; from 26 on, the start goes through
        // CompatUtils instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.startService(intent);
        } else {
            CompatUtils.startForegroundServiceFromActivity(activity, intent);
        }
    }

    public abstract void setState(boolean state);

    public void resetState(boolean state) {

    }

    /**
     * Skips the same API levels as startDaemonService, so a stop is only attempted where a start
     * could have happened.
     */
    public static void stopDaemonService(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            return;
        }
        int v = 31;
        if (Build.VERSION.SDK_INT > v) {
            return;
        }

        Intent intent = new Intent(context, DaemonService.class);
        context.stopService(intent);
    }

    /**
     * Returns the loaded class, or null when the class is absent or CrashShieldHandler has flagged
     * RouteUtils.
     */
    public static final Class loadClassOrNull(final String className) {
        if (CrashShieldHandler.isObjectCrashing(RouteUtils.class)) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, RouteUtils.class);
            return null;
        }
    }

    /**
     * Returns null instead of throwing when no public method with this name and these parameter
     * types exists.
     */
    public static final Method getMethodSafely(
            Class cls,
            String methodName,
            final Class... parameterTypes
    ) {
        if (CrashShieldHandler.isObjectCrashing(RouteUtils.class)) {
            return null;
        }
        try {
            // Class.getMethod only finds public methods, inherited ones included.
            return cls.getMethod(methodName, (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, RouteUtils.class);
            return null;
        }
    }

    /**
     * A null result can mean the call failed, the method returned null or the method is void.
     */
    public static final Object invokeMethodSafely(
            Class cls,
            Object obj,
            Method method,
            final Object... objArr
    ) {
        if (CrashShieldHandler.isObjectCrashing(RouteUtils.class)) {
            return null;
        }
        try {
            // These calls throw NullPointerException when cls or method is null; the outer catch
            // reports that and returns null.
            cls.getClass();
            method.getClass();
            // A null obj is passed through unchanged, which suits static methods; an obj that is
            // not an instance of cls fails the cast and is reported through CrashShieldHandler.
            if (obj != null)
                obj = cls.cast(obj);

            try {
                return method.invoke(obj, Arrays.copyOf(objArr, objArr.length));
            } catch (IllegalAccessException | InvocationTargetException unused) {
                return null;
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, RouteUtils.class);
            return null;
        }
    }

    /**
     * Returns false without routing when the context or link is null or the link is empty.
     */
    public static final boolean routeUrl(Context context, String str) {
        if (!(context == null || str == null || str.length() == 0)) {

            int i = 0;

            if (!str.contains("?")) {
                i = str.length();
            } else {
                i = str.indexOf("?");
            }


            String targetUrl = "";
            // Everything after the first "url=" is kept, later parameters included; without it the
            // target stays empty.
            if (str.contains("url=")) {
                int urlIndex = str.indexOf("url=");
                targetUrl = str.substring(urlIndex + "url=".length());
            }


            // Links coming through here are always dispatched with delay set to true.
            return dispatchRoute(context, str, targetUrl, true, i);
        }
        return false;
    }


    /**
     * index must lie between 0 and the route length, otherwise substring throws
     * StringIndexOutOfBoundsException.
     */
    public static boolean dispatchRoute(
            Context context,
            String route,
            String url,
            boolean delay,
            int index
    ) {
        // Only voicePage, livePage and callMatch set this to true; every other case returns false,
        // even when it opens a screen.
        boolean result = false;

        String key = route.substring(0, index);

        switch (key) {
            case "caltevio://mallHeadwear": {
                // The mall opens on its headwear tab.
                Intent mallIntent = new Intent(context, DressUpMallActivity.class);
                mallIntent.putExtra("MALL_TYPE", 0);
                context.startActivity(mallIntent);
            }
            break;

            case "caltevio://mallCar": {
                // The mall opens on its car tab.
                Intent mallIntent = new Intent(context, DressUpMallActivity.class);
                mallIntent.putExtra("MALL_TYPE", 1);
                context.startActivity(mallIntent);
            }
            break;

            case "caltevio://vip": {
                CommonWebViewActivity.start(context, BaseUrl.VIP_PRIVILEGE);
            }
            break;

            case "caltevio://roomPreviewPage": {
                int page = MsgActivityCenterActivity.DEFAULT_PAGE;
                CursorUtil.startRoomPreview(context, 1);
            }
            break;

            case "caltevio://msRoom":
            case "caltevio://voiceRoom":
            case "caltevio://live": {
                // The room id is the text after "tid=" up to the next '&'; it must pass
                // TimeUtils.isDigits before it is parsed, otherwise nothing happens.
                boolean isParams =
                        route.contains("tid=");
                if (isParams) {
                    int i =
                            route.indexOf("tid=");
                    String substr = route.substring(i).split("&")[0];
                    String tid = substr.replace("tid=", "");
                    if (TimeUtils.isDigits(tid)) {
                        boolean isVoiceRoom = route.contains("voiceRoom");
                        // The room type passed on is 3, 6 or 12, chosen by whether the route
                        // contains voiceRoom, live or msRoom, tested in that order.
                        if (isVoiceRoom) {
                            RoomNavigator.enterRoom(context, Long.parseLong(tid), 3, null, 0, 0, null, 504);

                        } else if (route.contains("live")) {
                            RoomNavigator.enterRoom(context, Long.parseLong(tid), 6, null, 0, 0, null, 504);

                        } else if (route.contains("msRoom")) {
                            RoomNavigator.enterRoom(context, Long.parseLong(tid), 12, null, 0, 0, null, 504);

                        }
                    }
                }
            }
            break;

            case "caltevio://voicePage": {
                int page = MainActivity.defaultTabIndex;
                MainActivity.start(context, 2);

                result = true;
            }
            break;

            case "caltevio://livePage": {
                int page = MainActivity.defaultTabIndex;
                MainActivity.start(context, 1);

                result = true;
            }
            break;

            // Instead of opening a screen, the match request is posted through FlowContext with
            // the full route, so its parameters reach the receiver.
            case "caltevio://callMatch": {
                RouterInfo routerInfo = new RouterInfo();
                routerInfo.setRouterPath(route);

                // With delay set, the three-argument send is used with 300L; otherwise the info is
                // sent at once.
                if (delay) {
                    FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routerInfo, 300L);
                } else {
                    FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routerInfo);
                }

                result = true;
            }
            break;

            case "caltevio://becomeWithdrawal": {
                int tab = MyIncomeActivity.defaultTabIndex;

                ValueLogHelper.openActivity(context, context, MyIncomeActivity.class);
            }
            break;

            case "caltevio://penaltyPage": {
                int page = PenaltyRecordActivity.initialPage;
                ValueLogHelper.openActivity(context, context, PenaltyRecordActivity.class);
            }
            break;

            // Posts the same way as callMatch but leaves the result false.
            case "caltevio://becomeLive": {
                RouterInfo routerInfo = new RouterInfo();
                routerInfo.setRouterPath(route);

                if (delay) {
                    FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routerInfo, 300L);
                } else {
                    FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routerInfo);
                }
            }
            break;

            // Opens the profile editor only when an IAuthCore service is found; without one the
            // route is ignored.
            case "caltevio://userEdit": {
                ArrayMap coreMap = ServiceLocator.instanceCache;
                IAuthCore authCore = (IAuthCore) CacheHolder.getService(IAuthCore.class);

                if (authCore != null) {
                    long uid = authCore.getCurrentUid();
                    openUserInfoModify(context, uid);
                }
            }
            break;

            case "caltevio://fullview": {
                CommonWebViewActivity.start(context, url);
            }
            break;

            // Unlike callMatch, this sets router type 1 and a fixed path, so any query parameters
            // on the route are not forwarded.
            case "caltevio://agentCharge": {
                RouterInfo routerInfo = new RouterInfo();
                routerInfo.setRouterType(1);
                routerInfo.setRouterPath("caltevio://agentCharge");
                if (delay) {
                    FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routerInfo, 300L);
                } else {
                    FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routerInfo);
                }
            }
            break;

            case "caltevio://agentList":
                ValueLogHelper.openActivity(context, context, GoldCoinAgentActivity.class);
                break;

            case "caltevio://rankList":
                RankContributeListActivity.startRankContributeList(context, RankContributeListActivity.DEFAULT_RANK_TYPE, 0);
                break;

            // Opens the wallet on recharge type 0 with refresh turned on and a tracking source of
            // -1.
            case "caltevio://chargePage": {
                WalletActivity.Companion.getClass();
                context.startActivity(new Intent(context, WalletActivity.class).putExtra("RECHARGE_TYPE", 0).putExtra("RECHARGE_REFRESH", true).putExtra("TRACK_RECHARGE_SOURCE", -1));
            }
            break;

            case "caltevio://charge": {
                DialogUtil.openRechargePageDefault(context, 0, null, -1, 0L, 78);
            }
            break;

            // Without an IAuthCore service the medal list opens for uid 0.
            case "caltevio://myMedal": {
                ArrayMap coreMap = ServiceLocator.instanceCache;
                IAuthCore service = (IAuthCore) CacheHolder.getService(IAuthCore.class);

                long uId = 0;
                if (service != null)
                    uId = service.getCurrentUid();

                MedalListActivity.start(context, uId);
            }
            break;

            case "caltevio://webview": {
                FloatWebViewActivity.Companion.start(context, url);
            }
            break;

            case "caltevio://chat": {
                boolean hasUid = route.contains("uid=");
                if (hasUid) {
                    int uidIndex = route.indexOf("uid=");
                    String substring = route.substring(uidIndex);
                    // The uid is everything after "uid=", so any text following the id, such as
                    // another parameter, fails the TimeUtils.isDigits check and no session opens.
                    String uid = substring.replace("uid=", "");

                    if (TimeUtils.isDigits(uid)) {
                        NimUIKit.startP2PSession(context, uid);
                    }
                }
            }
            break;

            // Does nothing when no Activity can be found from the given context.
            case "caltevio://showAdv": {
                Activity activity = ActivityUtil.findActivity(context);
                if (activity != null) {
                    // The rewarded ad is shown on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> RewardedAdManager.getInstance().show(activity, null));
                }
            }
            break;

        }

        // Runs after the switch, so a route beginning with http or https opens the floating web
        // view whatever key it produced.
        if (route.startsWith("http")) {
            FloatWebViewActivity.Companion.start(context, route);
        }

        return result;
    }

    /**
     * Builds the match dialog, sets up its popup options and shows it at once, returning the shown
     * dialog.
     */
    public static MatchDialog showMatchDialog(
            final androidx.fragment.app.FragmentActivity ctx,
            VideoCallInfo callInfo,
            final Function1 accept,
            final Function1 decline
    ) {
        // These getClass calls throw NullPointerException when callInfo, accept or decline is
        // null, before any dialog is built.
        callInfo.getClass();
        accept.getClass();

        decline.getClass();

        MatchDialog dialog =
                new MatchDialog(ctx, callInfo, accept, decline);

        PopupInfo pupInfo = new PopupInfo();

        Resources resources = ctx.getResources();
        int mode = resources.getConfiguration().uiMode;

        // Only the night bits of uiMode are compared; for example a uiMode of 0x21 masked with
        // 0x30 gives 0x20, which is UI_MODE_NIGHT_YES, so the dark theme is used.
        boolean isDarkMode = (mode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;

        pupInfo.isDarkTheme = isDarkMode;

        // Back dismisses the dialog, while touching outside it does not, and the popup is not
        // focusable.
        Boolean cancelable = true;
        pupInfo.dismissOnBack = cancelable;

        Boolean isTouchOutside = false;

        pupInfo.dismissOnTouchOutside = isTouchOutside;
        pupInfo.focusable = isTouchOutside;
        dialog.popupInfo = pupInfo;

        dialog.show();

        return dialog;
    }

    /**
     * Fails with NullPointerException on a null context before delegating to UserInfoNavigator.
     */
    public static final void openUserInfo(
            Context context,
            long j
    ) {
        context.getClass();
        UserInfoNavigator.open(context, j);
    }

    /**
     * Opens the profile editor for the given user id; a null context fails at the getClass check.
     */
    public static final void openUserInfoModify(
            Context context,
            long j
    ) {
        context.getClass();
        int i = UserInfoModifyKtActivity.NO_OPERATION;
        Intent intent = new Intent(context, UserInfoModifyKtActivity.class);
        // The editor reads the id from the USER_ID extra.
        intent.putExtra("USER_ID", j);
        context.startActivity(intent);

    }


}
