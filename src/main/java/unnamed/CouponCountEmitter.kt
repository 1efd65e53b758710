/*
 * Reads a match-info service result, stores its diamond value, or -1 if absent, as the call
 * handler's lastTime, and broadcasts on the coupon-count bus whether freeCount exceeds zero.
 */
package unnamed

import com.caltevio.mobile.ui.match.info.MatchInfo
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

object CouponCountEmitter : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as ServiceResult<MatchInfo>
        val freeCount = result.getData()?.freeCount ?: 0
        CallManager.getHandler().lastTime =
            result.getData()?.diamond ?: -1L
        FlowBus.with<Any>("KEY_VIDEO_CALL_COUPON_COUNT").send(freeCount > 0)
    }
}
