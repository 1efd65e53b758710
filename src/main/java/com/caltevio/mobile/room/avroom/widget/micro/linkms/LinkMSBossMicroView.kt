/*
 * Draws the seat at position 0 as a larger boss seat on the shared multi-mic item view and handles
 * room events for that seat. removeInitialDarken inflates the boss stub into bossStubBinding and
 * widens the seat's margins. The later setters, setEmptyMicInfo, setQueueMemberInfo and
 * setDefault, switch the empty background and border through that binding, so those views change
 * only after that inflation. An owner's choice passed to setOwnerBossOption waits until
 * setQueueMemberInfo sees isCurrentOwner, and is then applied once.
 */
package com.caltevio.mobile.room.avroom.widget.micro.linkms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.BossPriceHolder
import unnamed.DensityUtils
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as MicroLayoutParams
import unnamed.MultiMicroItemView
import unnamed.RoomEventHandle
import unnamed.ServiceLocator
import unnamed.clickWithTrigger

/**
 * 多人说话主麦（BOSS麦）位置视图
 * 包含声音动画 和 指定麦位静音状态显示
 */
class LinkMSBossMicroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MultiMicroItemView(context, attrs), RoomEventHandle {

    /**
     * This is the boss seat's position and is used by the first-frame check and the empty-seat
     * tap. onVolumeChanged compares against a literal 0 instead.
     */
    val MIC_POSITION: Int = 0

    /**
     * This stays null until removeInitialDarken runs. Every use goes through ?., so the seat
     * setters do not change the boss views before then.
     */
    var bossStubBinding: BossPriceHolder? = null
        private set
    /**
     * Null means no option is waiting to be applied.
     */
    private var ownerBossOption: Boolean? = null
    /**
     * This is invoked on every empty-seat update, including repeated ones for a seat that is
     * already empty.
     */
    var bossDownMicCallBack: (() -> Unit)? = null

    override fun onFirstFrameRendered(position: Int) {
        if (position == MIC_POSITION) {
            rtcImpl?.isRendering = true
        }
    }

    override fun onVolumeChanged(volumeLevelList: MutableList<RtcVolumeInfo>) {
        // Only the first entry for position 0 is used. If the list has none, the volume display is
        // left as it was.
        val currentMicVolumeInfo = volumeLevelList.firstOrNull { it.roomMicInfo.position == 0 }
        currentMicVolumeInfo?.let { updateVolume(it) }
    }

    override fun removeInitialDarken() {
        renderMode = 1
        // The seat setters depend on this binding, so this must run before them for the empty
        // background and border to toggle.
        bossStubBinding = BossPriceHolder.bind(binding.bossStub.inflate())
        // boss的layout 和其他麦位比较稍微大一些，所以需要矫正改变一下位置
        (binding.normalLayout.layoutParams as? MicroLayoutParams)?.let {
            it.marginStart = DensityUtils.dpToPx(4f)
            it.marginEnd = DensityUtils.dpToPx(4f)
            it.topMargin = DensityUtils.dpToPx(7f)
            binding.normalLayout.layoutParams = it
            binding.normalLayout.requestLayout()
        }
        viewName = "BOSS"
        // A tap reaches onMicSeatClick(MIC_POSITION) only when isEmptyMicClickBlocked reads false
        // at tap time.
        bossStubBinding?.emptyBgView?.clickWithTrigger(block = {
            if (!isEmptyMicClickBlocked) multiMicroItemClickListener?.onMicSeatClick(MIC_POSITION)
        })
        bossStubBinding?.emptyBgView?.setBackgroundResource(R.drawable.ic_room_boss_empty_micro_bg2)
        bossStubBinding?.borderView?.setBackgroundResource(R.drawable.ic_room_boss_micro_border2)
    }

    /**
     * The getter is not blocked for an empty seat, the room owner or isCurrentOwner. In every
     * other case it shows the toast and returns true, so each read in that case shows a toast
     * again.
     */
    override val isMemberClickBlocked: Boolean get() {
        if (currentMember == null || AvRoomDataManager.get().isRoomOwner() || isCurrentOwner) {
            return false
        }
        DensityUtils.showToast(
            context.getString(R.string.boss_seat_already_taken)
        )
        return true
    }

    /**
     * A null cached user leaves only the first term, so the getter is then blocked just for the
     * room owner while the seat is empty.
     */
    override val isEmptyMicClickBlocked: Boolean get() {
        val cacheLoginUserInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        // 1. 我是房主并且当前boss麦为空 2. 拥有最高等级
        return (AvRoomDataManager.get().isRoomOwner() && currentMember == null)
                || (cacheLoginUserInfo != null && cacheLoginUserInfo.isOuterTubeHighestLevel())
    }

    override fun setEmptyMicInfo(position: Int, info: RoomQueueInfo) {
        super.setEmptyMicInfo(position, info)
        bossStubBinding?.emptyBgView?.visibility = View.VISIBLE
        bossStubBinding?.borderView?.visibility = View.GONE
        binding.upMicro.visibility = View.GONE
        bossDownMicCallBack?.invoke()
    }

    override fun setQueueMemberInfo(position: Int, info: RoomQueueInfo) {
        super.setQueueMemberInfo(position, info)
        bossStubBinding?.emptyBgView?.visibility = View.GONE
        bossStubBinding?.borderView?.visibility = View.VISIBLE

        // 按房主的boss麦选项静音，并显示静音图标
        if (ownerBossOption == true && isCurrentOwner) {
            RtcEngineManager.get().setMute(1, true)
            binding.closeMicroState.visibility = View.VISIBLE
            ownerBossOption = null
        }
    }

    override fun setDefault(position: Int) {
        super.setDefault(position)
        bossStubBinding?.emptyBgView?.visibility = View.VISIBLE
        bossStubBinding?.borderView?.visibility = View.GONE
        binding.upMicro.visibility = View.GONE
    }

    fun setOwnerBossOption(isOwnerClosedBossMic: Boolean) {
        // The flag is stored as given: true means the owner closed the boss mic, so the
        // next time the owner takes this seat it is muted once and the flag resets to null.
        ownerBossOption = isOwnerClosedBossMic
    }
}
