/*
 * Suspends for 4.8 seconds, then stops the daemon service through RouteUtils using the given
 * activity.
 */
package com.caltevio.mobile.service

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import unnamed.RouteUtils

suspend fun addStartForegroundTimeOutTaskJob(fragmentActivity: FragmentActivity) {
    // 等待 4.8 秒后，stop service
    delay(4800L)
    RouteUtils.stopDaemonService(fragmentActivity)
}
