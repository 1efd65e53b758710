/*
 * Runs two suspending polling loops on QueuePollController that continue while the given scope is
 * active. One loop requests the mic queue right away and then every 10 s. The other loop checks
 * each second for an occupied seat whose end time passed at least 3 s ago.
 */
package com.caltevio.mobile.room.avroom.widget.micro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.ServerTimeSync

/**
 * 负责麦位队列的定时轮询和超时补拉。
 */
internal suspend fun QueuePollController.startDefaultQueuePolling(scope: CoroutineScope) {
    while (scope.isActive) {
        requestMicQueue("默认定时轮询")
        delay(10_000)
    }
}

internal suspend fun QueuePollController.startOverdueCheckPolling(scope: CoroutineScope) {
    while (scope.isActive) {
        val serverTime = ServerTimeSync.getServerMillis()
        val queue = onPollingStopped.invoke()
        var shouldRequest = false
        // Seats without a member, without an end time or with a non-positive end time are skipped.
        for (index in 0 until queue.size()) {
            val roomQueueInfo = queue.valueAt(index) ?: continue
            if (roomQueueInfo.mChatRoomMember == null) continue
            val endTimestamp = roomQueueInfo.mRoomMicInfo?.endTimestamp ?: continue
            if (endTimestamp <= 0) continue
            // 倒计时结束超过 3 秒仍在麦上时补拉队列
            if (serverTime - endTimestamp >= 3000L) {
                shouldRequest = true
                // One overdue seat is enough, so the loop sends at most one request per pass.
                break
            }
        }
        if (shouldRequest) {
            requestMicQueue("倒计时超时补拉")
        }
        // A seat that is still overdue triggers another request on every later pass, once per
        // second, until the queue no longer shows it.
        delay(1000)
    }
}
