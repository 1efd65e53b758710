/*
 * Static helpers of several kinds. canGetInstalledApps builds on hasInstalledAppsPermission and
 * ensureOpFieldExists. startActivityWithFallback and unwrapSubIntent read a nested intent the same
 * way: from CompatApiHelper when CursorUtil.useCompatSubIntent() holds, else from the
 * "sub_intent_key" extra. The other helpers stand alone: a color blend, camera callback merging,
 * app-locale lookup, cursor column lookup, reflective method lookup, manifest parsing into
 * ManifestInfo, a version spec read from JSON, fragment factories and an activity start. The class
 * keeps no state of its own besides the static callbackManager.
 */
package unnamed;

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
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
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

/**
 * What RouteUtils held besides the app's routes: manifest and version parsing,
 * installed-apps permission checks, reflection and cursor helpers, and route helpers that nothing
 * calls. Kept here unchanged, out of the build.
 */
final class RouteUtilsLibraryParts {
    /**
     * One instance shared by all callers, made once when the class is loaded.
     */
    public static final ActivityCallbackManager callbackManager = new ActivityCallbackManager(0);

    /**
     * Casts target.target to BaseActivity2 and starts the intent there for a result. If that
     * throws anything, including a ClassCastException when the target is another type, it logs and
     * retries with the nested intent, one level deeper per failure. Example: A nests B and B nests
     * nothing; A throws, B is tried, and if B throws too the result is false.
     */
    public static boolean startActivityWithFallback(int requestCode, TaggedHolder target, Intent intent) {
        try {
            ((BaseActivity2) target.target).startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            // Same nested-intent lookup as unwrapSubIntent; requestCode and target stay the same
            // across retries.
            Intent subIntent = CursorUtil.useCompatSubIntent() ?
                    (Intent) CompatApiHelper.getSubIntent(intent) :
                    intent.getParcelableExtra("sub_intent_key");
            if (subIntent == null) {
                return false;
            } else {
                return startActivityWithFallback(requestCode, target, subIntent);
            }
        }
    }

