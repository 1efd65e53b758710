/*
 * Shows incoming gift combos as a vertical stack of at most maxChildCount rows, and merges repeat
 * sends of the same combo into the row already showing it. Gifts that arrive while every slot is
 * busy wait in a first-in, first-out queue. A background loop posts expireStaleGifts to the main
 * thread every 200 ms. A row that is older than expireMillis and whose current combo count has
 * reached its target is marked DISAPPEARED, slid off screen and removed, and its end callback
 * calls parseCacheTask to move the next queued gift into the freed slot. Detaching stops the loop
 * and drops all rows, queued gifts and pending posts.
 */
package com.caltevio.mobile.room.avroom.widget.gift.combo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.gift.ComboGiftVoInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.manager.config.AudienceConfigManager
import java.util.LinkedList
import java.util.Locale
import unnamed.CacheHolder
import unnamed.ComboGiftItemView
import unnamed.CoreEvent
import unnamed.FragmentActionListener
import unnamed.StyleableAttrs
import unnamed.ScreenUtils
import unnamed.TaskExecutors

class ComboGiftView (
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) :
        LinearLayout(context, set, 0) {
    /**
     * Upper bound on rows, read from styled attribute index 1. It is compared against childCount
     * in enqueueGift, so a gift that arrives when this many children exist is queued instead of
     * added.
     */
    @JvmField
    var maxChildCount = 3
    /**
     * Age in milliseconds after which a row may expire, read from styled attribute index 0. With
     * the default 2000, a row started at 1000 becomes eligible at now = 3000, because the check
     * uses >=.
     */
    @JvmField
    var expireMillis = 2000
    /**
     * These lazy values use NONE, so they must only be touched from the UI thread. The Handler
     * is bound to the main looper.
     */
    private val delay: Handler = Handler(Looper.getMainLooper())
    /**
     * Gifts waiting for a free row, oldest first. enqueueGift appends to it and parseCacheTask
     * takes from the front.
     */
    private val gifts by lazy(LazyThreadSafetyMode.NONE) { LinkedList<GiftReceiveInfo>() }

    /**
     * A single shared instance, so each repeated postDelayed in parseCacheTask schedules the same
     * Runnable.
     */
    private val parseCacheRunnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
        Runnable { parseCacheTask() }
    }

    // Set once the view is detached, so the background task can stop.
    @Volatile
    @JvmField
    var released = false

    @JvmField
    var interactionListener: FragmentActionListener? = null

    /**
     * Reference to the background loop, kept so onDetachedFromWindow can pull it from the executor
     * queue before clearing it.
     */
    @JvmField
    var cacheListener: Runnable? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The field values set above act as fallbacks when the attributes are absent.
        context.obtainStyledAttributes(set, StyleableAttrs.ComboGiftView).apply {
            maxChildCount = getInt(1, maxChildCount)
            expireMillis = getInt(0, expireMillis)
            recycle()
        }

        // The background task starts as soon as the view is constructed, not when it is attached.
        // It is stopped only in onDetachedFromWindow.
        // The loop blocks its thread and posts a stale-gift check to the UI thread every 200 ms. Exceptions,
        // interrupts included, are printed and the loop continues, so it ends only when released
        // is set.
        cacheListener = Runnable {
            while (!released) {
                try {
                    delay.post { expireStaleGifts() }
                    Thread.sleep(200L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        TaskExecutors.execute(cacheListener)
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Has three outcomes: merge into a matching LOADING row, add a new row while below
     * maxChildCount, or append to the queue.
     */
    fun enqueueGift(info: GiftReceiveInfo) {
        // Gifts from the same sender, gift and combo share one item view.
        val comboId = "${info.uid}-${info.giftInfoId}-${info.comboId}"

        val giftInfo = info.giftInfo

        val childCount = childCount

        var comboGiftView: ComboGiftItemView? = null
        for (i in 0 until childCount) {
            val tempView = getChildAt(i)
            val tempGiftView = if (tempView is ComboGiftItemView) tempView else null
            if (tempGiftView != null) {
                val vo = tempGiftView.comboGiftVoInfo
                // Rows already marked DISAPPEARED by expireStaleGifts are skipped. A new send of
                // the same combo then gets a new row or waits in the queue, instead of updating a
                // row that is leaving.
                if (vo != null && vo.comboId == comboId && vo.giftAnim == ComboGiftVoInfo.GiftAnim.LOADING) {
                    comboGiftView = tempGiftView
                    break
                }
            }
        }
        if (comboGiftView != null) {
            // Fields are overwritten on the existing object and bindGift is called again so the
            // row shows the new counts. A row that has no info bound gets a fresh one from
            // buildComboInfo.
            var comboGiftVoInfo = comboGiftView.comboGiftVoInfo
            if (comboGiftVoInfo != null) {
                comboGiftVoInfo.currentNum = info.giftNum
                comboGiftVoInfo.comboCount = info.comboCount
                comboGiftVoInfo.comboFrequencyCount = info.comboFrequencyCount
                comboGiftVoInfo.headwearVggUrl = info.headwearVggUrl
                comboGiftVoInfo.headwearUrl = info.headwearUrl
                comboGiftVoInfo.avatar = info.avatar
                comboGiftVoInfo.nick = info.nick
                // The target nick is formatted into the localized tip with Locale.US, and the HTML
                // result is reduced to plain text.
                comboGiftVoInfo.content = Html.fromHtml(String.format(Locale.US, comboGiftView.context.getString(R.string.multi_room_gift_tips), info.buildTargetNick())).toString()
                comboGiftVoInfo.giftId = giftInfo.giftId.toLong()
                comboGiftVoInfo.giftUrl = giftInfo.giftUrl
                comboGiftVoInfo.comboId = comboId
                comboGiftVoInfo.isApiRequest = info.isApiRequest
                comboGiftVoInfo.interactionName = info.interactionName
            } else {
                comboGiftVoInfo = buildComboInfo(comboId, info)
            }
            comboGiftView.bindGift(comboGiftVoInfo)
            return
        }

        // childCount counts every child, not only ComboGiftItemView rows.
        if (childCount < maxChildCount) {
            val vo = buildComboInfo(comboId, info)
            val comboGiftView2 = ComboGiftItemView(context)
            addView(comboGiftView2)
            comboGiftView2.bindGift(vo)
        } else {
            gifts.addLast(info)
        }
    }

    /**
     * Uses the same field mapping as the in-place update in enqueueGift, so a field added to one
     * must also be added to the other.
     */
    fun buildComboInfo(
        comboId: String,
        info: GiftReceiveInfo
    ):ComboGiftVoInfo{
        val giftInfo = info.giftInfo
        val vo = ComboGiftVoInfo().apply {
            this.currentNum = info.giftNum
            this.comboCount = info.comboCount
            this.comboFrequencyCount = info.comboFrequencyCount
            this.headwearUrl = info.headwearUrl
            this.headwearVggUrl = info.headwearVggUrl
            this.avatar = info.avatar
            this.nick = info.nick
            this.content = Html.fromHtml(String.format(Locale.US, context.getString(R.string.multi_room_gift_tips), info.buildTargetNick())).toString()
            this.giftId = giftInfo.giftId.toLong()
            this.giftUrl = giftInfo.giftUrl
            this.comboId = comboId
            this.isApiRequest = info.isApiRequest
            this.interactionName = info.interactionName
        }
        return vo
    }

    /**
     * Takes one queued gift per call. If enqueueGift finds no free row, the gift goes back to the
     * end of the queue. The queue stays non-empty, so the 200 ms reschedule keeps retrying until a
     * row frees up.
     */
    fun parseCacheTask() {
        if (gifts.isNullOrEmpty()) return
        val giftInfo: GiftReceiveInfo = gifts.removeAt(0)
        enqueueGift(giftInfo)
        if (!gifts.isNullOrEmpty()) {
            delay.postDelayed(parseCacheRunnable, 200)
        }
    }

    /**
     * Runs on the main thread through the loop's posts to the main-looper Handler.
     */
    fun expireStaleGifts() {
        val now = System.currentTimeMillis()
        val childCount = childCount
        for (i in 0 until childCount) {
            val tempView = getChildAt(i)
            val tempGiftView = if (tempView is ComboGiftItemView) tempView else null
            if (tempGiftView == null) continue
            val vo = tempGiftView.comboGiftVoInfo
            if (vo != null && now - vo.startTime >= expireMillis) {
                if (vo.giftAnim == ComboGiftVoInfo.GiftAnim.LOADING) {
                    // An expired row whose shown count has not yet reached its target is left in
                    // place, so its counting finishes before it leaves.
                    if (tempGiftView.currentComboCount >= tempGiftView.targetComboCount) {
                        val temp = if (i < this.childCount) getChildAt(i) else null
                        if (temp != null) {
                            val tempGiftView2 = if (temp is ComboGiftItemView) temp else null
                            if (tempGiftView2 != null) {
                                // Marking DISAPPEARED before posting the animation means later 200
                                // ms passes no longer match this row. Without it they would start
                                // a second slide-out, and enqueueGift could merge into a row that
                                // is leaving.
                                tempGiftView2.comboGiftVoInfo?.giftAnim = ComboGiftVoInfo.GiftAnim.DISAPPEARED
                                delay.post {
                                    // The row slides out over 400 ms: to the right in RTL layouts,
                                    // else off the left edge by its own width.
                                    val rtl = ScreenUtils.isRtl(context)
                                    // For example, with a 1080 px screen and a 600 px row, RTL
                                    // slides from 480 to 1080, and LTR slides from 0 to -600.
                                    val from = if (rtl) (ScreenUtils.getScreenWidth(context) - tempGiftView2.measuredWidth).toFloat() else 0.0f
                                    val to = if (rtl) ScreenUtils.getScreenWidth(context).toFloat() else -tempGiftView2.measuredWidth.toFloat()
                                    val animator = ObjectAnimator.ofFloat(tempGiftView2, "translationX", from, to)
                                    // Once out, the row leaves and a queued gift may take its place.
                                    animator.addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            removeView(tempGiftView2)
                                            parseCacheTask()
                                        }
                                    })
                                    animator.duration = 400L
                                    animator.start()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        // Paired with CacheHolder.unregister in onDetachedFromWindow.
        CacheHolder.register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        CacheHolder.unregister(this)
        // Setting released makes the background loop exit at its next check.
        released = true
        val temp = cacheListener
        val holder = TaskExecutors.getExecutor()
        val executor = holder.pool
        if (executor != null) {
            // Removes the loop from the pool's queue in case it has not started running yet.
            executor.queue.remove(temp)
            executor.remove(temp)
        }
        cacheListener = null
        // Drops pending stale-gift checks, queued parseCacheTask reschedules and slide-out
        // animations that have not started yet.
        delay.removeCallbacksAndMessages(null)
        removeAllViews()
        gifts.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Ignores events with no gift info, events whose effect is not to be shown, and events that
     * AudienceConfigManager intercepts. Every other event goes to enqueueGift.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveGiftMsg(giftAttachment: GiftReceiveInfo?) {
        if (giftAttachment == null || giftAttachment.getGiftInfo() == null) {
            LogUtil.i("ComboGiftView", "onReceiveGiftMsg -- giftInfo is null")
            return
        }

        if (!giftAttachment.showGiftEffect()) {
            return
        }

        if (AudienceConfigManager.interceptGiftEffect(giftAttachment)) {
            LogUtil.i("ComboGiftView", "onReceiveGiftMsg -- interceptGiftEffect.")
            return
        }

        enqueueGift(giftAttachment)
    }

    /**
     * Filters the same way as onReceiveGiftMsg and differs only in its log text.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveMultiGiftMsg(giftAttachment: GiftReceiveInfo?) {
        if (giftAttachment == null || giftAttachment.getGiftInfo() == null) {
            LogUtil.i("ComboGiftView", "onReceiveMultiGiftMsg -- giftInfo is null")
            return
        }

        if (!giftAttachment.showGiftEffect()) {
            return
        }

        if (AudienceConfigManager.interceptGiftEffect(giftAttachment)) {
            LogUtil.i("ComboGiftView", "onReceiveMultiGiftMsg -- interceptGiftEffect.")
            return
        }

        enqueueGift(giftAttachment)
    }

    fun setInteractionGiftComboListener(listener: FragmentActionListener?) {
        interactionListener = listener
    }

    companion object {

        const val DEFAULT_VALUE = 0

    }

}
