/*
 * Renders the fixed boss seat at position 0 on top of BaseMultiShowMicroView, reacting only to
 * that position's volume and first-frame events. initView inflates a second holder from a stub
 * and, once the view has a measured size, shrinks the inner layout to 93% of the root. Seat
 * updates switch between the empty background and the bordered view. An option armed through
 * setOwnerBossOption is applied once in setQueueMemberInfo when isCurrentOwner() holds: it mutes
 * through the RTC engine and shows the closed-mic marker.
 */
package com.caltevio.mobile.room.avroom.widget.micro

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.BaseMultiShowMicroView
import unnamed.BossPriceHolder
import unnamed.RoomEventHandle
import unnamed.ServiceLocator
import unnamed.click

/**
 * 老板麦位自定义控件。
 */
class MultiShowBossMicroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMultiShowMicroView(context, attrs), RoomEventHandle {

    /**
     * Stays null until initView inflates the stub, and every use goes through ?., so seat updates
     * that arrive earlier skip the holder's views.
     */
    var binding2: BossPriceHolder? = null
        private set
    /**
     * Only true triggers the mute in setQueueMemberInfo, which then clears the value to null; a
     * false value stays until the next setOwnerBossOption call.
     */
    private var ownerBossOption: Boolean? = null
    /**
     * Invoked on every setEmptyMic call, after the empty-state views are switched.
     */
    var bossDownMicCallBack: (() -> Unit)? = null

    /** 老板麦位的位置。 */
    val MIC_POSITION = 0

    /**
     * Uses the first speaker at position 0 and passes it to the single-speaker overload; if no
     * speaker has that position, nothing changes.
     */
    override fun onVolumeChanged(speakers: MutableList<RtcVolumeInfo>) {
        // 约定：老板坐位固定为位置 0
        speakers.find { it.roomMicInfo.position == MIC_POSITION }?.let { onVolumeChanged(it) }
    }

    override fun onFirstFrameRendered(position: Int) {
        if (position == MIC_POSITION) {
            rtcImpl?.firstFrameRendered = true
        }
    }

    override fun initView() {
        renderMode = 1
        binding2 = BossPriceHolder.bind(binding.bossStub.inflate())

        // A measured size is valid only after layout with none pending; otherwise
        // updateContentSize would see zero and return early, so it is deferred to the next layout.
        if (isLaidOut && !isLayoutRequested) {
            updateContentSize()
        } else {
            doOnNextLayout { updateContentSize() }
        }

        viewName = "BOSS"

        binding2?.emptyBgView?.let { view ->
            view.click {
                // The empty boss seat's background is the seat's click: seat 0.
                if (!isActionBlocked()) {
                    multiMicroItemClickListener?.onMicSeatClick(MIC_POSITION)
                }
            }
        }
    }

    override fun isInteractionLocked(): Boolean {
        // Locks when someone occupies the seat and the viewer is neither the room owner nor
        // isCurrentOwner(); the toast is shown as part of returning true.
        if (currentMember != null &&
            !AvRoomDataManager.get().isRoomOwner &&
            !isCurrentOwner()
        ) {
            context.getString(R.string.boss_seat_already_taken).toast()
            return true
        }
        return false
    }

    override fun isActionBlocked(): Boolean {
        val user = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
        // Blocks the room owner on an empty seat, and any user whose isOuterTubeHighestLevel is
        // true; a null cached user counts as not highest level.
        return (AvRoomDataManager.get().isRoomOwner &&
                currentMember == null) || (user?.isOuterTubeHighestLevel == true)
    }

    override fun setEmptyMic(micPosition: Int, roomQueueInfo: RoomQueueInfo) {
        // 空位展示逻辑
        super.setEmptyMic(micPosition, roomQueueInfo)
        // 空位时切换为占位视图
        binding2?.emptyBgView?.isVisible = true
        binding2?.borderView?.isVisible = false
        binding.upMicro.isVisible = false
        bossDownMicCallBack?.invoke()
    }

    override fun setQueueMemberInfo(micPosition: Int, roomQueueInfo: RoomQueueInfo) {
        // 队列成员入座逻辑
        super.setQueueMemberInfo(micPosition, roomQueueInfo)
        // 有人入座时切换视图
        binding2?.emptyBgView?.isVisible = false
        binding2?.borderView?.isVisible = true
        // The mute is applied only once isCurrentOwner() holds, so a true option survives seat
        // updates for other members.
        ownerBossOption?.takeIf { it == true }?.let {
            if (isCurrentOwner()) {
                RtcEngineManager.get().setMute(1, true)
                binding.closeMicroState.isVisible = true
                ownerBossOption = null
            }
        }
    }

    override fun setDefault(micPosition: Int) {
        // 默认恢复逻辑
        super.setDefault(micPosition)
        // 默认恢复为空位视图
        binding2?.emptyBgView?.isVisible = true
        binding2?.borderView?.isVisible = false
        binding.upMicro.isVisible = false
    }

    /**
     * 设置老板位入座后的处理选项。
     */
    fun setOwnerBossOption(disable: Boolean) {
        // The flag is stored inverted: setOwnerBossOption(false) stores true and arms the mute,
        // while setOwnerBossOption(true) stores false, which never triggers it.
        ownerBossOption = !disable
    }

    /**
     * 按主内容尺寸的 93% 调整容器大小。
     */
    fun updateContentSize() {
        val width = binding.root.measuredWidth
        val height = binding.root.measuredHeight
        if (width <= 0 || height <= 0) return

        val layoutParams = binding.normalLayout.layoutParams
        // toInt truncates, for example a 400×301 root gives 372×279, since 301 × 0.93 is 279.93.
        layoutParams.width = (width * 0.93f).toInt()
        layoutParams.height = (height * 0.93f).toInt()
        binding.normalLayout.layoutParams = layoutParams
        binding.normalLayout.requestLayout()
    }
}
