/*
 * Waits out a PK match countdown and, if matching is still set afterwards, ends it as a timeout.
 * Listeners first receive the manager's countdownSeconds, and the wait suspends the caller. The
 * timeout clears the manager's matching state, shows a toast and tells observers TIMEOUT. Only the
 * room owner also marks the room's PK status CANCEL and requests the room detail.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk

import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.caltevio.mobile.R
import com.pelridor.xchat_core.liveroom.im.AudioPKStatus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import unnamed.ToastUtils

internal suspend fun CoroutineScope.runCountdown(seconds: Int) {
    val totalTime = AudioPkCountdownManager.countdownSeconds
    AudioPkCountdownManager.listeners.forEach { it.invoke(totalTime) }
    // One tick per second until the countdown has run out
    (seconds - 1 downTo 0).asFlow()
        .onEach { delay(1000L) }
        .flowOn(
            Dispatchers.IO
        )
        .collect {
        }

    // Read after the wait, so a match or cancel that cleared matching meanwhile skips the timeout.
    // With seconds = 5 the ticks run 4..0, five one-second waits, while zero or less waits not at
    // all.
    val currentStillMatching = AudioPkCountdownManager.matching
    if (currentStillMatching) {
        AudioPkCountdownManager.matching = false
        AudioPkCountdownManager.countdownSeconds = 0
        AudioPkCountdownManager.matchingJob = null
        ToastUtils.showToast(0, BasicConfig.INSTANCE.getStringFromId(R.string.failed_to_find_opponent))
        AudioPkCountdownManager.observers.forEach { it(AudioPkCountdownManager.PkMatchState.TIMEOUT) }
        if (AvRoomDataManager.get().isRoomOwner) {
            AvRoomDataManager.get().audioPkStatus =
                AudioPKStatus.CANCEL
            val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
            if (currentRoomInfo != null) {
                // The server's answer is not needed: the cancel is reported to the room by its own event.
                AudioPkCountdownManager.avRoomRepository.requestRoomDetail(object : OnRetrofitCallback<Any?>() {
                    override fun onSuccess(response: Any?, message: String) {}

                    override fun onFail(code: Int, message: String) {}
                })
            }
        }
    }
}
