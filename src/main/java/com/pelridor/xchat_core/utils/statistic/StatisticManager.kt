/*
 * Collects light-sensor and face-count readings and posts them to the room statistics endpoint,
 * along with the current user, ticket, room and timestamp. The readings are shared mutable state
 * where -1 marks an unset value, and resetSensorValue puts all three back to -1. Nothing is sent
 * when no room is active.
 */
package com.pelridor.xchat_core.utils.statistic

import android.util.ArrayMap
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import unnamed.ServiceLocator
import unnamed.ParamsFactory

object StatisticManager {
    /**
     * Holds -1 until updateSensorValue runs, and is then posted as the text "-1".
     */
    private var median = -1
    private var average = -1
    var faceNum = -1

    @JvmStatic
    fun postRoomStatisticToService() {
        val roomInfo = AvRoomDataManager.get().roomInfo
        // Without a current room the call returns quietly and no request is made.
        if (roomInfo != null) {
            val uri = UriProvider.roomStatistics()
            val params: ArrayMap<String, String> = ParamsFactory.createParams()
            val cache = ServiceLocator.instanceCache
            params["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
            params["roomId"] = roomInfo.roomId.toString()
            params["roomUid"] = roomInfo.uid.toString()
            params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
            params["time"] = System.currentTimeMillis().toString()
            params["medianLight"] = median.toString()
            params["averageLight"] = average.toString()
            params["faceNum"] = faceNum.toString()
            // Both outcomes are only logged; the request is not retried.
            sendStatisticToService(uri, params, object : HttpRequestCallBack<Any?>() {
                override fun onFailure(code: Int, msg: String?) {
                    LogUtil.i("room_log-->IM", "send room time statistics fail code = $code")
                }

                override fun onSuccess(message: String?, response: Any?) {
                    LogUtil.i("room_log-->IM", "send room time statistics success")
                }
            })
        }
    }

    private fun sendStatisticToService(
        url: String,
        params: Map<String, String>,
        callback: HttpRequestCallBack<Any?>
    ) {
        OkHttpManager.getInstance().doPostRequest(url, params, callback)
    }

    /**
     * Also resets faceNum, which updateSensorValue never sets; callers assign it directly.
     */
    fun resetSensorValue() {
        median = -1
        average = -1
        faceNum = -1
    }

    fun updateSensorValue(median: Float, average: Float) {
        // The float is truncated toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
        this.median = median.toInt()
        this.average = average.toInt()
    }
}
