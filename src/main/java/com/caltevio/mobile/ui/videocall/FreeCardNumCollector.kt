/*
 * Collects match-info results from a flow, saves the returned diamond balance in the session, and
 * sends on a bus key whether any free calls remain.
 */
package com.caltevio.mobile.ui.videocall

import com.caltevio.mobile.ui.match.info.MatchInfo
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.FlowCollector

object FreeCardNumCollector : FlowCollector<ServiceResult<MatchInfo>> {

    override suspend fun emit(value: ServiceResult<MatchInfo>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: ServiceResult<MatchInfo>) {
        // A result without data counts as zero free calls, so false is sent.
        val freeCount = result.data?.freeCount ?: 0
        // Missing data stores -1 as the diamond balance.
        AppSessionManager.instance.updateDiamond(result.data?.diamond ?: -1L)
        FlowBus.with<Boolean>("KEY_VIDEO_CALL_COUPON_COUNT").send(freeCount > 0)
    }
}
