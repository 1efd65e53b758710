/*
 * Runnable that initializes the shared BillingClientTracker with the given billing client version
 * and the context's package name. It skips this when CrashReporter already lists
 * BillingClientTracker among its reported objects. Any throwable from initialization is passed to
 * CrashReporter.recordCrash instead of escaping. The mode switch has two branches that run
 * identical steps, so mode does not change the outcome.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseUtils;

public final class BillingClientInitTask implements Runnable {

    public final Context context;
    public final int mode;
    public final InAppPurchaseUtils.BillingClientVersion billingClientVersion;

    public BillingClientInitTask(InAppPurchaseUtils.BillingClientVersion version, Context context, int mode) {
        this.mode = mode;
        this.billingClientVersion = version;
        this.context = context;
    }

    @Override
    public final void run() {
        int mode1 = this.mode;
        Context context = this.context;
        InAppPurchaseUtils.BillingClientVersion billingClientVersion = this.billingClientVersion;
        int mode = mode1;
        switch (mode1 !=0 ? mode : 0) {
            case 0:
                // A class already listed in reportedObjects is not initialized again.
                if(!CrashReporter.reportedObjects.contains(BillingClientTracker.class)) {
                    try {
                        BillingClientTracker tracker = BillingClientTracker.instance;
                        String packageName = context.getPackageName();
                        tracker.initialize(billingClientVersion, packageName);
                    } catch (Throwable e) {
                        CrashReporter.recordCrash(BillingClientTracker.class, e);
                    }
                }
                break;
            default:
                if(!CrashReporter.reportedObjects.contains(BillingClientTracker.class)) {
                    try {
                        BillingClientTracker tracker = BillingClientTracker.instance;
                        String packageName = context.getPackageName();
                        tracker.initialize(billingClientVersion, packageName);
                    } catch (Throwable e) {
                        CrashReporter.recordCrash(BillingClientTracker.class, e);
                    }
                }
                break;
        }
    }
}
