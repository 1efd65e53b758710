package com.caltevio.mobile.lucky

import com.caltevio.mobile.R
import com.caltevio.mobile.lucky.widget.LuckyWheelView
import com.caltevio.mobile.ui.match.info.PrizeInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import unnamed.ToastUtils

/**
 * The lucky wheel's draw: a tap asks the server for one draw at a time, the wheel spins to the
 * prize the answer names, and the end of the spin tells what was won and closes the wheel.
 */
class LuckyWheelHelper {

    private val viewModel = LuckyPrizeViewModel()

    /** True from a tap until the spin has ended: taps meanwhile draw nothing. */
    private var running = false

    fun setRunning(running: Boolean) {
        this.running = running
    }

    suspend fun collectPrize(dialog: LuckyTurnTableDialog) {
        if (running) return
        running = true
        // The flow keeps no replay, so the answer is awaited before the draw is asked for.
        val result = coroutineScope {
            val answer = async { viewModel.prizeFlow.first() }
            viewModel.getMatchData(true)
            answer.await()
        }
        val gift = result.gift
        if (gift == null) {
            running = false
            return
        }
        viewModel.prize = gift
        (dialog.binding.wheelView as LuckyWheelView).spinTo(gift)
    }

    suspend fun luckAnimationEnd(info: PrizeInfo.PrizeDataInfo, dialog: LuckyTurnTableDialog) {
        running = false
        val name = if (info.dayOrNum > 1) "${info.name}*${info.dayOrNum}" else info.name ?: ""
        ToastUtils.showToast(0, BasicConfig.INSTANCE.appContext.getString(R.string.room_egg_lotter) + " " + name)
        // The won cell stays lit for a moment before the wheel closes.
        delay(1500)
        dialog.dismiss()
    }
}
