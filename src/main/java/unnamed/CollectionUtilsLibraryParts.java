/*
 * Static helpers in five groups: a comma-separated summary of this process and its parent read
 * from process status records; installing a startup profile from the APK's assets into the device
 * profile directory, skipped when a stamp file matches the package's last update time; resuming a
 * continuation through its dispatcher or inline on the current thread's event loop; platform
 * tracing calls that use the public API from SDK 29 and cached reflective Trace methods below it;
 * and themed drawable loading with fallbacks. The trace and drawable helpers share static fields
 * of CollectionUtils, and in this file traceTagApp is assigned only inside isTraceEnabled, so
 * before SDK 29 the other trace calls pass whatever that field holds until isTraceEnabled has run
 * once.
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

import com.caltevio.mobile.ui.match.GuildMatchHelper;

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
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Members moved unchanged out of CollectionUtils: they rest on library internals (kotlinx.coroutines,
 * androidx.profileinstaller, androidx.tracing, appcompat resource loading) or on excluded classes, so
 * this file stays in build-excludes.txt until those are available.
 */
public abstract class CollectionUtilsLibraryParts
{
    public static final ProductSpec reusableClaimedSentinel;
    public static final ProductSpec undefinedSentinel;
    public static final ModuleParams coroutineKey;
    static {
        // Each sentinel is a distinct instance built once when the class loads, so no two of them
        // are ever the same object.
        undefinedSentinel = new ProductSpec("UNDEFINED");
        reusableClaimedSentinel = new ProductSpec("REUSABLE_CLAIMED");
        coroutineKey = new ModuleParams(17);
    }
    /**
     * The result is empty unless this process's own status can be read and names a parent other
     * than pid 0 and other than itself.
     */
    public static String getPidChainInfo() {
        final StringBuilder sb = new StringBuilder();
        final int myPid = android.os.Process.myPid();
        final ProcessInfo processStatus = xj.readProcessStatus(myPid);
        if (processStatus == null) {
            return sb.toString();
        }
        final int parentPid = processStatus.ppid;
        if (parentPid == 0) {
            return sb.toString();
        }
        // A parent pid equal to our own would only read the same record twice, so nothing is
        // reported.
        if (parentPid == myPid) {
            return sb.toString();
        }
        // Own part first: pid, name, then state and parent pid through LogFormatter.appendParts
        // with comma separators.
        sb.append(myPid);
        sb.append(",");
        sb.append(processStatus.name);
        sb.append(",");
        LogFormatter.appendParts(sb, processStatus.state, ",", parentPid, ",");
        // The parent's uid, state and name follow only when its status can be read; otherwise the
        // string ends after the last separator passed to appendParts.
        final ProcessInfo processStatus2 = xj.readProcessStatus(parentPid);
        if (processStatus2 != null) {
            sb.append(processStatus2.uid);
            sb.append(",");
            sb.append(processStatus2.state);
            sb.append(",");
            sb.append(processStatus2.name);
        }
        return sb.toString();
    }
    
