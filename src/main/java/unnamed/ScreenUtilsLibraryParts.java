/*
 * Static helpers for several separate jobs: building crash and ANR log records and reading them
 * back from their files, reading typed values from the key-value cache, making a login code
 * challenge, preloading banner pictures, checking the banned flags, parsing a model rule config
 * and caching its asset file, parsing version strings, filling EditorInfo fields, tinting
 * drawables, and showing popups and queued message dialogs. The methods do not call one another,
 * keep no state of their own and need no call order. Most of them reach into services held
 * elsewhere, such as the Facebook SDK context, the app context, the cache directory and the dialog
 * queue.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Priority;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.login.CodeChallengeMethod;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.call.guide.CallEndGuidePagesDialog;
import com.caltevio.mobile.ui.MainActivity;
import com.pelridor.xchat_core.bean.CallEndGuideInfo;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.dialogmanager.DialogDefinitions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The members of ScreenUtils that need classes not in the build yet (crash logs, banners, rule
 * sources, dialogs, EditorInfo and tint helpers), moved here unchanged; this file stays excluded.
 */
public abstract class ScreenUtilsLibraryParts {
    /**
     * Builds an ANR record from the given cause and call stack. The app version is the package's
     * versionName, or null when the SDK has no context or the package lookup fails. The timestamp
     * is in whole seconds, and the file name is "anr_log_" plus those seconds plus ".json", so a
     * timestamp of 1234 gives "anr_log_1234.json".
     */
    public static final CrashLogRecord createAnrLog(String cause, String callstack) {
        CrashLogRecord crashLogRecord = new CrashLogRecord();
        crashLogRecord.type = InstrumentData.Type.AnrReport;
        Context sdkContext = FacebookSdk.getApplicationContext();
        String packageName = sdkContext != null ? sdkContext.getPackageName() : null;
        String version = null;
        if (packageName != null) {
            // A NameNotFoundException is swallowed, so the record is still built, with a null app
            // version.
            try {
                PackageInfo packageInfo = sdkContext.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    version = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // just get the default version
            }
        }
        crashLogRecord.appVersion = version;
        crashLogRecord.cause = cause;
        crashLogRecord.stackTrace = callstack;
        crashLogRecord.timestamp = Long.valueOf(System.currentTimeMillis() / 1000);

        StringBuffer name = new StringBuffer("anr_log_")
                .append(String.valueOf(crashLogRecord.timestamp))
                .append(".json");
        crashLogRecord.fileName = name.toString();
        return crashLogRecord;
    }

    /**
     * Builds a crash record of the given type; the version and timestamp are worked out as in
     * createAnrLog. A null exception leaves both cause and stack trace null.
     */
    public static final CrashLogRecord createCrashLog(
            Throwable exception, InstrumentData.Type type) {
        CrashLogRecord crashLogRecord = new CrashLogRecord();
        crashLogRecord.type = type;
        Context sdkContext = FacebookSdk.getApplicationContext();
        String packageName = sdkContext != null ? sdkContext.getPackageName() : null;
        String version = null;
        if (packageName != null) {
            try {
                PackageInfo packageInfo = sdkContext.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    version = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // just get the default version
            }
        }
        crashLogRecord.appVersion = version;
        // The cause is the wrapped cause's string when there is one, otherwise the exception's own
        // toString().
        crashLogRecord.cause =
                exception == null ? null :
                        exception.getCause() == null ?
                                exception.toString() :
                                String.valueOf(exception.getCause());
        // Flattens the stack frames of the exception and then each cause in turn into one JSON
        // array of frame strings. The loop stops when getCause returns null or returns the same
        // throwable it was called on.
        String callstack = null;
        if (exception != null) {
            JSONArray callstackArray = new JSONArray();
            Throwable currException = exception;
            Throwable prevException = null;
            while (currException != null && currException != prevException) {
                StackTraceElement[] elements = currException.getStackTrace();
                for (StackTraceElement element : elements) {
                    callstackArray.put(element.toString());
                }
                prevException = currException;
                currException = currException.getCause();
            }
            callstack = callstackArray.toString();
        }
        crashLogRecord.stackTrace = callstack;
        crashLogRecord.timestamp = Long.valueOf(System.currentTimeMillis() / 1000);

        // The name starts with the type's own log prefix, so each crash type gets its own files;
        // parseCrashLogFile reads the type back from these prefixes.
        StringBuffer name = new StringBuffer()
                .append(type.getLogPrefix())
                .append(String.valueOf(crashLogRecord.timestamp))
                .append(".json");
        crashLogRecord.fileName = name.toString();
        return crashLogRecord;
    }

