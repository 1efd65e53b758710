/*
 * Each method launches a coroutine that calls homeRepository with a fresh createParams() map, then
 * emits the outcome to a flow, passes it to a callback, or drops it. matchInfoFlow and
 * matchTargetFlow get the whole ServiceResult, so collectors see failures too. matchCallInfoFlow
 * and the lucky charge flow get only the unwrapped data, which may be null. An emit with no
 * collector yet is lost.
 */
package com.caltevio.mobile.ui.match.viewmodel

import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.caltevio.mobile.ui.match.info.MatchInfo
import com.caltevio.mobile.ui.match.info.MatchTargetInfo
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.home.MatchCallInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The match and recharge requests shared by the home, the match helper and the recharge views.
 * The flows have no replay: collect before requesting.
 */
class HomeCommonViewModel : BaseHomeViewModel() {

    // 匹配价格和免费次数
    val matchInfoFlow = MutableSharedFlow<ServiceResult<MatchInfo>>()

    // 匹配结果
    val matchTargetFlow = MutableSharedFlow<ServiceResult<MatchTargetInfo>>()

    // 引导匹配配置
    val matchCallInfoFlow = MutableSharedFlow<MatchCallInfo?>()

    private val luckyChargeFlow = MutableSharedFlow<LuckyChargeInfo?>()

    fun luckyChargeFlow() = luckyChargeFlow

    /**
     * The match price; callback true when the request succeeds.
     */
    fun checkCanMatch(callback: (Boolean) -> Unit) {
        launch {
            // This calls the same endpoint as startMatch, but the callback only learns whether it
            // succeeded. The price data is discarded.
            val result = request { homeRepository.getMatchData(createParams()) }
            callback(result.isSuccess)
        }
    }

    fun startMatch() {
        launch {
            // emit suspends until every current collector has taken the value. With no collectors
            // it returns at once and the value is gone.
            matchInfoFlow.emit(request { homeRepository.getMatchData(createParams()) })
        }
    }

    fun requestMatch() {
        launch {
            matchTargetFlow.emit(request { homeRepository.startMatch(createParams()) })
        }
    }

    fun cancelMatch() {
        launch {
            // The result is ignored, so the caller hears nothing back from a cancel.
            request(false) { homeRepository.cancelMatch(createParams()) }
        }
    }

    fun loadMatchCallInfo() {
        launch {
            matchCallInfoFlow.emit(requestWithData(false) { homeRepository.getMatchCallInfo(createParams()) })
        }
    }

    /**
     * Collectors reach this flow through luckyChargeFlow(), and the value may be null.
     */
    fun requestLuckyCharge() {
        launch {
            luckyChargeFlow.emit(requestWithData(false) { homeRepository.getLuckyCharge(createParams()) })
        }
    }

    fun reportEvent(eventId: Int, description: String) {
        launch {
            // Each report gets its own params map, so concurrent reports never share eventId or
            // description.
            val params = createParams()
            params["eventId"] = eventId
            params["description"] = description
            request(false) { homeRepository.reportEvent(params) }
        }
    }

    fun reportWeeklyPremiumPopup(type: Int) {
        launch {
            val params = createParams()
            params["type"] = type
            // As with cancelMatch, nothing is emitted, so the report is fire-and-forget.
            request(false) { homeRepository.reportWeeklyPremiumPopup(params) }
        }
    }
}
