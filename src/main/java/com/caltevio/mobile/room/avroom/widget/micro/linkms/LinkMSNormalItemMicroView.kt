/*
 * Shows an ordinary seat with a countdown computed from the seat's end timestamp against server
 * time. setQueueMemberInfo turns the remaining time into whole seconds and launches one coroutine
 * in viewScope that ticks once per second. Each tick updates the text and, through
 * updateCountDownStyle, the color, and when the count reaches zero it reports onMicAction if
 * isCurrentOwner. setEmptyMicInfo, setDefault, release and stopCountDown cancel or hide the
 * countdown. The shared state is countDownJob, remainingSeconds and the text view's tag, which
 * records the color currently applied.
 */
package com.caltevio.mobile.room.avroom.widget.micro.linkms

import android.content.Context
import android.util.AttributeSet
import android.view.View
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
import unnamed.MultiMicroItemView
import unnamed.ServerTimeSync
import unnamed.ServiceLocator
import unnamed.ViewUtils
import unnamed.clickWithTrigger
import unnamed.viewScope

/**
 * 多人说话 普通麦位显示
 */
class LinkMSNormalItemMicroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultiMicroItemView(context, attrs) {

    /**
     * At most one countdown is kept per view. Starting a new one cancels the old job first.
     */
    private var countDownJob: Job? = null
    /**
     * Each tick rewrites this value. setQueueMemberInfo compares against it to decide whether to
     * keep the running countdown.
     */
    private var remainingSeconds: Long = 0L  // 当前倒计时剩余秒数

    // 倒计时文字颜色对应的 tag
    private val defaultTag = "purple"
    /**
     * The tags let updateCountDownStyle call setTextColorNormal only when the color actually
     * changes, not on every tick.
     */
    private val warningTag = "yellow"
    private val overTimeTag = "overTime"

    override fun removeInitialDarken() {
        renderMode = 0
        // A tap on the countdown opens the seated member, as a tap on the avatar does.
        binding.countDownTouch.clickWithTrigger(block = {
            val member = currentMember
            if (member != null && !isMemberClickBlocked) {
                multiMicroItemClickListener?.onMicMemberChanged(member, microPosition)
            }
        })
    }

    override val isEmptyMicClickBlocked: Boolean get() {
        // 非房主、非最高等级的男性用户返回 true
        val cacheLoginUserInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        // A null cached user counts as not blocked.
        return !(AvRoomDataManager.get().isRoomOwner()
                || (cacheLoginUserInfo == null || !cacheLoginUserInfo.isMan() || cacheLoginUserInfo.isOuterTubeHighestLevel()))
    }

    override fun setEmptyMicInfo(position: Int, info: RoomQueueInfo) {
        super.setEmptyMicInfo(position, info)
        // 停止倒计时并清理状态
        countDownJob?.cancel()
        countDownJob = null
        // 隐藏倒计时UI
        binding.countDownTouch.visibility = View.GONE
        // 恢复到默认样式
        applyDefaultStyle()
    }

