/*
 * A single class serving many unrelated callback interfaces. mode chooses the branch in extract,
 * then and onFeatureChecked, and the other callbacks ignore it. Static helpers build a message by
 * appending values to a prefix and throw a chosen exception type. onCacheChecked routes purchases
 * from a billing cache check into a shared order queue, while extract, apply, then and onFailure
 * forward their argument to static methods of Firebase classes.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.utils.billing.GoogleOrderManager$checkOrder$1;

import java.io.IOException;
import java.util.List;

import kotlin.KotlinNothingValueException;

public final class ShareLog implements ComponentRegistrarProcessor, Transformer, PurchaseQueryListener, LibraryVersionComponent.VersionExtractor, OnFailureListener, SuccessContinuation, OnCompleteListener, FeatureCheckCallback, FeatureStateCallback {

    // Selects which of the callback behaviours this instance provides.
    public final int mode;


    public ShareLog(int mode) {
        this.mode = mode;
    }


    /**
     * Always throws, so it never returns normally.
     */
    public static void throwNothingValue() {
        throw new KotlinNothingValueException();
    }


    /**
     * The message comes first despite the parameter order: (5, "size=") gives "size=5".
     */
    public static void throwIllegalStateWithNumber(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }


    public static void throwRuntimeWithValue(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new RuntimeException(text);
    }


    /**
     * Values are appended in order with no separators, so prefix "x:" with values "a", 1, 2, 3
     * gives "x:a123".
     */
    public static void throwIllegalStateWithValues(Object value, String message, Object value1, Object value2, Object value3) {
        throw new IllegalStateException(new StringBuilder(message).append(value).append(value1).append(value2).append(value3).toString());
    }


    public static void throwIllegalArgumentWithValues(Object value, String message, Object value1, Object value2, Object value3, Object value4) {
        String text = new StringBuilder(message).append(value).append(value1).append(value2).append(value3).append(value4).toString();
        throw new IllegalArgumentException(text);
    }


    /**
     * The caller's builder is changed before the throw, so it holds the full text afterwards.
     */
    public static void throwRuntimeAppended(Object value, StringBuilder builder) {
        builder.append(value);
        String text = builder.toString();
        throw new RuntimeException(text);
    }


    public static void throwFacebookException(String message) {
        throw new FacebookException(message);
    }


    public static void throwIllegalArgumentWithNumber(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }


    public static void throwIllegalArgumentWithValue(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }


    public static void throwIllegalStateAppended(Object value, StringBuilder builder) {
        builder.append(value);
        String text = builder.toString();
        throw new IllegalStateException(text);
    }


    /**
     * The IOException is caught at once and rethrown through sneakyThrow, so it escapes unwrapped
     * without the method declaring a checked exception.
     */
    public static void throwIOExceptionUnchecked(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Unlike the helper above, this one declares IOException, so callers must handle it.
     */
    public static void throwIOExceptionWithValue(Object value, String message) throws IOException {
        String text = new StringBuilder(message).append(value).toString();
        throw new IOException(text);
    }


    @Override
    public void onCacheChecked(BillingDetails billingDetails, List purchases) {
        // Any non-zero code, meaning anything other than the billing library's OK, stops
        // processing.
        if (billingDetails.responseCode != 0) {
            return;
        }
        LogUtil.i("GoogleOrderManager", "checkCacheAndGoogleOrder --> order num = " + purchases.size());
        LogUtil.d("GoogleOrderManager", "checkCacheAndGoogleOrder --> order = " + purchases);
        for (Purchase it : (List<Purchase>) purchases) {
            // State 1 is a completed purchase and is queued with a callback; state 2 is pending
            // and only logged; any other state is ignored.
            if (it.getPurchaseState() == 1) {
                PurchaseOrder purchaseOrder = new PurchaseOrder(it);
                purchaseOrder.prepare();
                // The queue is created on first need and kept in a static field, so later
                // purchases and later calls share it.
                OrderTaskQueue orderTaskQueue = LanguageConfig.orderTaskQueue;
                if (orderTaskQueue == null) {
                    orderTaskQueue = new OrderTaskQueue();
                    LanguageConfig.orderTaskQueue = orderTaskQueue;
                }
                orderTaskQueue.enqueue(purchaseOrder, new GoogleOrderManager$checkOrder$1(purchaseOrder));
            } else if (it.getPurchaseState() == 2) {
                StringUtils.logWithTag("checkCacheAndGoogleOrder --> Purchase.PurchaseState.PENDING orderId = ", it.getOrderId(), "GoogleOrderManager");
            }
        }
    }


    /**
     * Does nothing for a cleared cache.
     */
    @Override
    public void onCacheCleared(BillingDetails billingDetails, List purchases) {
    }


    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        // Returns the registrar's components without filtering.
        return registrar.getComponents();
    }


    @Override
    public String extract(Object obj) {
        int mode = this.mode;
        Context context = (Context) obj;
        // Mode 13 uses FirebaseCommonRegistrar.c, 14 uses b, 15 uses d, and any other mode uses a;
        // the argument must be a Context.
        switch (mode) {
            case 13:
                return FirebaseCommonRegistrar.c(context);
            case 14:
                return FirebaseCommonRegistrar.b(context);
            case 15:
                return FirebaseCommonRegistrar.d(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }


    @Override
    public Object apply(Object obj) {
        // mode is not consulted here; the argument must be a CrashlyticsReport.
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }


    @Override
    public Task then(Object obj) {
        // Mode 18 expects a ConfigContainer and every other mode a FetchResponse; an argument of
        // the wrong type throws ClassCastException.
        switch (this.mode) {
            case 18:
                return FirebaseRemoteConfig.c((ConfigContainer) obj);
            default:
                return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
        }
    }


    @Override
    public void onFeatureChecked(boolean enabled) {
        FacebookSdk facebookSdk = FacebookSdk.INSTANCE;
        int mode = this.mode;
        // Mode 7 flushes events, 8 registers a listener and dispatches, 9 sets FacebookSdk.l, 10
        // sets m, and any other mode sets n. A false result does nothing, and these flags are only
        // ever set to true here.
        if (mode != 7) {
            if (mode != 8) {
                if (mode != 9) {
                    if (mode != 10) {
                        if (enabled) {
                            FacebookSdk.n = true;
                        }
                        return;
                    }
                    if (enabled) {
                        FacebookSdk.m = true;
                    }
                    return;
                }
                if (enabled) {
                    FacebookSdk.l = true;
                }
                return;
            }
            // Skipped when ScreenMetricsUtil is already recorded as crashing; a throwable here is
            // reported to the shield instead of propagating.
            if (enabled && !CrashShieldHandler.crashingObjects.contains(ScreenMetricsUtil.class)) {
                try {
                    RegistryListener listener = new RegistryListener();
                    ListenerRegistry.listeners.add(listener);
                    ListenerRegistry.dispatch();
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(ScreenMetricsUtil.class, th);
                }
            }
        } else if (enabled) {
            AutoEventFlusher.flush();
        }
    }


    @Override
    public void onComplete(Task task) {
        // A failed task that carries no exception logs a null message.
        if (task.isSuccessful()) {
            LogUtil.d("FirebaseRemoteConfig", "fetchAndActivate success, updated=" + task.getResult());
        } else {
            Throwable exception = task.getException();
            StringConcatUtils.logWithTag("fetchAndActivate failed: ", exception != null ? exception.getMessage() : null, "FirebaseRemoteConfig");
        }
    }


    @Override
    public void onFailure(Exception e) {
        // Every failure is passed to FirebaseCrashlytics.a unchanged.
        FirebaseCrashlytics.a(e);
    }


    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
