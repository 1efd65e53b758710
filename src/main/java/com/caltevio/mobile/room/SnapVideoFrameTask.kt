/*
 * Registers the frame's snapshot helper with the RTC engine, then calls snapVideoFrame repeatedly,
 * logging the milliseconds between calls.
 */
package com.caltevio.mobile.room

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.SnapVideoFrame

suspend fun startSnapVideTask(
    frame: SnapVideoFrame,
    scope: CoroutineScope
) {
    RtcEngineManager.get().setSnapVideoHelper(frame.mSnapVideoHelper)
    var lastTime = System.currentTimeMillis()
    // Keeps taking snapshots until the scope is cancelled
    while (scope.isActive) {
        delay(0L)
        // The first gap counts from the start of the task; later ones from the previous iteration.
        val passTime = System.currentTimeMillis() - lastTime
        LogUtil.d("SnapVideoFrame->", "passTime=${passTime}")
        lastTime = System.currentTimeMillis()
        RtcEngineManager.get().snapVideoFrame()
    }
}
