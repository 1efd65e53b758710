/*
 * Handles the reply to a server-time request, measuring round-trip time with
 * SystemClock.elapsedRealtime and passing the server time to ServerTimeSync only when this round
 * trip beats the best one so far.
 */
package com.pelridor.erban.libcommon.net.rxnet.monitor

import android.os.SystemClock
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.ServerTimeSync

class ServerTimeSyncCallback(
    private val requestStartElapsed: Long,
    private val bestRtt: Long?,
    private val retryCount: Int,
) : HttpRequestCallBack<Long>() {

    override fun onSuccess(message: String, serviceTime: Long?) {
        val responseEnd = SystemClock.elapsedRealtime()
        val rtt = (responseEnd - requestStartElapsed).coerceAtLeast(0L)
        var updatedBestRtt = bestRtt

        if (serviceTime != null) {
            val bestMinus = bestRtt
            // A null best accepts the first sample; with a best of 300 ms, a 280 ms round trip is
            // recorded and becomes the new best.
            if (bestMinus == null || rtt < bestMinus) {
                ServerTimeSync.recordServerMillis(serviceTime, requestStartElapsed, responseEnd)
                updatedBestRtt = rtt
            } else {
                LogUtil.d("MTimeUtils", "Skip refresh because RTT is worse: current=$rtt ms, best=$bestMinus ms")
            }
        }

        // Checked even without a server time; only retryCount 0 and 1 lead to a retry, so at most
        // two retries follow.
        if (rtt > 2500 && retryCount < 2) {
            LogUtil.d("MTimeUtils", "High RTT detected: $rtt ms, retry sync server time (${retryCount + 1}/2)")
            ServerTimeSync.syncServerTime(retryCount + 1, updatedBestRtt)
        }
    }

    override fun onFailure(code: Int, msg: String) {
    }
}
