/*
 * Keeps the application's activity bookkeeping in step with the framework's lifecycle callbacks.
 * Creation pushes each activity onto two stacks, and destruction removes it from both. When the
 * application's stack empties, the chat room is exited. Start and stop adjust a shared counter on
 * the application; when it drops to zero the app is marked as backgrounded, and the next start
 * reverses that and may trigger a data refresh. Pause, resume and destroy each post an event task
 * to the shared dispatcher.
 */
package com.caltevio.mobile

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Looper

import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.xchat_core.home.IRunBackgroundRefreshClient
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil

import kotlin.math.abs

import kotlinx.coroutines.launch

import unnamed.ActivityEventTask
import unnamed.ActivityResumeHelper
import unnamed.ActivitySetup
import unnamed.AppManagers
import unnamed.ServiceLocator
import unnamed.DecorViewInsetsListener
import unnamed.DeferredInitIdleHandler
import unnamed.MainActivityStartup

/**
 * Tracks the lifecycle of all [Activity] instances: activity stacks, analytics sessions
 * and the foreground/background state of the application.
 */
class ActivityLifecycleTracker(val application: CaltevioApplication) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Both stacks are pushed here and removed in onActivityDestroyed, so a change to one must
        // be made to the other as well.
        CaltevioApplication.activityStack.push(activity)

        AppManagers.getActivityStackManager().activities.push(activity)
        // Only on API 35 and above does the decor view get its own insets listener. Older versions
        // keep the default inset handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            activity.window?.decorView?.let {
                ViewCompat.setOnApplyWindowInsetsListener(it, DecorViewInsetsListener())
            }
        }

        ActivitySetup.setup(activity)

        if (activity is MainActivity) {
            MainActivityStartup.getInstance().start()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        CaltevioApplication.activityStack.remove(activity)
        AppManagers.getActivityStackManager().activities.remove(activity)
        // This is checked after both removals, so the room is exited only when the last tracked
        // activity is destroyed, not on every screen change.
        if (CaltevioApplication.activityStack.isEmpty()) {
            IMNetEaseManager.get().exitRoom()
        }
        // the billing proxy screen was closed: continue on the current activity
        if (activity.javaClass.canonicalName == "com.android.billingclient.api.ProxyBillingActivity") {
            // Inside the lambda, activity names the now-current activity, shadowing the destroyed
            // proxy. The safe cast skips current screens that are not billing activities.
            AppManagers.getActivityStackManager().safeGetCurrentActivity()
                ?.let { activity ->
                    activity.lifecycleScope.launch {
                        // the screen that started the purchase checks the orders queued meanwhile
                        (activity as? BaseMvpBillingActivity<*, *>)?.processNextPendingOrder()
                    }
                }
        }
        val dispatcher = AppManagers.getActivityEventDispatcher()
        // The same task type is posted with code 1 here, 2 on resume and 0 on pause.
        dispatcher.post(ActivityEventTask(dispatcher, activity, 1))
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // trimLevel counts started minus stopped activities. The stop path at the end of the class
        // is where it returns to zero.
        application.trimLevel++

        if (application.initialized) {
            // The flag is cleared before queuing, so the deferred work is queued once each time
            // the flag is set. It runs when this thread's message queue goes idle.
            application.initialized = false
            Looper.myQueue().addIdleHandler(DeferredInitIdleHandler(application))
        }

        // back in the foreground after more than 30 seconds: refresh data
        if (application.isBackground) {
            application.isBackground = false
            // the room screens, the in-app notifications and the call handler hear that the app is in front again
            IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(RoomEvent.APP_FOREGROUND))
            VideoCallBusinessHandler.getInstance().onAppVisibilityChanged(false)

            // For example, a stop at t=100000 ms and a start at t=145000 ms give 45000 > 30000, so
            // clients refresh. A 20000 ms gap does not. abs makes only the size of the gap count.
            if (abs(application.lastTrimTime - System.currentTimeMillis()) > 30000L) {
                ServiceLocator.notifyClients(
                    IRunBackgroundRefreshClient::class.java,
                    "runInBackgroundRefreshData"
                )
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        application.trimLevel--
        if (application.trimLevel == 0) {
            application.isBackground = true
            application.lastTrimTime = System.currentTimeMillis()
            IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(RoomEvent.APP_BACKGROUND))
            // the call handler too: a call being placed and a match are cancelled
            VideoCallBusinessHandler.getInstance().onAppVisibilityChanged(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityResumeHelper.onResumed(activity)
        AdjustTrackManager.onResume()
        AppsFlyerUtil.onResume()
        val dispatcher = AppManagers.getActivityEventDispatcher()
        dispatcher.post(ActivityEventTask(dispatcher, activity, 2))
    }

    override fun onActivityPaused(activity: Activity) {
        AdjustTrackManager.onPause()
        AppsFlyerUtil.onPause()
        val dispatcher = AppManagers.getActivityEventDispatcher()
        dispatcher.post(ActivityEventTask(dispatcher, activity, 0))
    }

}