    /**
     * Rebuilds a record from a log file. The type comes from the first name prefix that matches,
     * checked in the order written; a name matching none gives Unknown.
     */
    public static final CrashLogRecord parseCrashLogFile(File file) {
        CrashLogRecord crashLogRecord = new CrashLogRecord();
        String name = file.getName();
        crashLogRecord.fileName = name;
        crashLogRecord.type = StringsKt.startsWith(name, "crash_log_", false) ?
                InstrumentData.Type.CrashReport :
                StringsKt.startsWith(name, "shield_log_", false) ?
                        InstrumentData.Type.CrashShield :
                        StringsKt.startsWith(name, "thread_check_log_", false) ?
                                InstrumentData.Type.ThreadCheck :
                                StringsKt.startsWith(name, "analysis_log_", false) ?
                                        InstrumentData.Type.Analysis :
                                        StringsKt.startsWith(name, "anr_log_", false) ?
                                                InstrumentData.Type.AnrReport :
                                                InstrumentData.Type.Unknown;
        // Only the file's name is passed to readJsonFile. When that returns null, the record keeps
        // just fileName and type, and every other field stays at its default.
        JSONObject jsonObject = FutureUtils.readJsonFile(name);
        if (jsonObject != null) {
            crashLogRecord.timestamp = jsonObject.optLong("timestamp", 0L);
            crashLogRecord.appVersion = jsonObject.optString("app_version", null);
            crashLogRecord.cause = jsonObject.optString("reason", null);
            crashLogRecord.stackTrace = jsonObject.optString("callstack", null);
            crashLogRecord.featureNames = jsonObject.optJSONArray("feature_names");
        }
        return crashLogRecord;
    }

    /**
     * The runtime type of the default picks the decoder: an Integer 5 leads to decodeInt(key, 5),
     * and a String goes through CacheUtil.getString. A default of any other type, such as a
     * Double, or null, is returned as it is, without reading the cache.
     */
    public static final Object getMmkvValue(Object defValue, String key) {
        if (defValue instanceof String) {
            return CacheUtil.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            int intValue = ((Number) defValue).intValue();
            return CacheUtil.getMmkv().decodeInt(key, intValue);
        } else if (defValue instanceof Boolean) {
            boolean b = (Boolean) defValue;
            return CacheUtil.getMmkv().decodeBool(key, b);
        } else if (defValue instanceof Float) {
            float f = ((Number) defValue).floatValue();
            return CacheUtil.getMmkv().decodeFloat(key, f);
        } else if (defValue instanceof Long) {
            long l = ((Number) defValue).longValue();
            return CacheUtil.getMmkv().decodeLong(key, l);
        } else {
            return defValue;
        }
    }

    /**
     * An invalid verifier is reported and gives null. PLAIN returns the verifier unchanged. Any
     * other method returns the SHA-256 digest of the verifier's bytes, Base64-encoded with flags
     * 11. Any exception on the way is rethrown wrapped in a FacebookException.
     */
    public static final String generateCodeChallenge(String codeVerifier, CodeChallengeMethod method) {
        if (isValidCodeVerifier(codeVerifier)) {
            if (method == CodeChallengeMethod.PLAIN) {
                return codeVerifier;
            } else {
                try {
                    byte[] bytes = codeVerifier.getBytes(Charsets.b);
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.update(bytes, 0, bytes.length);
                    String s = Base64.encodeToString(digest.digest(), 11);
                    return s;
                } catch (Exception e) {
                    throw new FacebookException(e);
                }
            }
        } else {
            CompositeCallbackHandler.reportInvalid("Invalid Code Verifier.");
            return null;
        }
    }

