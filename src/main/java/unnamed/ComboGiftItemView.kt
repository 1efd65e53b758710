/*
 * Shows one combo-gift row (sender avatar, nick, text, gift image, optional headwear frame and an
 * "xN" counter) and animates the combo as it grows. bindGift either rebinds the whole row, or, for
 * the same combo with a jump in count, raises targetComboCount and lets a tick that reposts itself
 * every 100 ms step currentComboCount up by one. The animating flag marks that a tick is pending,
 * so bindGift starts a new chain only when none is running, and a full rebind cancels it with
 * removeCallbacks. Each step pulses the counter and refreshes comboGiftVoInfo.startTime, and every
 * multiple of five also wiggles the gift image.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.gift.combo.MagicTextView
import com.pelridor.xchat_core.gift.ComboGiftVoInfo
import kotlin.LazyThreadSafetyMode

class ComboGiftItemView(context: Context) : ConstraintLayout(context, null, 0) {
    private val comboView: MagicTextView?
    private val contentView: AppCompatTextView?
    var currentComboCount: Long = 0
    private val giftImage: AppCompatImageView?
    private val giftNumView: AppCompatTextView?
    private val headwearView: AppCompatImageView?
    private val avatarView: AppCompatImageView?
    private var animating = false
    var comboGiftVoInfo: ComboGiftVoInfo? = null
        private set

    private val nickView: AppCompatTextView?

    var targetComboCount: Long = 0

    /**
     * Pivot type 1 is relative to the view itself, so the counter grows to 1.5x from its left edge
     * at mid-height. 100 ms with one reversed repeat gives a 200 ms grow-and-shrink, built on
     * first use without synchronization.
     */
    private val scaleAnim = lazy(LazyThreadSafetyMode.NONE) {
        ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.0f, 1, 0.5f).apply {
            duration = 100
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }
    }

    private val scaleAnimation: ScaleAnimation
        get() = scaleAnim.value

    /**
     * A single instance, so removeCallbacks in bindGift cancels exactly the tick that is pending.
     */
    private val comboTickRunnable = Runnable { Companion.tickCombo(this) }

    companion object {
        /**
         * Each call raises the counter by one and reposts itself until it reaches
         * targetComboCount, then clears animating. Example: current 3 and target 6 show x4, x5
         * (with the gift wiggle) and x6 at 100 ms intervals, and a fourth tick finds the two equal
         * and stops.
         */
        private fun tickCombo(comboView: ComboGiftItemView) {
            if (comboView.currentComboCount < comboView.targetComboCount) {
                comboView.animating = true
                comboView.currentComboCount += 1
                comboView.comboView?.text = "x${comboView.currentComboCount}"

                comboView.comboView?.startAnimation(comboView.scaleAnimation)
                comboView.comboGiftVoInfo?.startTime = System.currentTimeMillis()
                // At 5, 10, 15 and so on, the gift image also rocks ±15° and pulses to 1.1x.
                if (comboView.currentComboCount % 5L == 0L) {
                    // 礼物图片动画
                    val animators = java.util.ArrayList<Animator>()
                    animators.add(
                        ObjectAnimator.ofFloat(
                            comboView.giftImage,
                            "rotation",
                            0f,
                            15f,
                            0f,
                            -15f,
                            0f,
                            15f,
                            0f
                        )
                    )
                    animators.add(
                        ObjectAnimator.ofFloat(
                            comboView.giftImage,
                            "scaleX",
                            1f,
                            1.1f,
                            1f
                        )
                    )
                    animators.add(
                        ObjectAnimator.ofFloat(
                            comboView.giftImage,
                            "scaleY",
                            1f,
                            1.1f,
                            1f
                        )
                    )
                    // The duration set on the AnimatorSet applies to all three animators, so the
                    // seven rotation keyframes share one second.
                    val animSet = AnimatorSet()
                    animSet.setDuration(1000)
                    animSet.playTogether(animators)
                    animSet.start()
                }
                comboView.postDelayed(comboView.comboTickRunnable, 100)
            } else {
                // The counter has caught up, and clearing the flag lets the next bindGift post a
                // fresh chain.
                comboView.animating = false
            }
        }
    }

    fun playScaleAnim() {
        comboView?.startAnimation(scaleAnimation)
    }

    /**
     * Inflating with attachToRoot true makes the row's children part of this layout, so
     * findViewById resolves them here.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_combo_gift_layout, this, true)
        nickView = findViewById(R.id.tv_nick)
        contentView = findViewById(R.id.tv_content)
        giftImage = findViewById(R.id.iv_gift)
        avatarView = findViewById(R.id.iv_avatar)
        comboView = findViewById(R.id.tv_gift_combo)
        giftNumView = findViewById(R.id.tv_gift_num)
        headwearView = findViewById(R.id.iv_headwear)

        //入场动画
        // 开始运行赠送礼物的动画
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.anim_combo_gift_in
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // The entrance animation runs on the whole row as soon as it is constructed, and its
        // listener does nothing.
        startAnimation(animation)
    }

    /**
     * Only retargets when the combo is the same, the stored info is not an API request, and the
     * new count is not exactly one past the current count; otherwise it rebinds everything and
     * jumps straight to the new count. Example: current 4 with new count 9 ticks through 5 to 9,
     * but new count 5 takes the rebind path and shows x5 at once. With no stored info,
     * isApiRequest yields null, which is not false, so the rebind path runs.
     */
    fun bindGift(giftEffect: ComboGiftVoInfo) {
        val giftInfo = comboGiftVoInfo
        if (giftInfo?.comboId == giftEffect.comboId && giftInfo?.isApiRequest == false
            && (currentComboCount + 1 != giftEffect.comboFrequencyCount)
        ) {
            targetComboCount = giftEffect.comboFrequencyCount
            if (!animating) {
                animating = true
                // Posts only when no chain is pending; a running chain reads the new target on its
                // next tick.
                postDelayed(comboTickRunnable, 100)
            }
            comboGiftVoInfo = giftEffect
            comboGiftVoInfo?.giftAnim = ComboGiftVoInfo.GiftAnim.LOADING
        } else {
            // Cancelling the pending tick stops an older chain from overwriting the fresh count,
            // and equal current and target counts leave nothing to step.
            removeCallbacks(comboTickRunnable)
            animating = false
            currentComboCount = giftEffect.comboFrequencyCount
            targetComboCount = giftEffect.comboFrequencyCount

            // 设置头像
            GlideImageLoader.loadImageWithDefaults(
                avatarView,
                giftEffect.avatar,
                true,
                0,
                4
            )
            // 用户昵称
            nickView?.text = giftEffect.nick
            // 礼物信息
            contentView?.text = giftEffect.content

            // 礼物图片
            val giftImg = giftEffect.giftUrl
            GlideImageLoader.loadImageWithCurrentDrawable(giftImage, giftImg)

            // 连送X
            comboView?.text = "x" + giftEffect.comboFrequencyCount

            // 计时次数
            val currentNum = giftEffect.currentNum
            // A count of 1 shows no number at all.
            if (currentNum == 1) {
                giftNumView?.text = ""
            } else {
                giftNumView?.text = currentNum.toString()
            }

            // 用户头像框
            if (!TextUtils.isEmpty(giftEffect.headwearUrl)) {
                if (headwearView != null) {
                    headwearView.visibility = VISIBLE
                    GlideImageLoader.loadImageWithCurrentDrawable(
                        headwearView, giftEffect.headwearUrl
                    )
                }
            } else {
                headwearView?.setImageDrawable(null)
                headwearView?.visibility = GONE
            }
            comboGiftVoInfo = giftEffect
            comboGiftVoInfo?.startTime = System.currentTimeMillis()
            comboGiftVoInfo?.giftAnim = ComboGiftVoInfo.GiftAnim.LOADING
            // 数字变化动画
            playScaleAnim()
            // Uses the same wiggle as tickCombo when the directly set count is a multiple of five,
            // including 0.
            if (currentComboCount % 5L == 0L) {
                // 礼物图片动画
                val animators = java.util.ArrayList<Animator>()
                animators.add(
                    ObjectAnimator.ofFloat(
                        giftImage,
                        "rotation",
                        0f,
                        15f,
                        0f,
                        -15f,
                        0f,
                        15f,
                        0f
                    )
                )
                animators.add(
                    ObjectAnimator.ofFloat(
                        giftImage,
                        "scaleX",
                        1f,
                        1.1f,
                        1f
                    )
                )
                animators.add(
                    ObjectAnimator.ofFloat(
                        giftImage,
                        "scaleY",
                        1f,
                        1.1f,
                        1f
                    )
                )
                val animSet = AnimatorSet()
                animSet.setDuration(1000)
                animSet.playTogether(animators)
                animSet.start()
            }
        }
    }

}