    // Interpolates each byte of two packed 32-bit colors separately.
    public static int blendColors(long j, long j1, float percent) {
        // Each channel is masked out of the long as one byte, so a color passed as an unsigned
        // value such as 0xFF102030L is read without sign trouble.
        long av = (j >> 24) & 255;
        long ar = (j >> 16) & 255;
        long ag = (j >> 8) & 255;
        long ab = (j) & 255;

        long bv = (j1 >> 24) & 255;
        long br = (j1 >> 16) & 255;
        long bg = (j1 >> 8) & 255;
        long bb = j1 & 255;

        int v, r, g, b;
        // Each channel is a + (b - a) * percent, with the product cut toward zero. For a = 16, b =
        // 48 and percent 0.5 the result is 32. Percent 0 keeps the first color and 1 gives the
        // second.
        v = (int) (av + (int) ((bv - av) * percent));
        r = (int) (ar + (int) ((br - ar) * percent));
        g = (int) (ag + (int) ((bg - ag) * percent));
        b = (int) (ab + (int) ((bb - ab) * percent));
        // Shifting the first channel by 24 puts it in the int's sign bit, so a blend whose top
        // byte is 128 or more comes out negative, as packed ARGB ints usually do.
        return (v << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * An empty list gives a no-op callback, and a one-entry list gives that entry itself,
     * unwrapped. Two or more are wrapped together in a CompositeStateCallback over the same list.
     */
    public static CameraDevice.StateCallback combineStateCallbacks(final ArrayList callbacks) {
        return callbacks.isEmpty() ? new NoOpCameraStateCallback() :
                callbacks.size() == 1 ? (CameraDevice.StateCallback) callbacks.get(0) :
                        new CompositeStateCallback(callbacks);
    }

    /**
     * On API 33 and up, the per-app locales come from the "locale" system service through
     * LocaleManagerUtils, and a missing service gives LocaleListWrapper.EMPTY. Older versions
     * build the list from the tag string that RoomNavigator.getLanguageTags returns.
     */
    public static LocaleListWrapper getAppLocale(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            Object localeManager = context.getSystemService("locale");
            if (localeManager != null) {
                LocaleList localeList = LocaleManagerUtils.getApplicationLocales2(localeManager);
                return new LocaleListWrapper(new LocaleListPlatformWrapper(localeList));
            } else {
                return LocaleListWrapper.EMPTY;
            }
        } else {
            String bcp47Tag = RoomNavigator.getLanguageTags(context);
            return LocaleListWrapper.fromLanguageTags(bcp47Tag);
        }
    }

    public static final int findColumnIndex(SqliteStatementWrapper cursor, String str) {
        // A null cursor throws NullPointerException here, before any lookup.
        cursor.getClass();
        int indexOf = CursorUtil.getColumnIndex(cursor, str);
        // A negative index means there is no such column. All names are gathered in column order
        // so that ErrorHelper.fail can list them next to the missing name. If that call returns, 0
        // is given back in place of an index.
        if (indexOf < 0) {
            int columnCount = cursor.getColumnCount();
            ArrayList arrayList = new ArrayList(columnCount);
            for (int i = 0; i < columnCount; i++) {
                arrayList.add(cursor.getColumnName(i));
            }
            ErrorHelper.fail(93, "Column '", str, "' does not exist. Available columns: [",
                    CollectionsKt.H(arrayList, null, null, null, null, 63));
            return 0;
        } else {
            return indexOf;
        }
    }

    public static final Method getDeclaredMethodSafely(
            Class cls,
            String methodName,
            final Class... parameterTypes
    ) {
        // While RouteUtils.class is listed in CrashReporter.reportedObjects, no lookup is tried
        // and the result is null.
        if (CrashReporter.reportedObjects.contains(RouteUtils.class)) {
            return null;
        }
        try {
            // The varargs array is copied before the lookup. Only methods declared by cls itself
            // are found, not inherited ones.
            return cls.getDeclaredMethod(methodName, (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Throwable th) {
            CrashReporter.recordCrash(RouteUtils.class, th);
            return null;
        }
    }

    /**
     * Follows the chain of nested intents to the innermost one: A nesting B nesting C gives C, and
     * an intent with nothing nested comes back as is.
     */
    public static Intent unwrapSubIntent(Intent intent) {
        Intent subIntent = CursorUtil.useCompatSubIntent() ?
                (Intent) CompatApiHelper.getSubIntent(intent) :
                intent.getParcelableExtra("sub_intent_key");
        if (subIntent != null) {
            return unwrapSubIntent(subIntent);
        } else
            return intent;
    }

    /**
     * True only if every bit of sources is set in the event's source. Sources 0x3 against an event
     * source 0x1 gives false, and sources 0 always gives true.
     */
    public static boolean hasSourceFlags(MotionEvent event, int sources) {
        return (event.getSource() & sources) == sources;
    }

    /**
     * Three cases. Where hasInstalledAppsPermission finds a runtime permission, the answer is
     * whether it is granted. Outside a vendor ROM, or where app ops are unsupported, access is
     * assumed. Otherwise the app op is checked for this app's uid and package.
     */
    public static boolean canGetInstalledApps(Context context) {
        if (hasInstalledAppsPermission(context)) {
            String permission = "com.android.permission.GET_INSTALLED_APPS";
            return PermissionUtils3.hasPermission(context, permission);
        } else if (!ObjectStringifier.isVendorRom()) {
            return true;
        } else {
            // Only looks the op constant up; a missing one is logged, and this method goes on the
            // same way either way.
            ensureOpFieldExists();
            if (!ObjectStringifier.isAppOpsSupported()) {
                return true;
            } else {
                Handler handler = PermissionUtils3.handler;
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                String string = context.getApplicationContext().getPackageName();
                int i = applicationInfo.uid;
                try {
                    Class<?> cls = Class.forName(AppOpsManager.class.getName());
                    int intValue;
                    try {
                        Class<?> cls2 = Integer.class;
                        // A static field ignores the object passed to Field.get, so cls2 only
                        // fills that slot. When the field is missing, the op code falls back to
                        // the fixed 10022.
                        Field field = cls.getDeclaredField("OP_GET_INSTALLED_APPS");
                        intValue = ((Integer) field.get(cls2)).intValue();
                    } catch (NoSuchFieldException e2) {
                        e2.printStackTrace();
                        intValue = 10022;
                    }

                    // Called by reflection with the op, this app's uid and its package name. A
                    // result of 0, AppOpsManager.MODE_ALLOWED, means access; any other mode means
                    // none.
                    Integer num = (Integer) cls
                            .getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class})
                            .invoke(appOpsManager, new Object[]{Integer.valueOf(intValue), Integer.valueOf(i), string});

                    if (num.intValue() == 0)
                        return true;
                    else
                        return false;
                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException |
                        IllegalAccessException | RuntimeException unused) {
                    // Any reflection failure counts as allowed. So does a RuntimeException, such
                    // as one from a null result.
                    return true;
                }
            }
        }
    }

    /**
     * Asks the package manager of ActivityStack.getCurrent() for activities that match the intent,
     * limited by MATCH_DEFAULT_ONLY to those taking the default category. One or more matches
     * means true.
     */
    public static boolean canResolveIntent(Intent intent) {
        int flags = PackageManager.MATCH_DEFAULT_ONLY;
        return ActivityStack.getCurrent().getPackageManager().queryIntentActivities(intent, flags).size() > 0;
    }

    /**
     * Checks by reflection that AppOpsManager declares OP_GET_INSTALLED_APPS. The field is neither
     * kept nor returned, and a missing class or field only prints a stack trace.
     */
    public static void ensureOpFieldExists() {
        String className = AppOpsManager.class.getName();
        try {
            Field declaredField = Class.forName(className)
                    .getDeclaredField("OP_GET_INSTALLED_APPS");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (NoSuchFieldException e) {
            e.printStackTrace();

        }
    }

    public static boolean hasInstalledAppsPermission(Context context) {
        String permissionName = "com.android.permission.GET_INSTALLED_APPS";
        try {
            // If the platform defines the permission, it counts only when its base protection is
            // dangerous, that is, granted at run time. An undefined permission throws
            // NameNotFoundException and falls through to the settings check.
            PermissionInfo permInfo = context
                    .getPackageManager()
                    .getPermissionInfo(permissionName, 0);
            if (permInfo != null) {
                // From API 28, getProtection gives the base level directly. Before that, the base
                // level is masked out of protectionLevel, which also holds flag bits.
                Boolean isAfterAndroidP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
                if (isAfterAndroidP) {
                    if (permInfo.getProtection() != PermissionInfo.PROTECTION_DANGEROUS)
                        return false;
                } else {
                    int level = PermissionInfo.PROTECTION_MASK_BASE & permInfo.protectionLevel;
                    if (level != PermissionInfo.PROTECTION_DANGEROUS)
                        return false;
                }
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // A secure setting of exactly 1 means the runtime permission is in force. Any other
            // value, or no setting at all, gives false.
            int settingValue = Settings.Secure.getInt(context.getContentResolver(), "oem_installed_apps_runtime_permission_enable");
            if (settingValue == 1)
                return true;
            else
                return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The arguments go into a Bundle set on the fragment, under DYNAMIC_TYPE and QUERY_UID, so
     * they are kept when the system recreates the fragment.
     */
    public static DynamicListFragment newDynamicListFragment(int i, long j) {
        DynamicListFragment dynamicListFragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DYNAMIC_TYPE", i);
        bundle.putLong("QUERY_UID", j);
        dynamicListFragment.setArguments(bundle);
        return dynamicListFragment;
    }

    /**
     * Same pattern: the rank type and day type go under RANK_TYPE and RANK_DAY_TYPE.
     */
    public static RankContributeListWealthItemFragment newRankListFragment(int i, int i2) {
        RankContributeListWealthItemFragment rankContributeListWealthItemFragment = new RankContributeListWealthItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("RANK_TYPE", i);
        bundle.putInt("RANK_DAY_TYPE", i2);
        rankContributeListWealthItemFragment.setArguments(bundle);
        return rankContributeListWealthItemFragment;
    }

    /**
     * Reads the binary AndroidManifest.xml of the asset set named by cookie id. It walks every
     * start tag at any depth and fills ManifestInfo with the package, each uses-permission
     * variant, the application, activities and aliases, and services.
     */
    public static ManifestInfo parseManifest(Context context, int id) throws IOException, XmlPullParserException {
        ManifestInfo info = new ManifestInfo(0);
        AssetManager assets = context.getAssets();
        XmlResourceParser xrp = assets.openXmlResourceParser(id, "AndroidManifest.xml");

        // A do-while loop, so the parser's current event is examined before the first call to
        // next. The walk stops at END_DOCUMENT.
        do {
            int eventType = xrp.getEventType();
            if (eventType == XmlResourceParser.START_TAG) {
                String tagName = xrp.getName();
                Boolean eq;
                String attrNS = "http://schemas.android.com/apk/res/android";
                if (TextUtils.equals("manifest", tagName)) {
                    String attrName = null;
                    // The package attribute has no namespace, so it is read with a null one,
                    // unlike the android: attributes below.
                    String attrValue = xrp.getAttributeValue(attrName, "package");
                    info.packageName = attrValue;
                }
                if (TextUtils.equals("uses-sdk", tagName)) {
                    String attrValue = "minSdkVersion";
                    int attrVal = xrp.getAttributeIntValue(attrNS, attrValue, 0);
                }
                if (TextUtils.equals("uses-permission", tagName) ||
                        TextUtils.equals("uses-permission-sdk-23", tagName) ||
                        TextUtils.equals("uses-permission-sdk-m", tagName)) {

                    PermissionEntry permission = new PermissionEntry();
                    String attrValue = xrp.getAttributeValue(attrNS, "name");

                    permission.name = attrValue;
                    String attrName = "maxSdkVersion";
                    // Absent attributes take defaults: maxSdkVersion becomes Integer.MAX_VALUE,
                    // meaning no upper bound, and usesPermissionFlags becomes 0.
                    int attrInt = xrp.getAttributeIntValue(attrNS, attrName, Integer.MAX_VALUE);

                    permission.maxSdkVersion = attrInt;
                    int attrValue1 = xrp.getAttributeIntValue(attrNS, "usesPermissionFlags", 0);

                    permission.usesPermissionFlags = attrValue1;

                    ArrayList permissions = (ArrayList) info.permissions;
                    permissions.add(permission);
                }
                if (TextUtils.equals("application", tagName)) {
                    // A later application tag replaces an earlier one. Only
                    // requestLegacyExternalStorage is stored, and it is false when absent.
                    ApplicationEntry application = new ApplicationEntry(0, false);

                    String value = xrp.getAttributeValue(attrNS, "name");

                    boolean attr = xrp.getAttributeBooleanValue(attrNS, "requestLegacyExternalStorage", false);
                    application.requestLegacyExternalStorage = attr;
                    info.application = application;
                }
                eq = TextUtils.equals("activity", tagName);

                if (eq || TextUtils.equals("activity-alias", tagName)) {
                    // Activities and aliases share one list. Each entry keeps only
                    // supportsPictureInPicture, which is false when absent.
                    ActivityEntry activityEntry = new ActivityEntry();
                    String name = xrp.getAttributeValue(attrNS, "name");
                    String attrValue = "supportsPictureInPicture";
                    boolean inPicture = xrp.getAttributeBooleanValue(attrNS, attrValue, false);

                    activityEntry.supportsPictureInPicture = inPicture;
                    ArrayList activities = (ArrayList) info.activities;
                    activities.add(activityEntry);
                }

                eq = TextUtils.equals("service", tagName);
                if (eq) {
                    // Services keep their name and permission; either is null when its attribute
                    // is absent.
                    ServiceEntry serviceEntry = new ServiceEntry();
                    String attrValue = xrp.getAttributeValue(attrNS, "name");
                    serviceEntry.name = attrValue;
                    String attrName = "permission";
                    String permission = xrp.getAttributeValue(attrNS, attrName);
                    serviceEntry.permission = permission;

                    ArrayList services = (ArrayList) info.services;
                    services.add(serviceEntry);
                }
            }
        } while (xrp.next() != XmlResourceParser.END_DOCUMENT);

        // Reached only when the walk ends normally; an IOException or XmlPullParserException from
        // next goes to the caller.
        xrp.close();

        return info;
    }

    /**
     * Gives null unless the name, run through StringsKt.J with "|", yields exactly two entries.
     * The entries picked by CollectionsKt.E and CollectionsKt.I must also both be non-empty by
     * DeepLinkBuilder.isEmpty.
     */
    public static SdkVersionSpec parseVersionSpec(JSONObject jSONObject) {
        // A null object throws NullPointerException here.
        jSONObject.getClass();
        String optString = jSONObject.optString("name");
        if (!DeepLinkBuilder.isEmpty(optString)) {

            optString.getClass();
            String[] strArr = {"|"};

            List J = StringsKt.J(optString, strArr, 0, 6);

            if (J.size() == 2) {
                String str = (String) CollectionsKt.E(J);
                String str2 = (String) CollectionsKt.I(J);
                if (!DeepLinkBuilder.isEmpty(str) && !DeepLinkBuilder.isEmpty(str2)) {
                    String optString2 = jSONObject.optString("url");
                    if (!DeepLinkBuilder.isEmpty(optString2)) {
                        Uri.parse(optString2);
                    }
                    // Without a versions array, the spec's array is null; otherwise it holds one
                    // int per entry.
                    JSONArray optJSONArray = jSONObject.optJSONArray("versions");
                    int[] iArr = null;
                    if (optJSONArray != null) {
                        int length = optJSONArray.length();
                        iArr = new int[length];
                        for (int i = 0; i < length; i++) {
                            // Each entry is read as an int, and a -1 result is tried again as a
                            // decimal string. Text that isn't a number stays -1, so [5, "x"] gives
                            // [5, -1], and a literal -1 cannot be told apart from a bad entry.
                            int optInt = optJSONArray.optInt(i, -1);
                            if (optInt == -1) {
                                String optString3 = optJSONArray.optString(i);
                                if (!DeepLinkBuilder.isEmpty(optString3)) {
                                    try {
                                        optString3.getClass();
                                        optInt = Integer.parseInt(optString3);
                                    } catch (NumberFormatException unused) {
                                        FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
                                        optInt = -1;
                                    }
                                }
                            }
                            iArr[i] = optInt;
                        }
                    }
                    return new SdkVersionSpec(iArr, str, str2);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Throws NullPointerException on a null activity or chat. Otherwise it starts
     * PaidMessageHistoryActivity with the chat under PAID_MSG_HISTORY_CHAT, asking for no result.
     */
    public static void openPaidMessageHistory(final MainActivity context0, String paidMsgHistoryChat) {
        context0.getClass();
        paidMsgHistoryChat.getClass();

        Intent intent = new Intent(context0, PaidMessageHistoryActivity.class);
        intent.putExtra("PAID_MSG_HISTORY_CHAT", paidMsgHistoryChat);
        context0.startActivity(intent);

    }
}
