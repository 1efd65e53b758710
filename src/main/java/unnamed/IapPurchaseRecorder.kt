/*
 * Starts in-app purchase logging for a billing library version and later hands cached purchases to
 * ActivityCallbackManager. startIapLogging gets a billing client for the requested
 * BillingClientVersion. It reuses the one held by BillingV2Cache or BillingV5Cache, read under
 * that cache's lock, or creates one. It then queries INAPP products with a callback chosen by
 * feature and version checks. flushCaches logs the in-app and subscription caches of the same
 * version and empties them, and each read of shared state is guarded so a failure falls back to
 * null or false.
 */
package unnamed

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.iap.InAppPurchaseUtils.BillingClientVersion
import com.facebook.appevents.iap.InAppPurchaseUtils.IAPProductType
import com.facebook.internal.FeatureManager.Feature
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

object IapPurchaseRecorder {
    /**
     * In the shown code this becomes true only when no billing client can be obtained, and from
     * then on startIapLogging returns at once.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Synchronized on the object, so concurrent calls run one after the other instead of racing
     * through the client lookup below.
     */
    @JvmStatic
    @Synchronized
    fun startIapLogging(context: Context, clientFactory: BillingClientVersion) {
        // Skips all work while CrashReporter flags this class, and the final catch records any
        // failure against the same class.
        if (CrashReporter.isObjectCrashing(IapPurchaseRecorder::class.java)) {
            return
        }
        try {
            if (initialized.get()) {
                return
            }
            // Holds the client in a Ref so DispatchRunnable4 reads the same instance when its
            // callback runs.
            val shared = Ref.ObjectRef<Any?>()
            if (clientFactory == BillingClientVersion.V2_V4) {
                // The V2_V4 cache is read and filled under BillingV2Cache.lock, so overlapping
                // callers share one client. ClickHandler.create builds it when the guarded read
                // yields null.
                synchronized(BillingV2Cache.lock) {
                    var cache = if (!CrashReporter.isObjectCrashing(BillingV2Cache::class.java)) {
                        try {
                            BillingV2Cache.instance
                        } catch (ex: Throwable) {
                            CrashReporter.recordCrash(BillingV2Cache::class.java, ex)
                            null
                        }
                    } else null
                    if (cache == null) {
                        cache = ClickHandler.create(context)
                    }
                    shared.element = cache
                }
            } else if (clientFactory == BillingClientVersion.V5_V7) {
                val factory = BillingV5Cache.billingClientFactory
                // For V5_V7 the factory itself is the lock and also creates the client when the
                // cache is null. Any other version leaves the Ref empty.
                synchronized(factory) {
                    var cache = if (!CrashReporter.isObjectCrashing(BillingV5Cache::class.java)) {
                        try {
                            BillingV5Cache.cache
                        } catch (ex: Throwable) {
                            CrashReporter.recordCrash(BillingV5Cache::class.java, ex)
                            null
                        }
                    } else null
                    if (cache == null) {
                        cache = factory.create(context)
                    }
                    shared.element = cache
                }
            }
            // No billing client could be obtained: mark as done and stop.
            if (shared.element == null) {
                initialized.set(true)
                return
            }
            // With the feature off, every version goes to BillingClientInitTask. With it on, V2_V4
            // or a false integrity.a.b value goes to DispatchRunnable4, and only V5_V7 with a true
            // value reaches BillingClientInitTask.
            if (FeatureChecker.isEnabled(Feature.AndroidIAPSubscriptionAutoLogging)) {
                val integrityInstance = com.facebook.appevents.integrity.a
                // A flagged class or a failed read yields false here.
                val isEnabled = if (!CrashReporter.isObjectCrashing(com.facebook.appevents.integrity.a::class.java)) {
                    try {
                        com.facebook.appevents.integrity.a.b
                    } catch (ex: Throwable) {
                        CrashReporter.recordCrash(com.facebook.appevents.integrity.a::class.java, ex)
                        false
                    }
                } else false
                if (!isEnabled || clientFactory == BillingClientVersion.V2_V4) {
                    (shared.element as ProductTypeCallback).queryProductType(
                        IAPProductType.INAPP,
                        DispatchRunnable4(shared, 15, clientFactory, context),
                    )
                    // Returns so the query below is not issued a second time.
                    return
                }
            }
            (shared.element as ProductTypeCallback).queryProductType(
                IAPProductType.INAPP,
                BillingClientInitTask(clientFactory, context, 0),
            )
        } catch (ex: Throwable) {
            CrashReporter.recordCrash(IapPurchaseRecorder::class.java, ex)
        }
    }