    public static void preloadBannerImages(List banners) {
        // The double negation amounts to banners.isEmpty(), so an empty list returns here. A null
        // list throws a NullPointerException.
        if (!(true ^ banners.isEmpty())) {
            return;
        }

        Context context = BasicConfig.INSTANCE.getAppContext();

        // Without an app context nothing is preloaded.
        if (context != null) {
            Iterator iterator = banners.iterator();
            while (iterator.hasNext()) {
                BannerInfo next = (BannerInfo)iterator.next();
                String bannerPic = next.getBannerPic();
                // Banners whose picture is null or empty are skipped.
                if (bannerPic != null && bannerPic.length() != 0) {
                    StringBuilder urlBuilder = new StringBuilder(bannerPic);
                    // "?imageslim" is added only when the URL has no query yet; the size and
                    // format suffix is added either way. So "a.jpg" becomes
                    // "a.jpg?imageslim|imageView2/0/w/864/h/1536/format/webp", while "a.jpg?x=1"
                    // only gets the "|imageView2/..." part.
                    if (!StringsKt.contains(bannerPic, "?", false)) {
                        urlBuilder.append("?imageslim");
                    }
                    urlBuilder.append("|imageView2/0/w/864/h/1536/format/webp");
                    String url = urlBuilder.toString();

                    // Each picture is loaded at IMMEDIATE priority into a PreloadRequestTarget, so
                    // it is cached rather than shown.
                    ImageRequestBuilder requestBuilder = (ImageRequestBuilder) com.bumptech.glide.a.b(context).c(context).j(url).g(CacheStrategy.DEFAULT);
                    Priority priority = Priority.IMMEDIATE;
                    requestBuilder = (ImageRequestBuilder) requestBuilder.priority(priority);
                    ListenerRegistry2 listenerRegistry2 = requestBuilder.listenerRegistry;
                    requestBuilder.into(new PreloadRequestTarget(listenerRegistry2), null, requestBuilder, CharProgressionUtils.callbackExecutor);
                }
            }
        }
    }

    /**
     * Reports true, after showing the violation_rule toast, when the banned map has true under key
     * "0" or key "3". A key that is missing or not a boolean counts as false, because getBoolean's
     * exception is swallowed. A null map also ends up false, since its NullPointerException is
     * caught the same way.
     */
    public static boolean isUserBanned() {
        ArrayMap cache = CacheHolder.cache;
        JSONObject jSONObject = ((BannedWordChecker) ServiceLocator.getInstance(BannedWordChecker.class)).getBannedMap();

        boolean z = false;

        try {
            z = jSONObject.getBoolean("0");
        } catch (Exception e) {
        }

        boolean z2 = false;

        try {
            z2 = jSONObject.getBoolean("3");
        } catch (Exception e2) {
        }

        if (z || z2) {
            Context context = BasicConfig.INSTANCE.getAppContext();
            ToastUtils.showToast(1, context.getResources().getString(
                    R.string.violation_rule));
            return true;
        }
        return false;
    }

