/*
 * Holds one process-wide FirebaseAnalytics instance, forwards calls to it, and sends each logged
 * event to at most one registered listener. init must run first. The setters go through
 * getFirebaseAnalytics, which throws IllegalArgumentException before init. onFirebaseEvent reads
 * the field directly and would throw UninitializedPropertyAccessException instead. The
 * installation ID is fetched asynchronously.
 */
package com.pelridor.xchat_core.utils.statistic

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.qualerix.library_utils.log.LogUtil

/**
 * desc: Firebase 统计
 */
object FirebaseStatisticManager {

    private const val TAG = "FirebaseStatisticManager"

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Only one listener is kept; adding another replaces it.
     */
    private var firebaseEventListener: FirebaseEventListener? = null

    interface FirebaseEventListener {

        fun onFirebaseEvent(eventId: String, bundle: Bundle?)

    }

    @JvmStatic
    fun addFirebaseEventListener(listener: FirebaseEventListener) {
        firebaseEventListener = listener
    }

    private fun dispatchFirebaseEvent(eventId: String, bundle: Bundle?) {
        if (firebaseEventListener == null) return
        // Listener exceptions are logged and swallowed so they do not reach the caller of
        // onFirebaseEvent after the event was already logged.
        try {
            firebaseEventListener!!.onFirebaseEvent(eventId, bundle)
        } catch (e: Exception) {
            LogUtil.e(TAG, "dispatchFirebaseEvent error", e)
        }
    }

    @JvmStatic
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        require(::mFirebaseAnalytics.isInitialized) { "must call init method first." }
        return mFirebaseAnalytics
    }

    @JvmStatic
    fun init(context: Context) {
        // Repeat calls keep the first instance, and the application context is passed rather than
        // the caller's context.
        if (::mFirebaseAnalytics.isInitialized) return
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    @JvmStatic
    fun onFirebaseEvent(eventId: String) {
        mFirebaseAnalytics.logEvent(eventId, null)
        //  base统计
        dispatchFirebaseEvent(eventId, null)
    }

    @JvmStatic
    fun onFirebaseEvent(eventId: String, bundle: Bundle?) {
        mFirebaseAnalytics.logEvent(eventId, bundle)
        //  base统计
        dispatchFirebaseEvent(eventId, bundle)
    }

    @JvmStatic
    fun removeFirebaseEventListener(listener: FirebaseEventListener) {
        // Clears only when the given listener is the current one, so removing a replaced listener
        // leaves the newer one registered.
        if (firebaseEventListener == listener) {
            firebaseEventListener = null
        }
    }

    @JvmStatic
    fun setAnalyticsCollectionEnabled(enable: Boolean) {
        getFirebaseAnalytics().setAnalyticsCollectionEnabled(enable)
    }

    @JvmStatic
    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        getFirebaseAnalytics().setCurrentScreen(activity, screenName, screenClassOverride)
    }

    @JvmStatic
    fun setSessionTimeoutDuration(milliseconds: Long) {
        getFirebaseAnalytics().setSessionTimeoutDuration(milliseconds)
    }

    /**
     * 获取 FID
     */
    fun getFirebaseInstallationsID(call: (id: String) -> Unit) {
        // On failure the callback is never called, so the caller cannot tell failure from a result
        // still pending.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val result: String = task.result
                call(result)
            }
        }
    }

    /**
     * 设置用户ID
     */
    @JvmStatic
    fun setUserId(userId: String?) {
        getFirebaseAnalytics().setUserId(userId)
    }

    /**
     * 设置用户属性
     * 注意，包含多个key时，需要调用多次
     */
    @JvmStatic
    fun setUserProperty(key: String, value: String?) {
        getFirebaseAnalytics().setUserProperty(key, value)
    }

}
