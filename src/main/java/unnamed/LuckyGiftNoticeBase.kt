package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import io.reactivex.functions.Consumer
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode

abstract class LuckyGiftNoticeBase(context: Context, set: AttributeSet?) : SVGAImageView(context, set, 0) {

    /**
     * The lazy initializer has no locking, so first access from two threads could create two
     * lists.
     */
    val giftVoInfo: LinkedList<LuckyGiftAttachment> by lazy(LazyThreadSafetyMode.NONE) { LinkedList<LuckyGiftAttachment>() }
    private var animating = false
    private var chatRoomSubscription: LambdaSubscriber<*>? = null

    private var noticeCount = 0

    init {
        // This cast makes construction throw ClassCastException unless the instance is a
        // ScreenLuckyGiftNoticeView.
        this.setCallback(LuckyGiftNoticeAnimListener(this as ScreenLuckyGiftNoticeView))
    }

    override fun onAttachedToWindow() {
        chatRoomSubscription = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe(Consumer { event ->
                if (event is RoomEvent) {
                    if (event.event == RoomEvent.EVENT_LUCKY_GIFT_NOTICE) {
                        val luckyGiftAttachment = event.chatRoomMessage.attachment as LuckyGiftAttachment
                        giftVoInfo.offer(luckyGiftAttachment)
                        // Playback starts only when idle. While an animation runs, new notices
                        // wait in the queue.
                        if (giftVoInfo.isNotEmpty() && !animating) showNext()
                    }
                }
            }) as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Clearing the queue and the flag on detach lets a later attach start fresh, and disposing
        // keeps subscriptions from piling up.
        giftVoInfo.clear()
        animating = false
        chatRoomSubscription?.takeIf { !it.isDisposed }?.dispose()
        chatRoomSubscription = null
        hideAndReset()
        super.onDetachedFromWindow()
    }

    fun showNext() {
        if (animating) return
        if (CollectionUtils.isEmpty(giftVoInfo)) {
            animating = false
            hideAndReset()
            return
        }
        giftVoInfo.poll()?.let { giftAttachment ->
            val url = when {
                // Thresholds are checked from the highest down, so a proportion of 600 picks the
                // 500 asset. Below 100 there is no asset and the notice is skipped.
                giftAttachment.proportion >= 1000 -> {
                    "lucky_gift_tips_1000.svga"
                }

                giftAttachment.proportion >= 500L -> {
                    "lucky_gift_tips_500.svga"
                }

                giftAttachment.proportion >= 250 -> {
                    "lucky_gift_tips_250.svga"
                }

                giftAttachment.proportion >= 100 -> {
                    "lucky_gift_tips_100.svga"
                }

                else -> null
            }
            // A skipped notice recurses straight to the next one, since animating is still false
            // here.
            if (url.isNullOrEmpty()) {
                showNext()
                return
            }
            visibility = View.VISIBLE
            // Snapshot of noticeCount, which every hideAndReset increments, passed along with the
            // decode request.
            val tempNoticeCount = noticeCount
            SVGAParserManager.decodeFromAssets(url, ConfigHolder(tempNoticeCount,this,giftAttachment))
        } ?: run {
            animating = false
            hideAndReset()
        }
    }

    fun hideAndReset() {
        // Each reset changes the counter, so a snapshot taken earlier no longer equals it.
        noticeCount += 1
        visibility = View.GONE
        SvgaLoader.clear(this)
    }

    fun setColorSpan(builder: SpannableStringBuilder, start: Int, end: Int, colorInt: Int) {
        val span = ForegroundColorSpan(
            ColorUtils.getColor(context, colorInt)
        )
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * showNext never sets animating to true itself; this setter is the only way the flag turns on.
     */
    fun setAnim(animating: Boolean) {
        this.animating = animating
    }

    abstract fun onShowGift(mSVGAVideoEntity: SVGAVideoEntity, giftAttachment: LuckyGiftAttachment)

}
