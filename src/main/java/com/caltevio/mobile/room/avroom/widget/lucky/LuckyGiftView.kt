/*
 * Shows a short banner to the current user when a lucky gift pays out. While the view is attached,
 * it listens to the chat room event stream and reacts only to events with code 52 that carry a
 * LuckyGiftAttachment. If the attachment's uid matches the signed-in user, the view fills its two
 * text lines, scales in over one second and hides itself when the animation ends. Any other such
 * event hides it at once. Detaching disposes the subscription, cancels the animation and releases
 * the binding.
 */
package com.caltevio.mobile.room.avroom.widget.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout

import com.caltevio.mobile.R
import com.pelridor.erban.databinding.LayoutLuckyGiftViewBinding
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.play.GiftVoiceManager

import io.reactivex.internal.subscribers.LambdaSubscriber

import java.util.Locale

import kotlin.LazyThreadSafetyMode

import unnamed.DataBinderUtil
import unnamed.ServiceLocator

class LuckyGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = defaultFlags) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Grows from zero to full size around the centre over 1000 ms. The end listener hides the
     * view, so each banner stays on screen only as long as one run of this animation.
     */
    private val scaleAnim: ScaleAnimation by lazy(LazyThreadSafetyMode.NONE) {
        ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            fillAfter = false
            duration = 1000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                // Hiding and clearing here leaves the view ready for the next matching event to
                // start from zero size.
                override fun onAnimationEnd(animation: Animation?) {
                    setVisibility(View.GONE)
                    clearAnimation()
                }
            })
        }
    }
    /**
     * Kept nullable so onDetachedFromWindow can release it; every later access goes through ?. and
     * does nothing once it is null.
     */
    private var binding: LayoutLuckyGiftViewBinding? = null

    /**
     * Kept so the subscription made in onAttachedToWindow can be disposed in onDetachedFromWindow.
     */
    private var chatRoomSubscriber: LambdaSubscriber<*>? = null

    init {
        // 绑定 View
        binding = DataBinderUtil.inflateBinding<LayoutLuckyGiftViewBinding>(
            LayoutInflater.from(context), R.layout.layout_lucky_gift_view, this, true
        ) as LayoutLuckyGiftViewBinding
        setBackgroundResource(R.drawable.bg_lucky_gift_low)
    }

    /**
     * outputGold and proportion are truncated by toInt before formatting. The sound plays only
     * from a rate of 500 upward: 500 plays it, 499 does not.
     */
    private fun setupLuckyGiftView(data: LuckyGiftAttachment) {
        // 初始化数据
        val coins = data.outputGold.toInt()
        val rate = data.proportion.toInt()
        binding?.primaryText?.let {
            it.text = String.format(Locale.US, context.resources.getString(R.string.fee_room_coins), coins.toString())
        }
        binding?.secondaryText?.let {
            it.text = String.format(Locale.US, context.resources.getString(R.string.congratulations_on_getting), rate)
        }

        startAnimation(scaleAnim)

        if (rate >= 500) {
            GiftVoiceManager.playRawMusic(R.raw.lucky_gift_notice)
        }
    }

    override fun onAttachedToWindow() {
        // A new subscription is made on every attach and replaces the stored one.
        chatRoomSubscriber = IMNetEaseManager.get().chatRoomEventObservable.subscribe { roomEvent: RoomEvent? ->
            if (roomEvent != null && roomEvent.event == 52) {
                val attachment = roomEvent.chatRoomMessage?.attachment as? LuckyGiftAttachment
                if (attachment != null) {
                    val authCore = ServiceLocator.get(IAuthCore::class.java)
                    // If no IAuthCore is available, the event counts as someone else's gift and
                    // the view is hidden.
                    if (authCore != null && attachment.uid == authCore.currentUid) {
                        // 只接受自己的哎
                        this.setVisibility(View.VISIBLE)
                        // Drops any scale still running, so a second gift arriving mid-animation
                        // restarts from zero size.
                        clearAnimation()
                        setupLuckyGiftView(attachment)
                    } else {
                        this.setVisibility(View.GONE)
                        clearAnimation()
                    }
                } else {
                    this.setVisibility(View.GONE)
                    clearAnimation()
                }
            }
        } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        setBackgroundResource(0)
        clearAnimation()

        // 解除监听
        chatRoomSubscriber?.takeIf { !it.isDisposed }?.dispose()
        chatRoomSubscriber = null
        // Reading scaleAnim here creates it if it was never used.
        scaleAnim.cancel()
        // 解构 View
        binding?.unbind()
        binding = null

        super.onDetachedFromWindow()
    }

    companion object {
        const val defaultFlags = 0
    }
}
