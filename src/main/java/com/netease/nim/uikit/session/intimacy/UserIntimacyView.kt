/*
 * Shows a draggable floating badge with an intimacy icon and a progress bar that animates toward
 * the experience earned within the current level. Data arrives through update, either called
 * directly or from a chat-room event stream that onAttachedToWindow subscribes to and
 * onDetachedFromWindow disposes. update chains one or two progress animations and holds
 * isChangeProgress as a busy flag, so updates that arrive mid-animation are dropped rather than
 * queued. Dragging moves the view within screen bounds, and releasing the finger opens a rule
 * dialog for the last applied intimacy.
 */
package com.netease.nim.uikit.session.intimacy

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.LayoutUserIntimacyBinding
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.IntimacyInfo
import kotlin.LazyThreadSafetyMode
import unnamed.DataBinderUtil
import unnamed.DensityUtils
import io.reactivex.disposables.Disposable
import unnamed.GlideImageLoader
import unnamed.ScreenUtil

class UserIntimacyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The finger's raw position and the view's x/y are captured at ACTION_DOWN; each move offsets
     * the view by the finger's displacement from these.
     */
    private var mOriginalRawX: Float = 0F
    private var mOriginalRawY: Float = 0F
    private var mOriginalX: Float = 0F
    private var mOriginalY: Float = 0F
    private var binding: LayoutUserIntimacyBinding? = null
    private val screenWidth by lazy(LazyThreadSafetyMode.NONE) { ScreenUtil.getScreenWidth(context) }
    private val screenHeight by lazy(LazyThreadSafetyMode.NONE) { ScreenUtil.getScreenHeight(context) }
    private var mStatusBarHeight = 0
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    private var isMoving = false
    private var currentIntimacy: IntimacyInfo? = null
    /**
     * Set while an animation chain started by update is running; update ignores every call until
     * the chain's last callback clears it.
     */
    private var isChangeProgress = false
    private val maxProgress = 100
    /**
     * Bar value reached by the last finished animation, on the 0–100 scale; changeProgress
     * animates from it and updates it only in onAnimationEnd.
     */
    private var currentProgress = 0
    private var targetAvatar: String? = null
    private var isPersonalChat = false

    init {
        binding = DataBinderUtil.inflateBinding(LayoutInflater.from(context), R.layout.layout_user_intimacy, this, true)
        mStatusBarHeight = ScreenUtil.getStatusBarHeight(context)
        // Not the screen width itself but the largest x a drag may reach, the screen width less a
        // fixed 67 dp.
        mScreenWidth = screenWidth - DensityUtils.dpToPx(67)
        mScreenHeight = screenHeight
    }

    private fun changeOriginalTouchParams(e: MotionEvent) {
        mOriginalX = this.x
        mOriginalY = this.y
        mOriginalRawX = e.rawX
        mOriginalRawY = e.rawY
    }

    /**
     * Maps experience onto 0–100 within the level band, e.g. currentLevelExp 200, nextLevelExp
     * 400, nextExp 300 gives maxExp 200, exp 100, progress 50; a zero or negative band uses maxExp
     * 1, so any exp above the band start jumps past 100 and the animation target is capped at 100.
     */
    private fun changeProgress(isUpLevel: Boolean, nextExp: Long, currentLevelExp: Long, nextLevelExp: Long, doNext: (() -> Unit)? = null) {
        val maxExp = if (nextLevelExp > currentLevelExp) nextLevelExp - currentLevelExp else 1L
        val exp = if (nextExp > currentLevelExp) nextExp - currentLevelExp else 0L
        val progress = (maxProgress * exp / maxExp).toInt()
        // Only a rise animates unless isUpLevel forces it; otherwise the bar stays put and doNext
        // still runs at once, so callers' completion steps always happen.
        if (progress - currentProgress > 0 || isUpLevel) {
            val va = ValueAnimator.ofInt(currentProgress, if (progress > 100) 100 else progress)
            // From an empty bar a jump over 30 points takes 800 ms, else 500; otherwise each point
            // costs 20 ms for jumps over 10 and 50 ms below that, capped at maxProgress ms, e.g.
            // 40 to 60 gives 400 ms capped to 100.
            if (currentProgress <= 0) {
                va.duration = if (progress - currentProgress > 30) 800 else 500
            } else {
                val diff = progress - currentProgress
                val d = if (diff > 10) diff * 20 else diff * 50
                va.duration = (if (d > maxProgress) maxProgress else d).toLong()
            }
            va.interpolator = AccelerateDecelerateInterpolator()
            va.addUpdateListener {
                val value = it.animatedValue as Int
                binding?.pbUserIntimacy?.progress = if (value > 100) 100 else value
            }
            va.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {
                }

                // Records the new baseline before running doNext, which is how update sequences
                // the level-up stages and clears its busy flag.
                override fun onAnimationEnd(animation: Animator) {
                    animation.cancel()
                    currentProgress = progress
                    doNext?.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            va.start()
        } else {
            doNext?.invoke()
        }
    }

    /**
     * Chat-room event subscription, present only while attached and only if auto-link was on at
     * attach time.
     */
    private var subscribe: Disposable? = null

    fun hideBack() {
        binding?.ivIntimacyBack?.visibility = GONE
    }

    fun hideView() {
        this.visibility = View.GONE
    }

    fun isPersonalChat(): Boolean {
        return isPersonalChat
    }

    override fun onAttachedToWindow() {
        // Without auto-link no subscription is made, and the view changes only through direct
        // update calls.
        if (AvRoomDataManager.get().isAutoLink()) {
            subscribe = IMNetEaseManager.get().getChatRoomEventObservable().subscribe { onReceiveRoomEvent(it) }
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Disposing stops the stream from driving update on a detached view; clearing the field
        // lets the next attach subscribe again.
        subscribe?.apply {
            if (!this.isDisposed) {
                this.dispose()
            }
        }
        subscribe = null
        binding?.pbUserIntimacy?.clearAnimation()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMoving = true
                changeOriginalTouchParams(event)
            }
            MotionEvent.ACTION_MOVE -> updateViewPosition(event)
            MotionEvent.ACTION_UP -> parseMotionEvent()
        }
        return true
    }

    fun setPersonalChat(personal: Boolean) {
        isPersonalChat = personal
    }

    fun setTargetUserAvatar(avatar: String?) {
        this.targetAvatar = avatar
    }

    /**
     * Three paths: with no earlier info it loads the icon and animates straight to the new value;
     * a level rise fills the old bar, resets, loads the new icon and animates to the new value;
     * any other change of level or exp animates without an icon change, and only upward. Identical
     * level and exp do nothing.
     */
    fun update(intimacyInfo: IntimacyInfo) {
        if (!isChangeProgress) {
            if (this.visibility == View.GONE) {
                this.visibility = View.VISIBLE
            }
            currentIntimacy?.apply {
                if (this.level != intimacyInfo.level || this.currentExp != intimacyInfo.currentExp) {
                    if (intimacyInfo.level > currentIntimacy!!.level) {
                        if (intimacyInfo.currentLevelExp != intimacyInfo.nextLevelExp) {
                            isChangeProgress = true
                            // Fill the old level's bar first, then restart from zero for the new level
                            changeProgress(true, this.nextLevelExp, this.currentLevelExp, this.nextLevelExp) {
                                // The next animation starts from this baseline, so the bar sweeps
                                // up from empty for the new level.
                                currentProgress = 0
                                binding?.ivUserIntimacy?.apply {
                                    GlideImageLoader.loadImageWithListener(this, intimacyInfo.intimacyPic, R.drawable.ic_user_intimacy_logo)
                                }
                                changeProgress(true, intimacyInfo.currentExp, intimacyInfo.currentLevelExp, intimacyInfo.nextLevelExp) {
                                    // The info is stored only after the last animation, so
                                    // comparisons and the dialog use the old info until the chain
                                    // finishes.
                                    currentIntimacy = intimacyInfo
                                    isChangeProgress = false
                                }
                            }
                        } else {
                            // A new level with currentLevelExp equal to nextLevelExp skips the
                            // fill stage; changeProgress then treats the band as 1 wide.
                            isChangeProgress = true
                            binding?.ivUserIntimacy?.apply {
                                GlideImageLoader.loadImageWithListener(this, intimacyInfo.intimacyPic, R.drawable.ic_user_intimacy_logo)
                            }
                            changeProgress(true, intimacyInfo.currentExp, intimacyInfo.currentLevelExp, intimacyInfo.nextLevelExp) {
                                currentIntimacy = intimacyInfo
                                isChangeProgress = false
                            }
                        }
                    } else {
                        isChangeProgress = true
                        changeProgress(false, intimacyInfo.currentExp, intimacyInfo.currentLevelExp, intimacyInfo.nextLevelExp) {
                            currentIntimacy = intimacyInfo
                            isChangeProgress = false
                        }
                    }
                }
            } ?: run {
                isChangeProgress = true
                binding?.apply {
                    ivUserIntimacy.apply {
                        GlideImageLoader.loadImageWithListener(this, intimacyInfo.intimacyPic, R.drawable.ic_user_intimacy_logo)
                    }
                }
                changeProgress(true, intimacyInfo.currentExp, intimacyInfo.currentLevelExp, intimacyInfo.nextLevelExp) {
                    currentIntimacy = intimacyInfo
                    isChangeProgress = false
                }
            }
        }
    }

    private fun onReceiveRoomEvent(roomEvent: RoomEvent?) {
        // Only events with code 65 that carry intimacy info reach update, and never in personal
        // chat.
        if (!isPersonalChat && roomEvent?.event == 65 && roomEvent.intimacyInfo != null) {
            update(roomEvent.intimacyInfo!!)
        }
    }

    private fun parseMotionEvent() {
        isMoving = false
        if (this.visibility == View.VISIBLE) {
            currentIntimacy?.let {
                // Writes the avatar onto the stored info object itself before handing it to the
                // dialog.
                it.targetAvatar = targetAvatar
                IntimacyRuleDialog.show(context, it)
            }
        }
    }

    private fun updateViewPosition(e: MotionEvent) {
        // E.g. the view at x 20 and a finger pressed at raw x 100 and moved to 150 gives x 70.
        var x = mOriginalX + e.rawX - mOriginalRawX
        // 左边缘检测
        if (x < 0) {
            x = 0f
        }
        //右边缘检测
        if (x > mScreenWidth) {
            x = mScreenWidth.toFloat()
        }
        var y = mOriginalY + e.rawY - mOriginalRawY
        //上边缘检测
        if (y < mStatusBarHeight) {
            y = mStatusBarHeight.toFloat()
        }
        //下边缘检测
        if (y > mScreenHeight - height) {
            y = (mScreenHeight - height).toFloat()
        }

        // 更新移动的位置
        this.x = x.toFloat()
        this.y = y.toFloat()
    }
}
