/*
 * Controls app-event logging through the Facebook SDK. Work is done only while this class is
 * absent from DeepLinkBuilder.disabledObjects, and every throwable goes to
 * DeepLinkBuilder.handleThrowable instead of escaping. isLoggingRestricted combines SDK checks,
 * PlatformChecks and a cached advertising-id check. logEvent drops most implicit events before
 * handing the rest to an executor. logEventNameOnly sends a bare event name only when a Context is
 * available.
 */
package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;

import java.util.Set;

public final class FacebookEventLogger {
    public static final FacebookEventLogger INSTANCE = new FacebookEventLogger();
    public static final Set purchaseEventNames;

    static {
        // Implicit events with these names still get through logEvent; implicit events with any
        // other name are dropped.
        purchaseEventNames = CollectionUtils.toSet(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});
    }

    public static final boolean isLoggingRestricted() {
        Set disabledObjects = DeepLinkBuilder.disabledObjects;
        if (disabledObjects.contains(FacebookEventLogger.class)) {
            // A disabled class, like any throwable caught below, makes this method return false.
            return false;
        }
        try {
            boolean z = false;
            // The result is true only when the SDK check and PlatformChecks.isBlocked both come
            // back false and the advertising-id check holds.
            if (!FacebookSdk.g(FacebookSdk.a()) && !PlatformChecks.isBlocked()) {
                AdvertisingIdChecker advertisingIdChecker = AdvertisingIdChecker.INSTANCE;
                boolean z2 = false;
                if (!disabledObjects.contains(AdvertisingIdChecker.class)) {
                    try {
                        // The advertising-id result is computed once and stored in
                        // AdvertisingIdChecker.cachedResult. A throwable is reported, counts as
                        // false and is not cached, so the check runs again on the next call.
                        Boolean bool = AdvertisingIdChecker.cachedResult;
                        if (bool == null) {
                            Context context = FacebookSdk.a();
                            // The result is true when checkAdvertisingId returns anything
                            // non-null.
                            bool = AdvertisingIdChecker.INSTANCE.checkAdvertisingId(context) != null;
                            AdvertisingIdChecker.cachedResult = bool;
                        }
                        z2 = bool;
                    } catch (Throwable th) {
                        DeepLinkBuilder.handleThrowable(AdvertisingIdChecker.class, th);
                        z2 = false;
                    }
                }
                if (z2) {
                    z = true;
                }
            }
            return z;
        } catch (Throwable th2) {
            DeepLinkBuilder.handleThrowable(FacebookEventLogger.class, th2);
            return false;
        }
    }

    public static final void logEvent(String str, AppEvent appEvent) {
        boolean z;
        Set disabledObjects = DeepLinkBuilder.disabledObjects;
        if (disabledObjects.contains(FacebookEventLogger.class)) {
            return;
        }
        try {
            FacebookEventLogger facebookEventLogger = INSTANCE;
            if (disabledObjects.contains(facebookEventLogger)) {
                return;
            }
            try {
                // For example, an implicit "Subscribe" event is logged and an implicit event with
                // any other name returns below. A non-implicit event goes on whatever its name.
                if (appEvent.isImplicit() && purchaseEventNames.contains(appEvent.getName())) {
                    z = true;
                } else {
                    z = false;
                }
                if (appEvent.isImplicit() && !z) {
                    return;
                }
            } catch (Throwable th) {
                DeepLinkBuilder.handleThrowable(facebookEventLogger, th);
                return;
            }
            FacebookSdk.d().execute(new AppEventTask(str, appEvent, 1));
        } catch (Throwable th2) {
            DeepLinkBuilder.handleThrowable(FacebookEventLogger.class, th2);
        }
    }

    public static final void logEventNameOnly(String str) {
        if (DeepLinkBuilder.disabledObjects.contains(FacebookEventLogger.class)) {
            return;
        }
        try {
            Context context = FacebookSdk.a();
            // Without a Context nothing is queued.
            if (context == null) {
                return;
            }
            FacebookSdk.d().execute(new ContextTask(6, context, str));
        } catch (Throwable th) {
            DeepLinkBuilder.handleThrowable(FacebookEventLogger.class, th);
        }
    }
}
