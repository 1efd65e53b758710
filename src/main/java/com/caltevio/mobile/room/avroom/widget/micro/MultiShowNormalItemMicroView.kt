/*
 * Shows a standard seat card with a per-seat count-down that is computed from server time.
 * setQueueMemberInfo works out the remaining seconds from the mic endTimestamp and then launches a
 * coroutine on viewScope. Each second this coroutine updates the text and colour, and when it
 * reaches zero it notifies the listener if isCurrentOwner() holds. countDownJob and
 * countDownSeconds are shared by setQueueMemberInfo, the coroutine and cancelCountDown. The colour
 * already applied is recorded in the text view's tag, so each colour is set only when it changes.
 * setEmptyMic, release and setDefault hide or stop the count-down.
 */
package com.caltevio.mobile.room.avroom.widget.micro

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.caltevio.mobile.R
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomMicInfo
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BaseMultiShowMicroView
import unnamed.ServerTimeSync
import unnamed.ServiceLocator
import unnamed.click
import unnamed.color
import unnamed.viewScope

/**
 * 普通麦位卡片。
 * 沿用 `BaseMultiShowMicroView` 渲染标准麦位，
 * 并展示倒计时，倒计时结束时通知麦位点击监听。
 */
class MultiShowNormalItemMicroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMultiShowMicroView(context, attrs) {

    /**
     * Kept as the tag of countDownTime to record which colour is currently applied.
     */
    private val normalTag = "purple"
    private val warningTag = "yellow"
    private val overTimeTag = "overTime"
    private var countDownJob: Job? = null
    /**
     * Updated on every tick and compared with a newly computed remaining time to decide whether to
     * restart.
     */
    private var countDownSeconds: Long = 0L

    override fun initView() {
        renderMode = 0
        binding.countDownTouch.click {
            if (!isActionBlocked()) {
                // Only a seat with a member answers the count-down's touch.
                currentMember?.let { multiMicroItemClickListener?.onMemberClick(it) }
            }
        }
    }

    override fun isActionBlocked(): Boolean {
        val user = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
        // Blocks only a non-owner logged-in user whose isMan is true and who is not highest level;
        // a null cached user is never blocked.
        return !AvRoomDataManager.get()
            .isRoomOwner && (user != null && user.isMan && !user.isOuterTubeHighestLevel)
    }

    override fun setEmptyMic(micPosition: Int, roomQueueInfo: RoomQueueInfo) {
        // 空位展示
        super.setEmptyMic(micPosition, roomQueueInfo)
        // Stops the ticking job so it no longer writes text or fires onMicAction for a seat that
        // is now empty.
        cancelCountDown()
        binding.countDownTouch.isVisible = false
        resetTagColor()
    }

    @SuppressLint("SetTextI18n")
    override fun setQueueMemberInfo(micPosition: Int, roomQueueInfo: RoomQueueInfo) {
        // 队列成员展示
        super.setQueueMemberInfo(micPosition, roomQueueInfo)

        // A missing, null or non-positive end time returns here before cancelCountDown, so any
        // count-down that is already running keeps going.
        val endTime = roomQueueInfo.mRoomMicInfo?.endTimestamp?.takeIf { it > 0 } ?: return

        // Integer division truncates: an end 45 900 ms ahead gives 45 s, and anything under 1000
        // ms gives 0, which returns.
        val remainingSeconds = (endTime - ServerTimeSync.getServerMillis()) / 1000
        if (remainingSeconds <= 0) return

        // 同一成员且现有倒计时仍在运行、剩余时间不少于新值时，不重新开始
        if (previousAccount == currentAccount &&
            countDownJob?.isActive == true &&
            countDownSeconds >= remainingSeconds
        ) {
            return
        }

        updateCountDownColor(remainingSeconds, roomQueueInfo.mRoomMicInfo)
        binding.countDownTime.text = "$remainingSeconds s"
        // cancelCountDown hides the touch area, so the area is made visible again only after the
        // cancel.
        cancelCountDown()
        binding.countDownTouch.isVisible = true
        countDownSeconds = remainingSeconds
        // The lambda captures this call's roomQueueInfo, so later colour checks read that object's
        // addEndTimestamp.
        countDownJob = viewScope().launch {
            var timeLeft = remainingSeconds
            try {
                while (isActive && timeLeft > 0) {
                    // Starting from 3, the text shows 2, 1 and 0 at one-second intervals, and then
                    // the loop breaks.
                    delay(1000)
                    timeLeft--
                    countDownSeconds = timeLeft
                    binding.countDownTime.text = "$timeLeft s"
                    updateCountDownColor(timeLeft, roomQueueInfo.mRoomMicInfo)

                    if (timeLeft <= 0) {
                        // 倒计时结束时，若当前用户在此麦位则通知监听
                        if (isCurrentOwner()) {
                            multiMicroItemClickListener?.onMicAction(
                                microPosition,
                                ServiceLocator.get(IAuthCore::class.java).currentUid
                            )
                        }
                        break
                    }
                }
            } catch (e: Exception) {
                // 倒计时中断（包括取消）时忽略异常，由 finally 统一清理
            } finally {
                // Clears the job reference and hides the countdown on every exit, including normal
                // completion, unless a newer countdown has already replaced this one.
                if (countDownJob === coroutineContext[Job]) {
                    cancelCountDown()
                }
            }
        }
    }

    override fun release() {
        super.release()
        cancelCountDown()
    }

    override fun setDefault(micPosition: Int) {
        // 默认展示
        super.setDefault(micPosition)
        binding.countDownTouch.isVisible = false
        resetTagColor()
    }

    /**
     * 取消正在运行的倒计时。
     */
    private fun cancelCountDown( ) {
        // Cancellation is cooperative, so the running loop stops at its next delay.
        countDownJob?.cancel()
        countDownJob = null
        binding.countDownTouch.isVisible = false
    }

    /**
     * 重置倒计时文字颜色。
     */
    private fun resetTagColor() {
        binding.countDownTime.helper.setTextColorNormal(R.color.color_f700ff.color)
        // The tag is reset together with the colour so that later tag comparisons match what is
        // shown.
        binding.countDownTime.tag = normalTag
    }

    /**
     * 根据剩余时间变更倒计时颜色。
     */
    private fun updateCountDownColor(remainingSeconds: Long, roomMicInfo: RoomMicInfo?) {
        val endTimestamp = roomMicInfo?.addEndTimestamp ?: 0L
        // While server time is before a positive addEndTimestamp, the over-time colour takes
        // priority over the 30-second warning.
        if (endTimestamp > 0 && ServerTimeSync.getServerMillis() < endTimestamp) {
            if (binding.countDownTime.tag != overTimeTag) {
                binding.countDownTime.helper.setTextColorNormal(R.color.ms_over_time_color.color)
                binding.countDownTime.tag = overTimeTag
            }
            return
        }
        // The warning applies only to the current owner, so 31 s stays normal and 30 s turns to
        // the warning colour.
        if (isCurrentOwner() && remainingSeconds <= 30L) {
            if (binding.countDownTime.tag != warningTag) {
                binding.countDownTime.helper.setTextColorNormal(R.color.color_ffb359.color)
                binding.countDownTime.tag = warningTag
            }
        } else if (binding.countDownTime.tag != normalTag) {
            resetTagColor()
        }
    }
}