    /**
     * Every exit path calls ProfileVerificationWriter.write, with true only when a profile was
     * written on a forced call.
     */
    public static void installProfile(final Context context, final Executor executor, final Decoder decoder, final boolean force) {
        final Context applicationContext = context.getApplicationContext();
        final String packageName = applicationContext.getPackageName();
        final ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        final AssetManager assets = applicationContext.getAssets();
        final String apkName = new File(applicationInfo.sourceDir).getName();
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        }
        catch (final PackageManager.NameNotFoundException ex) {
            // Without package info there is no update time to compare or stamp, so the decoder
            // gets code 7 with the exception and nothing is installed.
            decoder.onResult(7, ex);
            ProfileVerificationWriter.write(context, false);
            return;
        }
        final File filesDir = context.getFilesDir();
        // A forced call skips the stamp check and always tries to write.
        if (!force) {
            final File stampFile = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean upToDate = false;
            if (stampFile.exists()) {
                Long writtenFor;
                // The stamp file holds a single long; a failed read counts as no stamp, so the
                // profile is written again.
                try (DataInputStream stream = new DataInputStream(new FileInputStream(stampFile))) {
                    writtenFor = stream.readLong();
                }
                catch (final IOException ex) {
                    writtenFor = null;
                }
                if (writtenFor != null) {
                    // An app update changes lastUpdateTime, so an older stamp no longer matches
                    // and the profile is reinstalled; a match reports code 2 to the decoder.
                    upToDate = writtenFor == packageInfo.lastUpdateTime;
                    if (upToDate) {
                        decoder.onResult(2, null);
                    }
                }
            }
            if (upToDate) {
                Log.d("ProfileInstaller", "Skipping profile installation for " + context.getPackageName());
                ProfileVerificationWriter.write(context, false);
                return;
            }
        }
        Log.d("ProfileInstaller", "Installing profile for " + context.getPackageName());
        // The device's current-profile path for user 0 and this package, which the writer targets.
        final File profileFile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
        final ProfileDeviceWriter writer = new ProfileDeviceWriter(assets, executor, decoder, apkName, profileFile);
        boolean written;
        // An unsupported writer leaves written false, so no stamp is saved and the next call tries
        // again.
        if (!writer.isSupported()) {
            written = false;
        }
        else {
            // Read, transcode and write run in that order on the instance returned by read.
            final ProfileDeviceWriter readWriter = writer.read();
            readWriter.transcode();
            written = readWriter.write();
            // The stamp is saved only after a successful write, so a failed write is retried on
            // the next call.
            if (written) {
                writeInstallTime(packageInfo, filesDir);
            }
        }
        ProfileVerificationWriter.write(context, written && force);
    }
    
    public static final PointerSegment unwrapSegment(final Object o) {
        // Any object other than the closed marker is cast to a segment; the marker instead goes to
        // SdkToggleTask.throwIllegalStateMessage.
        if (o != ClosedSentinel.INSTANCE) {
            return (PointerSegment)o;
        }
        SdkToggleTask.throwIllegalStateMessage("Does not contain segment");
        return null;
    }
    
    public static final boolean isClosedMarker(final Object o) {
        return o == ClosedSentinel.INSTANCE;
    }
    
    /**
     * A DispatchingContinuation is either handed to its dispatcher or resumed inline here; any
     * other continuation is resumed directly at the end.
     */
    public static final void resumeWithDispatch(final Continuation continuation2, final Object o) {
        if (continuation2 instanceof DispatchingContinuation) {
            final DispatchingContinuation dispatched = (DispatchingContinuation)continuation2;
            final kotlinx.coroutines.e dispatcher = dispatched.dispatcher;
            final Continuation resumeWith = dispatched.continuation;
            // A failed Result becomes a dk0 holding the exception, a successful one is stored as
            // the value itself.
            final Throwable exceptionOrNull = Result.exceptionOrNull_impl(o);
            Object state;
            if (exceptionOrNull == null) {
                state = o;
            }
            else {
                state = new dk0(exceptionOrNull, false);
            }
            // When dispatcher.X returns true for the context, the state and resume mode 1 are
            // stored on the continuation before dispatcher.A queues it.
            if (dispatcher.X(resumeWith.getContext())) {
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                dispatcher.A(resumeWith.getContext(), dispatched);
                return;
            }
            final ThreadScheduler current = ThreadSchedulers.current();
            // The loop on this thread is already running: queue instead of nesting.
            if (current.useCount >= 4294967296L) {
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                current.enqueue(dispatched);
            }
            else {
                // Every increment here is matched by decrementUseCount(true): at the end on normal
                // or handled paths, or just before a fatal error is rethrown.
                current.incrementUseCount(true);
                try {
                    final CoroutineJob coroutineJob = (CoroutineJob)resumeWith.getContext().get(ModuleParams.jobKey);
                    // An inactive job turns the resume into a cancellation: cancelResult sees the
                    // pending state, then the continuation gets a failed Result carrying the job's
                    // exception.
                    if (coroutineJob != null && !coroutineJob.isActive()) {
                        final CancellationException cancellationException = coroutineJob.getCancellationException();
                        dispatched.cancelResult(state, cancellationException);
                        dispatched.resumeWith(Result.constructor_impl(kotlin.b.a(cancellationException)));
                    }
                    else {
                        final Object countOrElement = dispatched.countOrElement;
                        final CoroutineContext context = resumeWith.getContext();
                        // The thread context is switched for the resume; the finally block
                        // restores it when no undispatched coroutine was made or when
                        // clearThreadContext returns true.
                        final Object threadState = kotlinx.coroutines.internal.b.c(context, countOrElement);
                        ThreadLocalCoroutine undispatched;
                        if (threadState != kotlinx.coroutines.internal.b.a) {
                            undispatched = kotlinx.coroutines.d.d(resumeWith, context, threadState);
                        }
                        else {
                            undispatched = null;
                        }
                        try {
                            resumeWith.resumeWith(o);
                        }
                        finally {
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                kotlinx.coroutines.internal.b.a(context, threadState);
                            }
                        }
                    }
                    // Drains events queued during the resume, so nested resumptions run before
                    // this call returns.
                    while (current.processNextEvent()) {}
                }
                catch (final Throwable t) {
                    // A failure goes to handleFatalException; only if that throws as well does the
                    // error leave this method.
                    try {
                        dispatched.handleFatalException(t, null);
                    }
                    catch (final Throwable fatal) {
                        current.decrementUseCount(true);
                        throw fatal;
                    }
                }
                current.decrementUseCount(true);
            }
            return;
        }
        continuation2.resumeWith(o);
    }
    
    public static final void setClickListener(final View view, final Function1 function1) {
        // A null view is ignored, so the listener is set only on an existing view.
        if (view != null) {
            view.setOnClickListener((View.OnClickListener)new FunctionClickListener(function1));
        }
    }
    
    /**
     * From SDK 29 the public call is used; below it Trace.asyncTraceEnd(long, String, int) is
     * found once by reflection and cached in CollectionUtils.
     */
    public static void asyncTraceEnd(final int n, String truncateTo127) {
        final int sdk_INT = Build.VERSION.SDK_INT;
        if (sdk_INT >= 29) {
            fo5.endAsyncSection(n, truncateTo127(truncateTo127));
            return;
        }
        truncateTo127 = truncateTo127(truncateTo127);
        try {
            Method asyncTraceEndMethod;
            if ((asyncTraceEndMethod = CollectionUtils.asyncTraceEndMethod) == null) {
                asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", new Class[] { Long.TYPE, String.class, Integer.TYPE });
                CollectionUtils.asyncTraceEndMethod = asyncTraceEndMethod;
            }
            asyncTraceEndMethod.invoke(null, CollectionUtils.traceTagApp, truncateTo127, n);
        }
        catch (final Exception ex) {
            logTraceFailure(ex, "asyncTraceEnd");
        }
    }
    
    public static void resumeDelegate(final Continuation continuation2, final Object o) {
        // Adds no logic of its own; the whole behaviour is resumeWithDispatch.
        resumeWithDispatch(continuation2, o);
    }

    public static GuildMatchHelper getSharedMatchFragment() {
        return (GuildMatchHelper) GuildMatchHelper.lazyInstance.getValue();
    }
    
    /**
     * Below SDK 29 the first call reads Trace.TRACE_TAG_APP and finds isTagEnabled, caching both;
     * the method is cached only after the tag is set, so a cached method always comes with a tag.
     */
    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return fo5.isTraceEnabled();
        }
        boolean booleanValue;
        try {
            Method isTagEnabledMethod;
            if ((isTagEnabledMethod = CollectionUtils.isTagEnabledMethod) == null) {
                CollectionUtils.traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[] { Long.TYPE });
                CollectionUtils.isTagEnabledMethod = isTagEnabledMethod;
            }
            booleanValue = (Boolean)isTagEnabledMethod.invoke(null, CollectionUtils.traceTagApp);
            return booleanValue;
        }
        catch (final Exception ex) {
            logTraceFailure(ex, "isTagEnabled");
            booleanValue = false;
            return booleanValue;
        }
    }
    
    /**
     * Same split as asyncTraceEnd: public call from SDK 29, cached reflective Trace.traceCounter
     * below it, failures logged only.
     */
    public static void traceCounter(final int n, String truncateTo127) {
        final int sdk_INT = Build.VERSION.SDK_INT;
        if (sdk_INT >= 29) {
            fo5.setCounter(n, truncateTo127(truncateTo127));
            return;
        }
        truncateTo127 = truncateTo127(truncateTo127);
        try {
            Method traceCounterMethod;
            if ((traceCounterMethod = CollectionUtils.traceCounterMethod) == null) {
                traceCounterMethod = Trace.class.getMethod("traceCounter", new Class[] { Long.TYPE, String.class, Integer.TYPE });
                CollectionUtils.traceCounterMethod = traceCounterMethod;
            }
            traceCounterMethod.invoke(null, CollectionUtils.traceTagApp, truncateTo127, n);
        }
        catch (final Exception ex) {
            logTraceFailure(ex, "traceCounter");
        }
    }
    
    /**
     * The themed loader is tried first while reflectionAvailable holds; otherwise, and after some
     * failures, the drawable comes from themedContext's resources.
     */
    public static Drawable getThemedDrawable(final Context context, final Context themedContext, final int resId, final Resources.Theme theme) {
        try {
            if (CollectionUtils.reflectionAvailable) {
                return loadThemedDrawable(themedContext, resId, theme);
            }
        }
        catch (final NoClassDefFoundError ex) {
            // A missing class turns the themed path off for all later calls, then this call falls
            // back to the resources lookup.
            CollectionUtils.reflectionAvailable = false;
        }
        catch (final IllegalStateException ex) {
            // Within the same package the error is rethrown; for another package's context the
            // drawable is loaded from that context instead.
            if (context.getPackageName().equals(themedContext.getPackageName())) {
                throw ex;
            }
            return ContextDrawableLoader.getDrawable(themedContext, resId);
        }
        catch (final Resources.NotFoundException ex) {
            // fall through to the plain resources lookup
        }
        // A null theme falls back to themedContext's own theme.
        final Resources.Theme resolvedTheme = theme == null ? themedContext.getTheme() : theme;
        final Resources resources = themedContext.getResources();
        final ThreadLocal tempValue = ResourceCache.tempValue;
        return ResourceDrawables.getDrawable(resources, resId, resolvedTheme);
    }

    public static Drawable loadDrawable(final Context context, final int n) {
        return DrawableManager.get().getDrawable(context, n);
    }

    /**
     * With a theme, the context is wrapped so the drawable manager resolves attributes against
     * that theme and its resources' configuration; a null theme leaves the context unchanged.
     */
    public static Drawable loadThemedDrawable(Context context, final int n, final Resources.Theme theme) {
        if (theme != null) {
            final ThemedContextWrapper obj = new ThemedContextWrapper(context);
            obj.theme = theme;
            obj.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = obj;
        }
        return loadDrawable(context, n);
    }

}
