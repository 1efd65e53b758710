/*
 * Serves many callback interfaces from one class, and kind picks the behavior in the methods that
 * switch on it. The same kind value steers download progress and value transforms, while the other
 * callbacks act the same for every instance. onEnabledChanged starts report uploading and
 * schedules detection at most once per process. Static throwX helpers build a message by string
 * concatenation and throw the matching exception; rethrow lets a checked exception escape without
 * a throws clause.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.facebook.FacebookSdk;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.appcheck.internal.AppCheckTokenResponse;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.MsgDBHelperB;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.pelridor.xchat_core.manager.sticker.StickerFileManager;
import com.pelridor.xchat_core.manager.svg.SVGADownloadManager;
import com.pelridor.xchat_framework.http_image.http.RequestError;

import github.leavesczy.monitor.ui.MonitorDetailsActivity;

import java.io.FileNotFoundException;
import java.io.InvalidObjectException;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.TypeCastException;

public final class ThrowHelper implements CacheCheckCallback, PermissionGrantedListener, Transformer, TabLayoutMediator.TabConfigurationStrategy, com.netease.nimlib.o.f.b, SuccessContinuation, DismissListener, ConfirmCallback, InsetsListener, CancelCallback, ErrorListener, DownloadListener {
    /**
     * Set by the int constructor, or fixed to 7 by the adapter constructor; read by
     * onDownloadProgress, run and transform.
     */
    public final int kind;

    @Override
    public void onDownloadProgress(DownloadTask task) {
        // Kind 25 sends progress to SVGADownloadManager; every other kind goes to
        // StickerFileManager.
        switch (this.kind) {
            default:
                StickerFileManager.onDownloadProgress(task);
                break;
            case 25:
                SVGADownloadManager.handleDownloadProgress(task);
                break;
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                int i = RoomFrameActivity.defaultFlag;
                return;
            case 5:
                LoginActivityCompanion companion = LoginActivity.Companion;
                return;
        }
    }

    @Override
    public void onDownloadError(RequestError error) {
        // Always goes to SVGADownloadManager, whatever kind is.
        SVGADownloadManager.handleDownloadError(error);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Acts only on true. Holding the AnrReportUploader class lock, it stops if that class is
        // already in reportedObjects. getAndSet(true) lets only the first caller pass. That caller
        // uploads reports when ReportingSettings allows, then schedules the detector unless
        // AnrDetector is also reported.
        if (enabled) {
            AtomicBoolean atomicBoolean = AnrReportUploader.uploading;
            Class cls = AnrReportUploader.class;
            synchronized (cls) {
                Set set = CrashReporter.reportedObjects;
                if (set.contains(cls)) {
                    return;
                }
                try {
                    AtomicBoolean atomicBoolean2 = AnrReportUploader.uploading;
                    if (atomicBoolean2.getAndSet(true)) {
                        return;
                    }
                    FacebookSdk facebookSdk = FacebookSdk.a_3;
                    if (ReportingSettings.isEnabled()) {
                        AnrReportUploader.uploadAnrReports();
                    }
                    int i = AnrDetector.status;
                    if (set.contains(AnrDetector.class)) {
                        return;
                    }
                } catch (Throwable th) {
                    // A failure in the upload step is recorded against AnrReportUploader and stops
                    // the scheduling.
                    CrashReporter.recordCrash(cls, th);
                    return;
                }
                Throwable failure;
                try {
                    // Starts at once with no initial delay and repeats every 500 ms, counting from
                    // the end of each run.
                    AnrDetector.executor.scheduleWithFixedDelay(AnrDetector.detectorTask, 0L, 500L, TimeUnit.MILLISECONDS);
                    return;
                } catch (Throwable th2) {
                    try {
                        CrashReporter.recordCrash(AnrDetector.class, th2);
                        return;
                    } catch (Throwable th3) {
                        // A failure while recording a scheduling failure for AnrDetector is
                        // recorded against AnrReportUploader instead.
                        failure = th3;
                    }
                }
                CrashReporter.recordCrash(cls, failure);
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        MessagingClientEventExtension messagingClientEventExtension = (MessagingClientEventExtension) obj;
        // Serializes the event extension to its byte-array form.
        return messagingClientEventExtension.toByteArray();
    }

    @Override
    public Task then(Object obj) {
        AppCheckTokenResponse appCheckTokenResponse = (AppCheckTokenResponse) obj;
        return PlayIntegrityAppCheckProvider.b(appCheckTokenResponse);
    }

    /**
     * Labels the first three tabs; any other position calls IconCompatLogger.w() and leaves the
     * tab text unset.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int i = MonitorDetailsActivity.f;
        String str;
        switch (position) {
            case 0:
                str = "Overview";
                break;
            default:
                IconCompatLogger.w();
                return;
            case 1:
                str = "Request";
                break;
            case 2:
                str = "Response";
                break;
        }
        tab.setText(str);
    }

    @Override
    public Object transform(Object obj) {
        // Kind 8 turns a Long into its decimal string, for example 42L to "42". Every other kind
        // casts to StickTopSessionInfo, so other input types throw ClassCastException.
        switch (this.kind) {
            default:
                StickTopSessionInfo sticktopsessioninfo = (StickTopSessionInfo) obj;
                return MsgDBHelperB.c(sticktopsessioninfo);
            case 8:
                Long l = (Long) obj;
                return String.valueOf(l);
        }
    }

    @Override
    public Dispatcher2 onApplyWindowInsets(View view, Dispatcher2 windowInsetsCompat) {
        // Bottom padding is applied only when the view has none and the inset is non-zero, so
        // repeated dispatches do not stack. For example, padding 0 and an inset of 48 gives a
        // bottom padding of 48, and a later dispatch leaves it alone. The same insets object is
        // returned.
        int i = windowInsetsCompat.impl.getInsets(7).bottom;
        if (view.getPaddingBottom() == 0 && i != 0) {
            view.setPadding(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), i);
        }
        return windowInsetsCompat;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onDismiss2() {
    }

    /**
     * The unchecked cast to T lets the compiler accept throwing any Throwable, checked or not,
     * without a throws clause; the return type only allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * For example, ("Bad size ", 640, 480) throws with "Bad size 640x480".
     */
    public static void throwIllegalSize(int i, int i2, String str) {
        throw new IllegalArgumentException(str + i + 'x' + i2);
    }

    /**
     * A period is appended after the number, so ("Index ", 3) gives "Index 3.".
     */
    public static void throwInvalidObject(int i, String str) throws InvalidObjectException {
        throw new InvalidObjectException(str + i + '.');
    }

    /**
     * Concatenation turns a null argument into "null" instead of failing.
     */
    public static void throwIllegalPair(Object obj, Object obj2) {
        String str = "" + obj + obj2;
        throw new IllegalArgumentException(str.toString());
    }

    public static void throwJsonWithValue(Object obj, String str) {
        throw new JSONException(str + obj);
    }

    public static void throwJson(String str) {
        throw new JSONException(str);
    }

    public static void throwIllegalFormat(String str, Object obj, Object obj2, Object obj3) {
        String str2 = str + obj + obj2 + obj3;
        throw new IllegalArgumentException(str2.toString());
    }

    /**
     * Appends i to the caller's builder before throwing, so that builder is changed even though
     * the call never returns.
     */
    public static void throwIllegalAppended(StringBuilder sb, int i) {
        sb.append(i);
        String str = sb.toString();
        throw new IllegalArgumentException(str);
    }

    /**
     * Sends a checked FileNotFoundException through rethrow, so this method declares no throws
     * clause.
     */
    public static void throwFileNotFound(Object obj, String str) {
        throw rethrow(new FileNotFoundException(str + obj));
    }

    public static void throwTypeCast(String str) {
        throw new TypeCastException(str);
    }

    /**
     * Mutates sb in the same way as throwIllegalAppended, but throws IndexOutOfBoundsException.
     */
    public static void throwIndexOutOfBounds(StringBuilder sb, int i) {
        sb.append(i);
        String str = sb.toString();
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwAssertion(Object obj, String str) {
        throw new AssertionError(str + obj);
    }

    public static void throwAssertionMessage(Object obj2, String str) {
        String str2 = str + obj2;
        throw new AssertionError(str2);
    }

    public static void throwJsonMessage(Object obj, String str) {
        throw new JSONException(str + obj);
    }

    public ThrowHelper(int i) {
        this.kind = i;
    }

    /**
     * The adapter argument is not stored; only kind is set, to 7.
     */
    public ThrowHelper(MonitorFragmentAdapter monitorFragmentAdapter) {
        this.kind = 7;
    }
}
