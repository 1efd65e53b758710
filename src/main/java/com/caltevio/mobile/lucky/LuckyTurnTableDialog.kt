/*
 * Shows a prize wheel dialog. onCreate fills the LuckyWheelView with the prize list, scrolls two
 * message lines across the top and blinks the background. A wheel click calls collect, and the end
 * of a spin goes to onLuckAnimationEnd; both hand off to LuckyWheelHelper in a main-thread
 * coroutine scope. dismiss stops the animators and that scope, runs the close callback and
 * completes the dialog queue ticket.
 */
package com.caltevio.mobile.lucky

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import com.caltevio.mobile.R
import com.caltevio.mobile.lucky.widget.LuckyClickListener
import com.caltevio.mobile.lucky.widget.LuckyWheelView
import com.caltevio.mobile.ui.match.info.PrizeInfo
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.BasePopupDialog
import unnamed.LuckyTurntableBinding
import unnamed.ScreenMetricsUtil
import unnamed.dp

/**
 * 幸运大转盘 ，活动弹窗
 */
class LuckyTurnTableDialog(
    activity: Activity, //抽奖信息
    private val prize: PrizeInfo, //dialog 关闭回调
    private val dismissCallback: () -> Unit
) : BasePopupDialog(activity), LuckyClickListener, DialogQueueTask {

    private lateinit var anim1: ValueAnimator
    private lateinit var anim2: ValueAnimator
    private var blinkAnimator: ValueAnimator? = null

    /**
     * Bound lazily because popupImplView exists only after the layout is inflated; it is first
     * read in onCreate.
     */
    val binding: LuckyTurntableBinding by lazy {
        LuckyTurntableBinding.bind(popupImplView)
    }

    // 抽奖工具类 逻辑 封装
    val wheelHelper = LuckyWheelHelper()

    // The draw and the end of a spin run here; dismiss cancels them.
    private val coroutineScope = MainScope()

    // The dialog queue's turn: completed when the wheel closes, so the queue shows its next dialog.
    private var queueTicket: DialogQueueManager.QueueTicket? = null

    override fun onQueueTicket(ticket: DialogQueueManager.QueueTicket) {
        queueTicket = ticket
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_home_lucky_turntable

    override fun getMaxWidth(): Int = ScreenMetricsUtil.getScreenWidth(context)

    override fun onCreate() {
        super.onCreate()
        (binding.wheelView as LuckyWheelView).apply {
            setData(prize.list)
            setOnClickStartListener(this@LuckyTurnTableDialog)
        }

        // This counter is shared by both lines. After the next two lines it is 1, and each end
        // listener reads it and then adds one, so the two lines draw from one message sequence.
        var idx = 0
        // Each animator slides its line from 500dp right of its place to 500dp left, passing its
        // resting spot halfway.
        anim1 = ValueAnimator.ofInt(500.dp, 0, -500.dp)
        anim2 = ValueAnimator.ofInt(500.dp, 0, -500.dp)

        binding.successName1.text = getMessageAt(idx)
        binding.successName2.text = getMessageAt(++idx)

        anim1.addUpdateListener { anim: ValueAnimator ->
            val dx = anim.animatedValue as Int
            binding.successName1.translationX = dx.toFloat()  // 改successName1的位移
        }
        anim2.addUpdateListener { valueAnimator: ValueAnimator ->
            val dx = valueAnimator.animatedValue as Int
            binding.successName2.translationX = dx.toFloat()  // 改successName2的位移
        }
        // With no repeat count, each animator ends once, so each line changes its text once, after
        // its scroll ends.
        anim1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.successName1.text = getMessageAt(idx++)
            }
        })
        anim2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.successName2.text = getMessageAt(idx++)
            }
        })

        // 公屏 滚动 时长
        anim1.duration = 8000
        anim2.duration = 8000

        // 第二条 滚动 延时
        anim2.startDelay = 1000

        anim1.start()
        anim2.start()

        //闪光
        val animator: ValueAnimator = ValueAnimator.ofInt(1, 3)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.duration = 2000
        animator.addUpdateListener { anim ->
            if ((anim.animatedValue as Int) == 1) {
                binding.ivLuckyBg.setImageResource(R.drawable.home_lucky_bg)
            } else {
                binding.ivLuckyBg.setImageResource(R.drawable.home_lucky_bg1)
            }
        }

        animator.start()
        blinkAnimator = animator
    }

    override fun collect() {
        // Runs for a click on any wheel cell, not only the start cell, because the wheel's item
        // click listener covers all items.
        coroutineScope.launch { wheelHelper.collectPrize(this@LuckyTurnTableDialog) }
    }

    override fun dismiss() {
        // Guarded because dismiss can run before onCreate has created the animators.
        if (::anim1.isInitialized) anim1.cancel()
        if (::anim2.isInitialized) anim2.cancel()
        blinkAnimator?.cancel()
        // Once cancelled, MainScope launches nothing, so collect and onLuckAnimationEnd do nothing
        // after dismiss.
        coroutineScope.cancel()
        super.dismiss()
        dismissCallback.invoke()
        // Cleared after completing so that a second dismiss does not complete the ticket again.
        queueTicket?.complete()
        queueTicket = null
    }


    fun getMessageAt(position: Int): String {
        val text = prize.message
        // Wraps by modulo: with 3 messages, position 4 gives message 1. A null or empty list gives
        // an empty string.
        return if (text.isNullOrEmpty()) "" else text[position % text.size]
    }

    fun onLuckAnimationEnd(info: PrizeInfo.PrizeDataInfo) {
        coroutineScope.launch { wheelHelper.luckAnimationEnd(info, this@LuckyTurnTableDialog) }
    }
}