    override fun setQueueMemberInfo(position: Int, info: RoomQueueInfo) {
        super.setQueueMemberInfo(position, info)

        // 从 mRoomMicInfo 的 endTimestamp 字段获取结束时间
        val roomMicInfo = info.mRoomMicInfo
        // A missing mic info or a zero endTimestamp skips everything below, so any countdown
        // already shown is neither restarted nor hidden here.
        val downMicTimestamp = roomMicInfo?.endTimestamp ?: 0L
        if (downMicTimestamp > 0) {
            // endTimestamp 是毫秒时间戳，需要转换为秒数
            val restTimeMs = downMicTimestamp - ServerTimeSync.getServerMillis()
            // Integer division truncates. For example, 2,999 ms left gives 2, and anything under
            // 1,000 ms gives 0, so no countdown starts.
            var seconds = restTimeMs / 1000L

            // 只有当秒数 > 0 时才启动倒计时
            if (seconds > 0) {
                // 如果是同一个用户且倒计时还在运行，不重新创建倒计时
                if (previousAccount == currentAccount && countDownJob?.isActive == true && remainingSeconds >= seconds) {
                    // Suppose the same account is running at 40. A new value of 38 keeps the
                    // current job, while 45 falls through and restarts the countdown at 45.
                    return
                }
                // Text and color are set before the first delay, so the seat shows the value at
                // once instead of one second later.
                updateCountDownStyle(seconds, info.mRoomMicInfo)
                binding.countDownTime.setText("$seconds s")
                // 启动新的倒计时
                countDownJob?.cancel()
                countDownJob = null
                // 显示倒计时UI
                binding.countDownTouch.visibility = View.VISIBLE
                remainingSeconds = seconds
                // The coroutine decrements the captured local seconds. Only remainingSeconds is
                // visible to later calls.
                countDownJob = viewScope()
                    .launch {
                        try {
                            // Starting at 3, the text shows 2, 1 and then 0 at roughly one-second
                            // steps. At 0 the loop reports and breaks.
                            while (isActive && seconds > 0) {
                                delay(1000)
                                seconds--
                                remainingSeconds = seconds
                                binding.countDownTime.setText("$seconds s")
                                updateCountDownStyle(seconds, info.mRoomMicInfo)
                                if (seconds <= 0) {
                                    // 倒计时结束，当前账号在该麦位时回调点击监听
                                    if (isCurrentOwner) {
                                        // The current uid and this seat's position are reported
                                        // only to the account sitting here. Other viewers just see
                                        // the countdown end.
                                        multiMicroItemClickListener?.onMicAction(
                                            microPosition, ServiceLocator.getCore(IAuthCore::class.java).currentUid
                                        )
                                    }
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            // 取消或异常时不向外抛出
                        } finally {
                            // 无论正常结束还是异常，只要仍是当前倒计时，都要清理状态
                            // 倒计时结束，隐藏UI元素
                            if (countDownJob == coroutineContext[Job]) {
                                // A cancelled older job runs its finally after a newer job has
                                // replaced it. This identity check keeps that older job from
                                // hiding the newer countdown.
                                stopCountDown()
                            }
                        }
                    }
            }
        }
    }

    /**
     * 释放资源并停止倒计时
     */
    override fun release() {
        super.release()
        // Releasing also cancels any running tick loop, so it no longer updates this view's text
        // and color.
        stopCountDown()
    }

    override fun setDefault(position: Int) {
        super.setDefault(position)
        // 隐藏倒计时UI
        binding.countDownTouch.visibility = View.GONE
        // 恢复到默认样式
        applyDefaultStyle()
    }

    /**
     * 停止倒计时并隐藏倒计时UI
     */
    fun stopCountDown() {
        // 取消倒计时任务
        countDownJob?.cancel()
        // Clearing the field makes the identity check in a still-finishing job fail, so that job
        // does not call stopCountDown a second time.
        countDownJob = null

        // 隐藏倒计时UI元素
        binding.countDownTouch.visibility = View.GONE
    }

    /**
     * 应用默认样式（恢复到原始状态）
     */
    fun applyDefaultStyle() {
        binding.countDownTime.helper.setTextColorNormal(ViewUtils.getColor(R.color.color_f700ff))
        binding.countDownTime.tag = defaultTag
    }

    /**
     * 根据剩余时间更新倒计时样式
     * @param seconds 剩余秒数
     * @param roomMicInfo 麦位信息，用于判断是否在顶麦期间
     */
    fun updateCountDownStyle(seconds: Long, roomMicInfo: RoomMicInfo?) {
        // 判断是否在顶麦期间：使用 addEndTimestamp 判断
        val addEndTimestamp = roomMicInfo?.addEndTimestamp ?: 0L
        // Overtime mode lasts while server time is before addEndTimestamp. A zero or missing
        // timestamp turns it off.
        val isOverTimeMode = addEndTimestamp > 0 && ServerTimeSync.getServerMillis() < addEndTimestamp

        // The overtime color wins over the warning color. For example, 10 s left during overtime
        // shows the overtime color. The warning color needs isCurrentOwner and at most 30 s, so 30
        // gives the warning color and 31 gives the default.
        if (isOverTimeMode) {
            // 顶麦期间：优先使用超时颜色
            if (binding.countDownTime.tag != overTimeTag) {
                binding.countDownTime.helper.setTextColorNormal(ViewUtils.getColor(R.color.ms_over_time_color))
                binding.countDownTime.tag = overTimeTag
            }
        } else if (isCurrentOwner && seconds <= 30) {
            // 剩余时间<=30s：使用黄色
            if (binding.countDownTime.tag != warningTag) {
                binding.countDownTime.helper.setTextColorNormal(ViewUtils.getColor(R.color.color_ffb359))
                binding.countDownTime.tag = warningTag
            }
        } else {
            // 其他情况：使用紫色（默认）
            if (binding.countDownTime.tag != defaultTag) {
                // applyDefaultStyle resets both the color and the tag, which keeps the tag check
                // above accurate.
                applyDefaultStyle()
            }
        }
    }

}
