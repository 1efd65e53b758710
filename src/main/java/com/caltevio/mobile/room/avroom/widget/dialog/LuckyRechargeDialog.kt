/*
 * Shows a recharge-offer popup with an optional countdown, one tile per reward, a sentence that
 * highlights each reward's amount, and a button that opens the wallet screen. The secondary
 * constructor supplies the offer data and remaining time before the popup is shown. onCreate first
 * subscribes to the recharge-result bus so that any result closes the dialog, then fills the views
 * only when a logged-in user is cached. The countdown coroutine is kept in timerJob, and dismiss
 * cancels it, so the text stops updating once the popup closes.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.qualerix.androidx.widget.DpUtil
import com.caltevio.mobile.R
import unnamed.BasePopupDialog
import com.caltevio.mobile.ui.me.wallet.activity.TransparentWalletActivity
import com.pelridor.erban.databinding.DialogRoomRechargeLuckyBinding
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.util.TimeUtils

import unnamed.RechargeEntranceTracker

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

import unnamed.GlideImageLoader

@SuppressLint("ViewConstructor")
class LuckyRechargeDialog protected constructor() : BasePopupDialog(null) {

    /**
     * Read by addRewardItems and buildRewardText; if it were never assigned, the access would
     * throw inside onCreate's try block and view setup would stop there.
     */
    private lateinit var luckyInfo: LuckyChargeInfo
    private var remainingTime: Long = 0L // in millionsecond
    /**
     * Bound on first access, which happens in onCreate after super.onCreate(), so it wraps the
     * layout from getImplLayoutId.
     */
    private val binding by lazy { DialogRoomRechargeLuckyBinding.bind(popupImplView) }
    /**
     * Stays null when there is no time left or the context is not a LifecycleOwner; dismiss
     * cancels it when set.
     */
    private var timerJob: Job? = null

    constructor(info: LuckyChargeInfo, remainingTime: Long) : this() {
        this.luckyInfo = info
        this.remainingTime = remainingTime
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_room_recharge_lucky

    /**
     * Lets the popup span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return DpUtil.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        // Registered before the try block, so a recharge result still closes the dialog when view
        // setup returns early or throws.
        observeRechargeResult()
        try {

            binding.apply {
                // Without a cached login user, return@apply skips all of the view setup and leaves
                // the layout's defaults in place.
                if (ServiceLocator.getCore(IUserCore::class.java)
                        .cacheLoginUserInfo == null
                ) return@apply
                // Integer division drops the milliseconds, so 5500 ms gives 5 seconds and the
                // first tick shows 4 s.
                val remainingTimeSeconds = remainingTime / 1000
                tvTime.text = TimeUtils.timeToDay(remainingTime)
                if (remainingTime > 0) {
                    // The countdown emits remainingTimeSeconds - 1 down to 0, each after a
                    // one-second delay; for 5000 ms that is 4,3,2,1,0 in seconds, so each tick
                    // shows the time then left. It only runs when the context is a LifecycleOwner.
                    timerJob =
                        (context as? LifecycleOwner)?.lifecycleScope?.launch {
                            // 每秒倒数一次并刷新剩余时间
                            (remainingTimeSeconds - 1 downTo 0)
                                .asFlow()
                                .onEach { delay(1000) }
                                .collect { nextTime ->
                                    binding.tvTime.text =
                                        TimeUtils.timeToDay(nextTime * 1000)
                                }
                        }
                } else {
                    // With no time left, the timer text is hidden and the reward row's top margin
                    // is set to 40dp on its existing params object.
                    tvTime.gone()
                    llReward.layoutParams.let {
                        (it as? ViewGroup.MarginLayoutParams)?.topMargin = 40.dp2px()
                    }
                }
                tvContent.text = buildRewardText()
                binding.addRewardItems()
                tvRecharge.clickSkip { openRechargePage() }

                // The open event is logged only in auto-link rooms, matching the click event in
                // openRechargePage.
                if (AvRoomDataManager.get().isAutoLink) {
                    FirebaseStatisticManager.onFirebaseEvent("private_room_open_coupon_recharge_dialog")
                }
            }
        } catch (e: Exception) {
            // Any failure is printed and the dialog stays with whatever had been set up to that
            // point.
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling here stops the countdown from writing to the views after dismissal.
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Exactly three rewards get equal weights with zero width and an 8dp gap after the first two.
     * Any other count gets fixed 90dp tiles with a gap only after the first, so two rewards lay
     * out as 90dp, 8dp, 90dp.
     */
    private fun DialogRoomRechargeLuckyBinding.addRewardItems() {
        luckyInfo.reward.forEachIndexed { index, dto ->
            val rewardItem = LayoutInflater.from(context).inflate(
                R.layout.room_lucky_charge_item,
                llReward,
                false
            )
            val param =
                rewardItem.layoutParams as? LinearLayoutCompat.LayoutParams
            if (luckyInfo.reward.size == 3) {
                param?.weight = 1f
                param?.width = 0
                param?.height = 42.dp2px()
                if (index < 2) {
                    param?.marginEnd = 8.dp2px()
                }
            } else {
                param?.width = 90.dp2px()
                param?.height = 42.dp2px()
                if (index == 0) {
                    param?.marginEnd = 8.dp2px()
                }
            }
            val rewardIcon = rewardItem.findViewById<ImageView>(R.id.iv_img)
            val rewardCount = rewardItem.findViewById<TextView>(R.id.tv_count)
            GlideImageLoader.loadImageWithCurrentDrawable(rewardIcon, dto.url)
            // dayOrNum of 0 means the reward is a rate shown as a rounded percent, so 0.15 shows
            // "15%". Otherwise the count is shown with a plus sign, such as "+3".
            rewardCount.text = if (dto.dayOrNum == 0)
                "${(dto.rate * 100).roundToInt()}%"
            else
                "+${dto.dayOrNum}"

            // The adjusted params are put back before the tile is added, so the width and margin
            // rules apply inside llReward.
            rewardItem.layoutParams = param
            llReward.addView(rewardItem)
        }
    }

    /**
     * The heading is the first-charge string when state is 0 and the lucky-charge string
     * otherwise. Each reward then appends its text with the amount coloured, followed by a " and "
     * separator. The last separator is cut off at the end.
     */
    private fun buildRewardText(): SpannableStringBuilder {
        var firstChargeText =
            getString(if (luckyInfo.state == 0) R.string.first_charge_reward else R.string.lucky_charge_str)
        var keptCountText: String
        val builder = SpannableStringBuilder().apply {
            append(firstChargeText)
        }
        for (reward in luckyInfo.reward) {
            // A rate reward puts the percent before the name. For 0.1 named Coins, it appends "
            // 10% Coins and ".
            if (reward.dayOrNum == 0) {
                val percent = "${(reward.rate * 100).roundToInt()}%"
                builder.append(" ")
                builder.append(percent)
                builder.append(" ")
                // The span starts at the percent text just appended and covers it and the
                // following space.
                builder.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            R.color.color_ff8737ff
                        )
                    ),
                    builder.length - percent.length - 1,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append("${reward.name ?: ""}")
                builder.append(" ")
                builder.append(getString(R.string.and))
                builder.append(" ")
            } else {
                // A count reward puts the name first and colours the "+N" after it, as in "Coins
                // +5 and ".
                keptCountText = "+${reward.dayOrNum}"
                builder.append("${reward.name ?: ""}")
                builder.append(" ")
                builder.append(keptCountText)
                // As in the percent case, the colour starts at the "+N" text just appended.
                builder.setSpan(
                    ForegroundColorSpan(
                        getColor(
                            R.color.color_ff8737ff
                        )
                    ),
                    builder.length - keptCountText.length,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(" ")
                builder.append(getString(R.string.and))
                builder.append(" ")
            }
        }
        // The variable is reused to hold the separator text. lastIndexOf finds the final
        // separator, and everything from it to the end is removed, so "... Coins and " becomes
        // "... Coins ". Spans in the removed range are dropped with the text.
        firstChargeText = getString(R.string.and)
        val andIndex = builder.lastIndexOf(firstChargeText)
        if (andIndex >= 0) builder.replace(andIndex, builder.length, "")
        return builder
    }

    /**
     * 收到充值结果后关闭本弹窗
     */
    private fun observeRechargeResult() {
        (context as? LifecycleOwner)?.let { lifecycleOwner ->
            FlowBus.with<Int>("KEY_RECHARGE_RESULT").observe(
                lifecycleOwner
            ) {
                // The Int payload is ignored; any value posted on this key closes the dialog.
                dismiss()
            }
        }
    }

    /**
     * Starts the wallet activity with the current wallet's charge product, which is null when no
     * wallet info is cached, and the tracked entrance type.
     */
    private fun openRechargePage() {
        if (AvRoomDataManager.get().isAutoLink) {
            FirebaseStatisticManager.onFirebaseEvent("private_room_click_recharge")
        }
        val walletInfo = ServiceLocator.getCore(IPayCore::class.java).currentWalletInfo
        context.startActivity(
            Intent(context, TransparentWalletActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putSerializable(
                            "PRODUCE_KEY",
                            walletInfo?.chargeProd
                        )
                        putInt(
                            "TRACK_RECHARGE_ENTRANCE_TYPE",
                            RechargeEntranceTracker.entranceType
                        )
                    }
                )
            }
        )
    }

    companion object
}