    /**
     * Logs in-app purchases, then subscriptions, then clears both caches so a later flush does not
     * log the same entries again. appId is forwarded unchanged.
     */
    fun flushCaches(clientFactory: BillingClientVersion, appId: String?) {
        if (CrashReporter.isObjectCrashing(IapPurchaseRecorder)) {
            return
        }
        try {
            // True only when the preferences file lacks APP_HAS_BEEN_LAUNCHED_KEY. A flagged
            // ActivityCallbackManager or a read error gives false.
            val skipReplay = if (CrashReporter.isObjectCrashing(ActivityCallbackManager::class.java)) {
                false
            } else {
                try {
                    !FacebookSdk.getApplicationContext().getSharedPreferences(
                        "com.facebook.internal.iap.IAP_CACHE_GPBLV2V7", Context.MODE_PRIVATE,
                    ).contains("APP_HAS_BEEN_LAUNCHED_KEY")
                } catch (ex: Throwable) {
                    CrashReporter.recordCrash(ActivityCallbackManager::class.java, ex)
                    false
                }
            }
            // beginRecording and endRecording share this condition and bracket all logPurchases
            // calls.
            if (skipReplay) {
                ActivityCallbackManager.beginRecording()
            }
            if (clientFactory == BillingClientVersion.V2_V4) {
                // The third argument is false for the in-app pass and true for the subscription
                // pass.
                ActivityCallbackManager.logPurchases(
                    BillingV2Cache.inAppCache(),
                    BillingV2Cache.inAppKeys(),
                    false,
                    appId,
                    clientFactory,
                    skipReplay,
                )
                ActivityCallbackManager.logPurchases(
                    BillingV2Cache.subsCache(),
                    BillingV2Cache.inAppKeys(),
                    true,
                    appId,
                    clientFactory,
                    skipReplay,
                )
                BillingV2Cache.inAppCache().clear()
                BillingV2Cache.subsCache().clear()
            } else {
                val billingFactory = BillingV5Cache.billingClientFactory
                // Each V5_V7 cache field is read separately under its own guard, and a failed read
                // passes null on to logPurchases.
                val inAppPurchases = if (!CrashReporter.isObjectCrashing(BillingV5Cache::class.java)) {
                    try {
                        BillingV5Cache.inAppCache
                    } catch (ex: Throwable) {
                        CrashReporter.recordCrash(BillingV5Cache::class.java, ex)
                        null
                    }
                } else null
                val inAppDetails = if (!CrashReporter.isObjectCrashing(BillingV5Cache::class.java)) {
                    try {
                        BillingV5Cache.detailsCache
                    } catch (ex: Throwable) {
                        CrashReporter.recordCrash(BillingV5Cache::class.java, ex)
                        null
                    }
                } else null
                ActivityCallbackManager.logPurchases(inAppPurchases, inAppDetails, false, appId, clientFactory, skipReplay)
                val subsPurchases = if (!CrashReporter.isObjectCrashing(BillingV5Cache::class.java)) {
                    try {
                        BillingV5Cache.subsCache
                    } catch (ex: Throwable) {
                        CrashReporter.recordCrash(BillingV5Cache::class.java, ex)
                        null
                    }
                } else null
                val subsDetails = if (!CrashReporter.isObjectCrashing(BillingV5Cache::class.java)) {
                    try {
                        BillingV5Cache.detailsCache
                    } catch (ex: Throwable) {
                        CrashReporter.recordCrash(BillingV5Cache::class.java, ex)
                        null
                    }
                } else null
                ActivityCallbackManager.logPurchases(subsPurchases, subsDetails, true, appId, clientFactory, skipReplay)
                val inAppToClear = if (!CrashReporter.isObjectCrashing(BillingV5Cache::class.java)) {
                    try {
                        BillingV5Cache.inAppCache
                    } catch (ex: Throwable) {
                        CrashReporter.recordCrash(BillingV5Cache::class.java, ex)
                        null
                    }
                } else null
                inAppToClear!!.clear()
                val subsToClear = if (!CrashReporter.isObjectCrashing(BillingV5Cache::class.java)) {
                    try {
                        BillingV5Cache.subsCache
                    } catch (ex: Throwable) {
                        CrashReporter.recordCrash(BillingV5Cache::class.java, ex)
                        null
                    }
                } else null
                subsToClear!!.clear()
            }
            if (skipReplay) {
                ActivityCallbackManager.endRecording()
            }
        } catch (ex: Throwable) {
            CrashReporter.recordCrash(IapPurchaseRecorder, ex)
        }
    }
}
