/*
 * Runs a one-shot diagnostic ping against three hosts and logs one combined report.
 * requestPingFrame builds one observable per host through createSingleObservable, hands all three
 * with zipSource to l_2.w, and subscribes with three callbacks that each clear isRunning. While a
 * round is still pending, the isRunning flag makes further calls return without pinging.
 */
package com.pelridor.xchat_framework.im.ping

import an.n_2
import com.qualerix.library_utils.log.LogUtil
import im.l_2

object PingNativeManger {

    private const val SOCKET_ADDRESS = "im.voice-service.example"

    private const val INTERFACE_ADDRESS = "api.voice-service.example"

    private const val AMAZON_ADDRESS = "www.amazon.com"

    private const val TAG = "socket_action_ping"


    private var isRunning = false

    /**
     * Each ping run fills one StringBuilder: onResult appends every intermediate result, then
     * onFinished emits the stats built onto that text, or onError emits the text with the
     * exception message appended.
     */
    private fun createSingleObservable(address: String): l_2<String> = l_2.e<String> {
        val pingManger = StringBuilder()
        val task = Ping.onAddress(address).setTimeOutMillis(10000)
        task.doPing(object : Ping.PingListener {
            override fun onFinished(pingStats: PingStats?) {
                // A null stats object emits an empty string, so results already appended to the
                // builder are not emitted.
                it.onNext(pingStats?.buildStr(pingManger) ?: "")
                LogUtil.d(TAG, "onFinished : $pingStats")
            }

            override fun onError(e: Exception?) {
                e?.printStackTrace()
                LogUtil.d(TAG, "onError :${e?.message}")
                pingManger.append("exception = ${e?.message}")
                it.onNext(pingManger.toString())
            }

            override fun onResult(pingResult: PingResult?) {
                LogUtil.d(TAG, "onResult : $pingResult")
                pingResult?.build(pingManger)
            }

        })
    }.s(rm.a_2.b()).k(km.a_2.a())



    @JvmStatic
    fun requestPingFrame() {
        if (isRunning) {
            LogUtil.d(TAG, "----- socket heart beat timeout ping is running -----")
            return
        }
        isRunning = true
        LogUtil.i(TAG, "<<----- socket heart beat timeout start ----->>")
        val mAmazonManagerObs = createSingleObservable(AMAZON_ADDRESS)
        val mInterfaceManagerObs = createSingleObservable(INTERFACE_ADDRESS)
        val mSocketManagerObs = createSingleObservable(SOCKET_ADDRESS)
        // Receives one string per host, in the order the three observables are passed to l_2.w,
        // and logs them as a single block ending with a separator line.
        val zipSource = n_2<String, String, String,Unit> { t1, t2, t3 ->
            LogUtil.i(TAG,StringBuilder().apply {
                append(t1).append("\n")
                append(t2).append("\n")
                append(t3).append("\n")
                append("<<----------------------------------")
            }.toString())
        }
        l_2.w(mAmazonManagerObs,
                mInterfaceManagerObs,
                mSocketManagerObs,zipSource)
                .p({
                    // Every callback clears the flag, so the next heartbeat timeout can start a
                    // new round however this one ends.
                    isRunning = false
                    LogUtil.d(TAG, "requestPingFrame onNext")
                }, {
                    isRunning = false
                    LogUtil.d(TAG, "requestPingFrame onError")
                }, {
                    isRunning = false
                    LogUtil.d(TAG, "requestPingFrame onComplete")
                })

    }

}
