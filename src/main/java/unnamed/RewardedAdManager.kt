package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.ad.AdRewardListener
import com.caltevio.mobile.room.avroom.ad.RewardAdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.pelridor.xchat_core.user.IUserCore
import com.qualerix.library_utils.log.LogUtil
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A show asked for while no ad was loaded: run once the next load succeeds (AdLoadedRunnable kind 0),
 * if the activity is still there; [onShown] runs after the ad is put on screen.
 */
class PendingShow(val activityRef: WeakReference<Activity>, @JvmField val onShown: Runnable?) {
    fun activityRef(): WeakReference<Activity> = activityRef
}

/**
 * The app's one rewarded-ad manager (the room game panel's ad entry; callers also name it AdManager and
 * GameManager): initializes Mobile Ads once, keeps one loaded ad, retries failed loads with backoff
 * (RewardAdLoadCallback), shows the ad and counts today's views against the server's daily limit
 * (ClientConfigure.advertCount).
 */
class RewardedAdManager private constructor() {

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /** The reward view model that asks the server for the reward (AdRewardListener). */
    @JvmField val lazyMainUi: Lazy<EventFlowHolder> = lazy { EventFlowHolder() }
    @JvmField var isInitializing = false
    @JvmField var isInitialized = false
    /** A load was asked for before initialization ended: InitRunnable kind 0 runs it then. */
    @JvmField var needsReload = false
    @JvmField var loading = false
    /** Id of the current load; results of older loads are dropped by RewardAdLoadCallback. */
    @JvmField var loadStartTime = 0L
    @JvmField var loadAttempts = 0
    /** The pending retry (InitRunnable kind 1), at most one. */
    @JvmField var loadCallback: InitRunnable? = null
    @JvmField var rewardedAd: RewardedAd? = null
    @JvmField var pendingShow: PendingShow? = null

    fun loadAd(context: Context) {
        if (isAdViewLimitReached()) {
            needsReload = false
            return
        }
        if (!isInitialized) {
            needsReload = true
            if (!isInitializing) {
                isInitializing = true
                MobileAds.initialize(context) { mainHandler.post(InitRunnable(this, context, 0)) }
            }
            return
        }
        needsReload = false
        if (loading || rewardedAd != null) return
        loading = true
        loadStartTime = SystemClock.elapsedRealtime()
        LogUtil.i(TAG, "loadAd --> start")
        RewardedAd.load(context, context.getString(R.string.rewarded_ad_unit_id), AdRequest.Builder().build(),
            RewardAdLoadCallback(loadStartTime, this, context))
    }

    /**
     * Shows the loaded ad; without one the show waits for the load it starts (a later show request
     * replaces a waiting one).
     */
    fun show(activity: Activity, onShown: Runnable?) {
        val ad = rewardedAd
        if (ad == null) {
            pendingShow = PendingShow(WeakReference(activity), onShown)
            loadAd(activity.applicationContext)
            return
        }
        rewardedAd = null
        ad.setFullScreenContentCallback(RewardedAdCallback(this, activity, ad))
        ad.show(activity, AdRewardListener(activity, this))
        countView()
        onShown?.run()
    }

    fun showAd(activity: Activity, onShown: Runnable?) = show(activity, onShown)

    /** The ad closed (or failed to show): the next one is loaded at once. */
    fun onAdDismissed(context: Context, ad: RewardedAd?) {
        if (rewardedAd === ad) rewardedAd = null
        loadAd(context)
    }

    /** The load failed: a waiting show is dropped (its activity is not kept). */
    fun notifyPendingShowFailed() {
        if (pendingShow != null) LogUtil.i(TAG, "showAd --> no ad loaded, pending show dropped")
        pendingShow = null
    }

    /** The room page closes: a show waiting for an ad must not open over another screen. */
    fun clearPage() {
        pendingShow = null
        loadCallback?.let { mainHandler.removeCallbacks(it) }
        loadCallback = null
    }

    val isDailyLimitReached: Boolean
        get() = isAdViewLimitReached()

    companion object {
        const val TAG = "AdManager"
        private const val KEY_DAY = "rewarded_ad_view_day"
        private const val KEY_COUNT = "rewarded_ad_view_count"

        @JvmField val lazyInstance: Lazy<RewardedAdManager> = lazy { RewardedAdManager() }

        @JvmStatic fun getInstance(): RewardedAdManager = lazyInstance.value

        private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

        private fun viewsToday(): Int {
            val store = MMKV.defaultMMKV()
            return if (store.getString(KEY_DAY, "") == today()) store.getInt(KEY_COUNT, 0) else 0
        }

        private fun countView() {
            val count = viewsToday() + 1
            MMKV.defaultMMKV().edit().putString(KEY_DAY, today()).putInt(KEY_COUNT, count).apply()
        }

        /** True once today's shown ads reach the server's daily ad count. */
        @JvmStatic fun isAdViewLimitReached(): Boolean {
            val limit = ServiceLocator.getCore(IUserCore::class.java)?.clientConfigure?.advertCount ?: 0
            return viewsToday() >= limit
        }
    }
}