    /**
     * A null config gives null. use_case, asset_uri, version_id and thresholds are required: a
     * missing one throws, and the outer catch then returns null. rules_uri may be absent, in which
     * case it is null.
     */
    public static RuleSource parseModelConfig(JSONObject optJSONObject) {
        RuleSource result = null;
        if (optJSONObject == null) {
            return null;
        }
        try {

            String optString = optJSONObject.getString("use_case");
            Objects.requireNonNull(optString);
            String optString2 = optJSONObject.getString("asset_uri");
            Objects.requireNonNull(optString2);
            String optString3 = optJSONObject.optString("rules_uri", null);
            int optInt = optJSONObject.getInt("version_id");
            JSONArray optJSONArray = optJSONObject.getJSONArray("thresholds");

            float[] thresholds = null;
            Set crashingObjects = CrashReporter.crashingObjects;
            // Thresholds are parsed only while neither ModelConfigManager's class nor its instance
            // is already in CrashReporter's crashing set; otherwise the rule source is built with
            // null thresholds.
            if (!crashingObjects.contains(ModelConfigManager.class)) {
                try {
                    if (!crashingObjects.contains(ModelConfigManager.INSTANCE) && optJSONArray != null) {
                        try {
                            thresholds = new float[optJSONArray.length()];
                            for (int i = 0; i < optJSONArray.length(); i++) {
                                // An entry that getString cannot read is skipped and keeps 0f.
                                // Text that is not a float throws NumberFormatException, which
                                // only the Throwable catch handles: it records the crash and drops
                                // all thresholds.
                                try {
                                    String string = optJSONArray.getString(i);
                                    thresholds[i] = Float.parseFloat(string);
                                } catch (JSONException e) {
                                    continue;
                                }
                            }
                        } catch (Throwable throwable) {
                            CrashReporter.recordCrash(ModelConfigManager.INSTANCE, throwable);
                            thresholds = null;
                        }
                    }
                } catch (Throwable throwable) {
                    CrashReporter.recordCrash(ModelConfigManager.class, throwable);
                    thresholds = null;
                }
            }
            result = new RuleSource(optString, optString2, optString3, optInt, thresholds);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The cache key is "<useCase>_<versionId>", so use case "x" at version 3 gives "x_3".
     */
    public static void cacheModelAsset(RuleSource ruleSource, ArrayList result) {
        DispatchCallback2 downloadFinishedCallback;
        File file;

        String str = ruleSource.useCase + "_" + ruleSource.versionId;
        File outputDir = RoomLogger.getCacheDirectory();

        if (outputDir != null) {
            File[] lsFiles = outputDir.listFiles();
            if (lsFiles != null && lsFiles.length != 0) {
                for (File eachFile : lsFiles) {
                    String fileName = eachFile.getName();
                    // drop files of older versions of the same use case
                    if (StringsKt.startsWith(fileName, ruleSource.useCase, false) && !StringsKt.startsWith(fileName, str, false)) {
                        eachFile.delete();
                    }
                }
            }
        }

        String fileUri = ruleSource.useCase + "_" + ruleSource.versionId;
        String url = ruleSource.assetUri;
        downloadFinishedCallback = new DispatchCallback2(1, result);
        file = new File(RoomLogger.getCacheDirectory(), fileUri);

        // When there is no asset URL or the file is already cached, the callback gets the file at
        // once; otherwise DownloadTask2 fetches the asset into it first.
        if (url == null || file.exists()) {
            downloadFinishedCallback.onFileReady(file);
        } else {
            new DownloadTask2(url, file, downloadFinishedCallback).execute(new String[0]);
        }
    }

    /**
     * Parses "major.minor.patch" with an optional "-prerelease" suffix: "1.2.3-beta" gives (1, 2,
     * 3, "beta") and "1.2.3" gives an empty prerelease. Null, blank, "1.2" or other non-matching
     * text gives null. A part too large for an int makes parseInt throw a NumberFormatException.
     */
    public static androidx.window.core.a build(String version) {
        if (version == null || StringsKt.isBlank(version)) {
            return null;
        }

        Matcher matcher = Pattern
                .compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")
                .matcher(version);
        if (matcher.matches()) {
            Integer major = null;
            String majorString = matcher.group(1);
            if (majorString != null) {
                major = Integer.parseInt(majorString);
            }
            if (major == null) {
                return null;
            }
            Integer minor = null;
            String minorString = matcher.group(2);
            if (minorString != null) {
                minor = Integer.parseInt(minorString);
            }
            if (minor == null) {
                return null;
            }
            Integer patch = null;
            String patchString = matcher.group(3);
            if (patchString != null) {
                patch = Integer.parseInt(patchString);
            }
            if (patch == null) {
                return null;
            }
            int patchResolved = patch;
            String prerelease = "";
            if (matcher.group(4) != null) {
                prerelease = matcher.group(4);
                Objects.requireNonNull(prerelease);
            }
            return new androidx.window.core.a(major, minor, patchResolved, prerelease);
        }

        return null;
    }

    public static HandlerWrapper createHandlerWrapper(Handler handler) {
        return new HandlerWrapper(handler);
    }

    public static CallEndGuidePagesDialog createCallEndGuideDialog(CallEndGuideInfo callEndGuideInfo, DispatchLambda function0, ActivityHelper function02) {
        return new CallEndGuidePagesDialog(callEndGuideInfo, function0, function02);
    }

    /**
     * From API 25 the platform helper sets the types. Before that, the array is stored in the
     * extras (created when null) under both the androidx and the older support-library keys, so
     * readers using either library find it.
     */
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        if (Build.VERSION.SDK_INT >= 25) {
            EditorInfoApi25.setContentMimeTypes(editorInfo, strArr);
            return;
        }
        Bundle bundle = editorInfo.extras;
        if (bundle == null) {
            bundle = new Bundle();
            editorInfo.extras = bundle;
        }
        bundle.putStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", strArr);
        editorInfo.extras.putStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", strArr);
    }

    /**
     * From API 30 the platform helper takes the text, null included. Below 30, null text throws
     * "newText". The selection is ordered so that start does not exceed end, and a start below 0
     * or an end past the text's length gives no text.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        int i;
        int i2;
        if (Build.VERSION.SDK_INT >= 30) {
            EditorInfoApi30.setInitialSurroundingText(editorInfo, charSequence);
        } else if (charSequence != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                EditorInfoApi30.setInitialSurroundingText(editorInfo, charSequence);
                return;
            }
            int i4 = editorInfo.initialSelStart;
            int i5 = editorInfo.initialSelEnd;
            if (i4 > i5) {
                i = i5;
            } else {
                i = i4;
            }
            if (i4 > i5) {
                i5 = i4;
            }
            int length = charSequence.length();
            if (i >= 0) {
                if (i5 <= length) {
                    // For the three input-type values checked here, no text is passed on.
                    int i0 = editorInfo.inputType & 4095;
                    if (i0 == 129 || i0 == 225 || i0 == 18) {
                        setSurroundingTextCompat(editorInfo, null, 0, 0);
                        return;
                    } else if (length <= 2048) {
                        setSurroundingTextCompat(editorInfo, charSequence, i, i5);
                        return;
                    } else {
                        // Longer text is cut to at most 2048 chars around the selection, about 80%
                        // before it. Example: length 5000 and selection 3000..3010 keep 1630 chars
                        // before and 408 after, which is text 1370..3418, with the new selection
                        // at 1630..1640.
                        int i6 = i5 - i;
                        // A selection longer than 1024 chars is dropped from the window: the text
                        // before and after it are joined, and the cursor falls where they meet.
                        if (i6 > 1024) {
                            i2 = 0;
                        } else {
                            i2 = i6;
                        }
                        int length2 = charSequence.length() - i5;
                        int i8 = 2048 - i2;
                        int min = Math.min(length2, i8 - Math.min(i, (int) (((double) i8) * 0.8d)));
                        int min2 = Math.min(i, i8 - min);
                        int i9 = i - min2;
                        // Moves an edge inward when it would split a surrogate pair, so no half
                        // character is passed on.
                        if (Character.isLowSurrogate(charSequence.charAt(i9))) {
                            i9++;
                            min2--;
                        }
                        if (Character.isHighSurrogate(charSequence.charAt((i5 + min) - 1))) {
                            min--;
                        }
                        int i10 = min2 + i2;
                        int i11 = i10 + min;
                        if (i2 != i6) {
                            charSequence = TextUtils.concat(charSequence.subSequence(i9, min2 + i9), charSequence.subSequence(i5, min + i5));
                        } else {
                            charSequence = charSequence.subSequence(i9, i11 + i9);
                        }
                        setSurroundingTextCompat(editorInfo, charSequence, min2, i10);
                        return;
                    }
                }
            }
            setSurroundingTextCompat(editorInfo, null, 0, 0);
        } else {
            throw new NullPointerException("newText");
        }
    }

    public static void setDrawableTint(Drawable drawable, ColorStateList colorStateList) {
        DrawableTintHelper.setTintList(drawable, colorStateList);
    }

    public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode mode) {
        DrawableTintHelper.setTintMode(drawable, mode);
    }

    /**
     * The popup's dark-mode flag is read from the context's current uiMode before it is shown.
     */
    public static void showPopup(Context context, int popupTitleRes, int popupMessageRes) {
        Constants2 popupDialog = new Constants2(context, popupTitleRes, popupMessageRes);
        PopupInfo popupInfo = new PopupInfo();
        boolean darkModeOn = (context.getResources().getConfiguration().uiMode & 48) == 32;
        popupInfo.isDarkMode = darkModeOn;
        popupDialog.popupInfo = popupInfo;
        popupDialog.show();
    }

    public static void showMessageDialog(FragmentActivity activity, String message, int durationSeconds, PopupReporter popupReporter) {
        // Nothing is queued for a finishing or destroyed activity, or for a null or empty message.
        if (activity.isFinishing() || activity.isDestroyed() || message == null || message.length() == 0) {
            return;
        }
        DialogDefinition messageDialog = DialogDefinitions.messageDialog;
        DialogGroup mainGroup = DialogGroups.mainGroup;
        // The dialog goes into the activity dialog queue under messageDialog's id and priority,
        // bound to MainActivity, so it is shown in its turn rather than at once.
        ActivityDialogQueue.getInstance().enqueue(messageDialog.id, MainActivity.class, messageDialog.priority, new MessageDialogAction(popupReporter, message, durationSeconds), new IndexedCallback(11));
    }
}
