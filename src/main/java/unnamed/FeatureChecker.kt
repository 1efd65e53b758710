/*
 * Decides whether a Facebook SDK feature is on, and queues feature checks. isEnabled gives fixed
 * answers for Unknown and Core. It treats a feature as off when the SDK's feature-manager
 * preferences hold the version string for that feature's key. Otherwise it reads
 * FeatureConfig.getBoolean, with a default that comes from a list of features that start out
 * disabled. A child feature is on only when its whole parent chain is on, which is checked by
 * recursion before its own flag is read.
 */
package unnamed

import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.FeatureManager.Feature.*

object FeatureChecker {
    @JvmField
    val featureMap = HashMap<Any?, Any?>()

    @JvmStatic
    fun enqueue(callback: FeatureCallback?, feature: Feature) {
        // No enablement check runs here. The entry, including a null callback, is handed to
        // FeatureConfig.submit as it is.
        val entry = FeatureEntry(callback, feature)
        FeatureConfig.submit(entry)
    }

    @JvmStatic
    fun isEnabled(feature: Feature): Boolean {
        when (feature) {
            // Unknown is always off and Core is always on, decided before any stored value or
            // parent is looked at.
            Feature.Unknown -> return false
            Feature.Core -> return true
            else -> {

                // A feature stored with the SDK version string is treated as disabled
                val storedValue = FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0)
                        .getString(feature.toKey(), null)
                // Any other stored string, or no stored string at all, falls through to the normal
                // lookup below.
                if (storedValue != null && storedValue == "18.0.3") {
                    return false
                }

                var defaultEnabled = true
                val parent = feature.parent
                // A feature whose parent is itself is a root, and the recursion on parents stops
                // here.
                if (parent === feature) {
                    // The listed features default to off when FeatureConfig holds no value for
                    // them. Every other feature defaults to on.
                    defaultEnabled = when (feature) {
                        RestrictiveDataFiltering -> false
                        Instrument -> false
                        CrashReport -> false
                        CrashShield -> false
                        ThreadCheck -> false
                        ErrorReport -> false
                        AnrReport -> false
                        AAM -> false
                        CloudBridge -> false
                        PrivacyProtection -> false
                        SuggestedEvents -> false
                        IntelligentIntegrity -> false
                        ModelRequest -> false
                        EventDeactivation -> false
                        OnDeviceEventProcessing -> false
                        OnDevicePostInstallEventProcessing -> false
                        IapLogging -> false
                        IapLoggingLib2 -> false
                        IapLoggingLib5To7 -> false
                        AndroidManualImplicitPurchaseDedupe -> false
                        AndroidManualImplicitSubsDedupe -> false
                        AndroidIAPSubscriptionAutoLogging -> false
                        BannedParamFiltering -> false
                        ProtectedMode -> false
                        StdParamEnforcement -> false
                        MACARuleMatching -> false
                        BlocklistEvents -> false
                        FilterRedactedEvents -> false
                        FilterSensitiveParams -> false
                        ChromeCustomTabsPrefetching -> false
                        Monitoring -> false
                        IgnoreAppSwitchToLoggedOut -> false
                        BypassAppSwitch -> false
                        GPSARATriggers -> false
                        GPSPACAProcessing -> false
                        GPSTopicsObservation -> false
                        else -> true
                    }
                    // defaultEnabled is the fallback that FeatureConfig.getBoolean uses for this
                    // feature's key.
                    return FeatureConfig.getBoolean(feature.toKey(), FacebookSdk.b(), defaultEnabled)
                } else {
                    // Feature is not a parent feature, check again the status of the parent first
                    return if (!isEnabled(parent)) {
                        false
                    } else FeatureConfig.getBoolean(feature.toKey(), FacebookSdk.b(), when (feature) {
                        RestrictiveDataFiltering -> false
                        Instrument -> false
                        CrashReport -> false
                        CrashShield -> false
                        ThreadCheck -> false
                        ErrorReport -> false
                        AnrReport -> false
                        AAM -> false
                        CloudBridge -> false
                        PrivacyProtection -> false
                        SuggestedEvents -> false
                        IntelligentIntegrity -> false
                        ModelRequest -> false
                        EventDeactivation -> false
                        OnDeviceEventProcessing -> false
                        OnDevicePostInstallEventProcessing -> false
                        IapLogging -> false
                        IapLoggingLib2 -> false
                        IapLoggingLib5To7 -> false
                        AndroidManualImplicitPurchaseDedupe -> false
                        AndroidManualImplicitSubsDedupe -> false
                        AndroidIAPSubscriptionAutoLogging -> false
                        BannedParamFiltering -> false
                        ProtectedMode -> false
                        StdParamEnforcement -> false
                        MACARuleMatching -> false
                        BlocklistEvents -> false
                        FilterRedactedEvents -> false
                        FilterSensitiveParams -> false
                        ChromeCustomTabsPrefetching -> false
                        Monitoring -> false
                        IgnoreAppSwitchToLoggedOut -> false
                        BypassAppSwitch -> false
                        GPSARATriggers -> false
                        GPSPACAProcessing -> false
                        GPSTopicsObservation -> false
                        else -> true
                    })
                }
            }
        }
    }
}
