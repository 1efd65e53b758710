/*
 * Static helpers for the app: null-tolerant view visibility and enabled toggles, collection
 * emptiness checks, accessibility-service inspection, a persisted device id and a profile-install
 * timestamp writer. getDeviceId2 is the one stateful path: it fills the static deviceId under the
 * class lock and keeps it for the rest of the process, using the same preferences file and key as
 * generateDeviceId. FragmentSingerMemberBinding finds its required views through
 * findChildViewById. The later wrappers only forward to the earlier view helpers, so a change to a
 * helper changes every alias that calls it.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Trace;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;


import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class CollectionUtils
{
    public static Method asyncTraceEndMethod;
    public static String deviceId;
    public static Method isTagEnabledMethod;
    /**
     * Volatile, so a value written by one thread is seen by others without taking a lock.
     */
    public static volatile boolean reflectionAvailable = true;
    public static long traceTagApp;
    public static Method traceCounterMethod;
    
    static {
        // Starting empty makes the emptiness test in getDeviceId2 run the full lookup on its first
        // call.
        CollectionUtils.deviceId = "";
    }
    
    /**
     * Allocates a new Integer on every call instead of taking one from the Integer.valueOf cache,
     * so two results for the same number are never ==; compare them with equals.
     */
    public static final Integer boxInt(final int n) {
        return new Integer(n);
    }
    
    public static final void hideView(final View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
    
    public static final void setViewVisible(final View view, final boolean b) {
        if (view != null) {
            int visibility;
            if (b) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }
    }
    
    public static final void showView(final View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
    
    public static final void disableView(final View view) {
        if (view != null) {
            view.setEnabled(false);
        }
    }
    
    public static final void enableView(final View view) {
        if (view != null) {
            view.setEnabled(true);
        }
    }
    
    public static final void setViewSelected(final View view, final boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }
    
    /**
     * Appends colon-separated fields in the order eventTypes, feedbackType, flags, capabilities,
     * id, with the first four in lowercase hex; for example eventTypes 32 and feedbackType 1 begin
     * the text as "20:1:". A null builder or info throws NullPointerException.
     */
    public static void appendServiceInfo(final StringBuilder sb, final AccessibilityServiceInfo accessibilityServiceInfo) {
        sb.append(Integer.toHexString(accessibilityServiceInfo.eventTypes));
        sb.append(":");
        sb.append(Integer.toHexString(accessibilityServiceInfo.feedbackType));
        sb.append(":");
        sb.append(Integer.toHexString(accessibilityServiceInfo.flags));
        sb.append(":");
        sb.append(Integer.toHexString(accessibilityServiceInfo.getCapabilities()));
        sb.append(":");
        sb.append(accessibilityServiceInfo.getId());
    }
    
    /**
     * Searches each child subtree in child order and returns the first match, so the passed view's
     * own id is never matched. A view that is not a ViewGroup, or a group with no match, yields
     * null.
     */
    public static View findChildViewById(final int n, final View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup viewGroup = (ViewGroup)view;
        for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = viewGroup.getChildAt(i);
            final View viewById = child.findViewById(n);
            if (viewById != null) {
                return viewById;
            }
        }
        return null;
    }
    
    /**
     * Keeps at most 127 chars: a 200-char string returns indices 0 to 126, while a string of 127
     * or fewer returns unchanged. A null argument throws NullPointerException.
     */
    public static String truncateTo127(final String s) {
        if (s.length() <= 127) {
            return s;
        }
        return s.substring(0, 127);
    }
    
    /**
     * Overwrites any id already stored under "device_id"; apply() writes to disk in the
     * background, so the return value is usable before the write completes.
     */
    public static String generateDeviceId(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        final String randomUUID = UUID.randomUUID().toString();
        sharedPreferences.edit().putString("device_id", randomUUID).apply();
        return randomUUID;
    }

    /**
     * The first call resolves the id in this order: stored preference, a UUID derived from
     * ANDROID_ID, a UUID derived from the telephony device id, then a random UUID. Later calls
     * return the cached field without reading preferences.
     */
    public static String getDeviceId2(final Context context) {
        String result;
        synchronized (CollectionUtils.class) {
            if (StringFormatUtils.isEmpty(CollectionUtils.deviceId)) {
                if (context != null) {
                    final SharedPreferences sharedPreferences2 = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                    final String deviceId2 = sharedPreferences2.getString("device_id", (String)null);
                    UUID uuid;
                    // A stored value that is not a valid UUID string makes UUID.fromString throw
                    // IllegalArgumentException, which escapes this method.
                    if (deviceId2 != null) {
                        uuid = UUID.fromString(deviceId2);
                    }
                    else {
                        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        // This fixed ANDROID_ID value is not used as a source
                        if (!"9774d56d682e549c".equals(string)) {
                            // nameUUIDFromBytes gives a name-based UUID built from an MD5 hash, so
                            // the same input string always yields the same id.
                            uuid = UUID.nameUUIDFromBytes(string.getBytes(StandardCharsets.UTF_8));
                        }
                        else {
                            final String deviceId3 = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
                            if (deviceId3 != null) {
                                uuid = UUID.nameUUIDFromBytes(deviceId3.getBytes(StandardCharsets.UTF_8));
                            }
                            else {
                                // With neither source usable, the id is random and stays stable
                                // only because it is saved below.
                                uuid = UUID.randomUUID();
                            }
                        }
                        // Only newly derived ids are saved; an id read from preferences is not
                        // rewritten.
                        sharedPreferences2.edit().putString("device_id", uuid.toString()).apply();
                    }
                    if (uuid == null) {
                        CollectionUtils.deviceId = generateDeviceId(context);
                    }
                    else {
                        CollectionUtils.deviceId = uuid.toString();
                    }
                }
                else {
                    // Without a context the random id is neither read from nor saved to
                    // preferences, and because it is cached, later calls that do pass a context
                    // still return it.
                    CollectionUtils.deviceId = UUID.randomUUID().toString();
                }
            }
            result = CollectionUtils.deviceId;
        }
        return result;
    }
    
    public static boolean isListEmpty(final List list) {
        return list == null || list.size() == 0;
    }
    
    public static boolean isListNotEmpty(final List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Always returns a list, never null; it is empty when the setting is unset or empty.
     */
    public static ArrayList getEnabledAccessibilityServices(final Context context) {
        final ArrayList<ComponentName> list = new ArrayList<ComponentName>();
        final String string = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        if (!TextUtils.isEmpty((CharSequence)string)) {
            final TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
            simpleStringSplitter.setString(string);
            while (simpleStringSplitter.hasNext()) {
                final String next = simpleStringSplitter.next();
                if (!TextUtils.isEmpty((CharSequence)next)) {
                    // Each entry must be "package/class" with exactly one slash and both halves
                    // non-empty. For "a.b/.Svc:c.d/X:bad" two ComponentNames are added and "bad"
                    // is dropped, and the class part ".Svc" is passed on as written.
                    final String[] split = next.split("/");
                    if (split.length == 2 && !TextUtils.isEmpty((CharSequence)split[0]) && !TextUtils.isEmpty((CharSequence)split[1])) {
                        list.add(new ComponentName(split[0], split[1]));
                    }
                }
            }
        }
        return list;
    }
    
    /**
     * Checks are tried in order, and the first one that matches returns true. Any missing
     * ResolveInfo, ServiceInfo or ApplicationInfo gives false.
     */
    public static boolean isSystemAccessibilityService(final AccessibilityServiceInfo accessibilityServiceInfo) {
        final ResolveInfo resolveInfo = accessibilityServiceInfo.getResolveInfo();
        if (resolveInfo != null) {
            final ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo != null) {
                final ApplicationInfo applicationInfo = serviceInfo.applicationInfo;
                if (applicationInfo != null) {
                    // Uids below 10000 lie below the first uid Android assigns to ordinary apps.
                    if (applicationInfo.uid < 10000) {
                        return true;
                    }
                    // Ordinary installed apps have their code under /data/, so a non-empty source
                    // path elsewhere points to a preinstalled image.
                    if (!TextUtils.isEmpty((CharSequence)applicationInfo.sourceDir) && !applicationInfo.sourceDir.startsWith("/data/")) {
                        return true;
                    }
                    // seInfo is read by field name through ActivityStack.readField; a result that
                    // is not a String falls through to false.
                    final Object c = ActivityStack.readField("seInfo", ApplicationInfo.class, applicationInfo);
                    if (c instanceof String) {
                        final String s = (String)c;
                        return s.contains("partition=product") || s.contains("partition=system_ext");
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Lookup and access failures are only logged. An exception thrown by the traced method itself
     * is rethrown unwrapped: runtime exceptions directly, others through FailureUtils.rethrow.
     */
    public static void logTraceFailure(final Exception ex, final String s) {
        if (!(ex instanceof InvocationTargetException)) {
            Log.v("Trace", "Unable to call " + s + " via reflection", (Throwable)ex);
        }
        else {
            // The wrapped cause is what the reflectively called method itself threw.
            final Throwable cause = ex.getCause();
            if (!(cause instanceof RuntimeException)) {
                FailureUtils.rethrow(cause);
            }
            else {
                throw (RuntimeException)cause;
            }
        }
    }
    
    /**
     * Writes lastUpdateTime as one 8-byte big-endian long into a fixed file name inside the given
     * directory, replacing any earlier content.
     */
    public static void writeInstallTime(PackageInfo packageInfo, File file) {
        final File stampFile = new File(file, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        // Try-with-resources closes the stream on every path. An IOException is swallowed, which
        // can leave the file absent or partly written.
        try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(stampFile))) {
            stream.writeLong(packageInfo.lastUpdateTime);
        }
        catch (final IOException ignored) {
        }
    }

    /**
     * Members below are written from their callers: a null collection counts as empty, and the
     * view helpers join the callers' names to the helpers above.
     */
    public static boolean isEmpty(final Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(final Collection collection) {
        return !isEmpty(collection);
    }

    public static void show(final View view) {
        showView(view);
    }

    public static void hide(final View view) {
        hideView(view);
    }

    public static void setVisible(final View view, final boolean visible) {
        setViewVisible(view, visible);
    }

    public static void setGroupVisible(final View group, final boolean visible) {
        setViewVisible(group, visible);
    }

    /** Click guards: the callers disable the view and post a runnable that enables it again. */
    public static void disable(final View view) {
        disableView(view);
    }

    /**
     * Like the other click guards, this only sets enabled to false and leaves visibility
     * unchanged.
     */
    public static void constraintWidget(final View view) {
        disableView(view);
    }

    public static void markClicked(final View view) {
        disableView(view);
    }

    public static void lockClick(final View view) {
        disableView(view);
    }

    /**
     * AppCompatResources can load vector drawables on older API levels, and it returns null when
     * no drawable can be loaded.
     */
    public static Drawable getDrawable(final Context context, final int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Duplicates collapse and order is lost: {"a","b","a"} gives a set of size 2. A null array
     * throws NullPointerException.
     */
    public static Set<String> toSet(final String[] values) {
        return new HashSet<String>(Arrays.asList(values));
    }
}
