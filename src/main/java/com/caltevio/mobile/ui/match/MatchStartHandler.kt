/*
 * Collects start-match results and decides between resetting, asking the user to recharge, or
 * starting the match. A null data field resets the controller. Otherwise the code works out the
 * price, checks the cached user's diamond balance against it, and either shows a recharge dialog
 * and resets, or stores the price and starts matching. The scope is cancelled at the end of every
 * path.
 */
package com.caltevio.mobile.ui.match

import androidx.fragment.app.FragmentActivity
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.ui.match.info.MatchInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ActivityUtils
import unnamed.DialogUtil
import unnamed.MatchPriceHolder
import unnamed.MatchScope
import unnamed.ServiceLocator

/**
 * 匹配开始 Flow Collector：负责参数解析与回调。
 */
class MatchStartHandler(
    private val advMatch: Boolean,
    private val controller: GuildMatchHelper,
    private val activity: FragmentActivity,
    private val mutex: MatchScope
) : FlowCollector<ServiceResult<MatchInfo?>> {

    override suspend fun emit(result: ServiceResult<MatchInfo?>) {
        handleResult(result)
    }

    /**
     * 处理开始匹配结果。
     * 钻石不足且没有免费次数时弹出充值弹窗并重置，否则记录价格并开始匹配。
     */
    suspend fun handleResult(startResult: ServiceResult<MatchInfo?>) {
        // A null result resets the controller and cancels the scope before ending here.
        val matchInfo = startResult.data ?: run {
            controller.reset()
            ActivityUtils.cancelScope(mutex, null)
            return
        }
        val isAdvMatch = advMatch
        val controller = controller
        val activity = activity
        val mutex = mutex
        // Suspends this collector for 200 ms before any price handling.
        delay(200)

        // Refreshes the shared cache so later advanced matches can fall back to this price.
        if (matchInfo.advPrice > 0) {
            ActivityUtils.cachedAdvPrice = matchInfo.advPrice
        }

        // 高级匹配优先使用本次价格，其次使用缓存价格
        val advPrice = when {
            // For example, an advanced match whose response has advPrice 0 while the cache holds
            // 50 resolves to 50. A normal match uses diamond.
            isAdvMatch && matchInfo.advPrice > 0 -> matchInfo.advPrice
            isAdvMatch && ActivityUtils.cachedAdvPrice > 0 -> ActivityUtils.cachedAdvPrice
            isAdvMatch -> 0L
            else -> matchInfo.diamond.toLong()
        }.toInt()

        // Free tickets only waive the charge for normal matches.
        val usedFreeTicket = !isAdvMatch && matchInfo.freeCount > 0
        if (advPrice <= 0 && isAdvMatch) {
            LogUtil.i("GuildMatchHelper", "->advMatch advPrice missing, skip money check")
        }
        if (advPrice > 0) {
            // A missing cached user counts as not having enough diamonds.
            val totalDiamond = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.let { user ->
                user.totalDiamondNum >= advPrice
            } ?: false
            // For example, a price of 30 with 20 diamonds and no free ticket shows the dialog and
            // stops here.
            if (!totalDiamond && !usedFreeTicket) {
                DialogUtil.showRechargeDialog(activity, advPrice, null)
                controller.reset()
                ActivityUtils.cancelScope(mutex, null)
                return
            }
        }
        // Stores 0 when an advanced match had no known price.
        MatchPriceHolder.getInstance().matchPrice = advPrice
        controller.getMatchDelegate().startMatch(isAdvMatch)
        ActivityUtils.cancelScope(mutex, null)
    }
}
