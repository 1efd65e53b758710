/*
 * Requests prize information with a draw flag through the home repository, and publishes each
 * result to collectors of a shared flow.
 */
package com.caltevio.mobile.lucky

import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.caltevio.mobile.ui.match.info.PrizeInfo
import kotlinx.coroutines.flow.MutableSharedFlow

class LuckyPrizeViewModel : BaseHomeViewModel() {

    val prizeFlow = MutableSharedFlow<PrizeInfo>()
    var prize: PrizeInfo.PrizeDataInfo? = null

    fun getMatchData(draw: Boolean) {
        launch {
            val map = createParams().apply {
                put("draw", draw)
            }
            val result = requestWithData(false) {
                homeRepository.getPrizeInfo(map)
            }
            // The flow is created with no replay, so a result emitted before any collector
            // subscribes is not delivered later.
            prizeFlow.emit(result)
        }
    }
}
