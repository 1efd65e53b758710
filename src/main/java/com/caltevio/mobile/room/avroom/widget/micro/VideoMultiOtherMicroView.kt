/*
 * A ConstraintLayout that shows a video room's boss seat, admin seat and six guest seats. It keeps
 * them in step with the queue data in AvRoomDataManager and publishes each guest seat's on-screen
 * point for gift animations. Room events come from a subscription made on attach and go through
 * handleRoomEvent, which updates volume, remote-mute state and first-frame refreshes. Queue
 * polling runs through QueuePollController, which is activated by startQueuePolling and
 * deactivated on release and detach. Seat points are recomputed after layout, once from the
 * constructor and again at the end of refreshAllMics.
 */
package com.caltevio.mobile.room.avroom.widget.micro

import android.content.Context
import android.graphics.Point
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlin.LazyThreadSafetyMode
import unnamed.CacheHolder
import unnamed.ConfigHolder
import unnamed.DensityUtils
import unnamed.DiamondImageSpan
import unnamed.MicroView
import unnamed.MultiMicroItemView
import unnamed.RoomMicListener
import unnamed.VideoMultiOtherMicroBinding
import unnamed.ViewUtils

class VideoMultiOtherMicroView : ConstraintLayout, MicroView {

    companion object {
        const val DEFAULT_FLAG = 0

        /** 处理房间事件：音量指示、首帧渲染、远端禁麦状态 */
        fun handleRoomEvent(view: VideoMultiOtherMicroView, event: RoomEvent?) {
            // Null events and events with code 0 stop here, so the poll controller never sees
            // them.
            val roomEvent = event?.takeIf { it.event != 0 } ?: return
            // Every other event code reaches the poll controller first, including codes that the
            // when below does not handle.
            view.queueInfoPollController.onMicEvent(roomEvent.event)
            when (roomEvent.event) {
                13 -> {
                    // A null or empty list ends handling. Each guest view takes the entry whose
                    // position equals its microPosition; a view with no matching entry is not
                    // updated.
                    val volumeList = roomEvent.micPositionList?.takeIf { it.isNotEmpty() } ?: return
                    view.microViews.forEach { micro ->
                        volumeList.find { it.roomMicInfo.position == micro.microPosition }?.let { volume ->
                            micro.updateVolume(volume)
                        }
                    }

                }
                163 -> {
                    val myself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself()
                    if (myself?.mRoomMicInfo?.isMicMute == true) {
                        RtcEngineManager.get().setBeMutedByRemoter(1, true)
                        return
                    }
                    if (!AvRoomDataManager.get().isRoomOwner()
                        && !AvRoomDataManager.get().getMultiShowMySelfIsOnBossSeat()
                    ) {
                        RtcEngineManager.get().setBeMutedByRemoter(1, false)
                        return
                    }
                    if (roomEvent.isRemoveRemoteMute) {
                        RtcEngineManager.get().setBeMutedByRemoter(1, false)
                    }
                }
                66, 169 ->{
                    val renderBundle = roomEvent.getRenderBundle()
                    val frameType = renderBundle.getInt("KEY_FRAME_TYPE", 1)
                    val renderResource = renderBundle.getInt("KEY_RENDER_RESOURCE", 1)
                    // Both defaults are 1, so a missing key counts as 1 and ends handling; only
                    // when both values differ from 1 does the event go on.
                    if (frameType == 1 ||  renderResource == 1) return
                    //  目标uid
                    val targetUid = renderBundle.getLong("KEY_UID", 0L).takeIf { it != 0L } ?: return
                    val strUid = targetUid.toString()
                    val seatInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(strUid)
                    val micPosition = seatInfo?.mRoomMicInfo?.position

                    // ② 判断对应麦位的画面是否已渲染
                    val isMicUiRendered = micPosition != null && view.microViews.any {
                        it.microPosition == micPosition && it.rtcImpl?.isRendering == true
                    }

                    // ① 首帧去重：地图为 true 且当前真的有画面才跳过，否则继续走刷新兜底断档
                    val hasRenderedInMap = AvRoomDataManager.get().getMultiShowRenderStateMap()?.get(strUid) == true
                    // The uid is marked in the map before the skip check, so it is marked even
                    // when the event then finds no matching seat.
                    AvRoomDataManager.get().getMultiShowRenderStateMap()?.put(strUid, true)

                   // The event is skipped only when both checks hold. For example, if the map says
                   // true but the seat view is not rendering, handling goes on and refreshes the
                   // seat again.
                   if (hasRenderedInMap && isMicUiRendered) {
                        LogUtil.d("parseFirstFrameEvent -> skip, already shown: $targetUid")
                        return
                   }
                    if (seatInfo  == null ) {
                        LogUtil.i("parseFirstFrameEvent -> 麦位信息为空 targetUid: $targetUid")
                    }else{
                        LogUtil.d("parseFirstFrameEvent -> targetUid: $targetUid mapMarked=$hasRenderedInMap micUiRendered=$isMicUiRendered")
                    }
                    // The seat info is used only when its mic info exists and its member account
                    // equals the event's uid.
                    val matchedMember = seatInfo?.takeIf {
                        it.mRoomMicInfo != null && it.mChatRoomMember?.account == strUid
                    }

                    matchedMember?.also { member ->
                        // ④ 标记对应麦位已渲染并刷新该麦位
                        view.microViews
                            .filter { it.microPosition == member.mRoomMicInfo.position }
                            .forEach { it.rtcImpl?.isRendering = true }
                        // refreshMicPosition routes by value, so position 0 or -1 refreshes the
                        // boss or admin view, even though the filter above marks only guest views.
                        view.refreshMicPosition(member.mRoomMicInfo.position)
                    }

                }
            }
        }

    }


    private val TAG = "VideoMultiOtherMicroView"

    private val binding: VideoMultiOtherMicroBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_video_multi_other_micro, this, true)

    /**
     * Created on first use. The lambdas read the current queue map, store a polled queue, refresh
     * all guest seats (-2) and report whether the room is in link mode.
     */
    private val queueInfoPollController by lazy {
        QueuePollController(
            this, TAG,
            { AvRoomDataManager.get().mMicQueueMemberMap },
            { queue: List<RoomQueueInfo> -> AvRoomDataManager.get().updateLinkMSMicQueueMap(queue) },
            { refreshMicPosition(-2) },
            { AvRoomDataManager.get().isVideoRoomLinkMSMode }
        )
    }

    /**
     * micro1 to micro6 in order. Every lookup by position scans this list, and the first match
     * wins.
     */
    private val microViews: ArrayList<MultiMicroItemView>  by lazy {
        arrayListOf(
            binding.micro1, binding.micro2, binding.micro3,
            binding.micro4, binding.micro5, binding.micro6
        )
    }

    fun updateMicPoints() {
        // The points are keyed by microPosition, so two views with the same position leave only
        // the later one's point.
        val micPoints = SparseArray<Point>(microViews.size)
        val loc = IntArray(2)
        for (micView in microViews) {
            val pos = micView.microPosition
            micView.getLocationInWindow(loc)
            // The stored point is the seat's centre in window coordinates minus half the gift
            // icon. For example, loc (100, 400), size 200x200 and giftWidth 240 px give (80, 380).
            micPoints.put(
                pos,
                Point(
                    loc[0] +  micView.width / 2  - giftWidth / 2,
                    loc[1] + micView.height / 2  - giftWidth / 2
                )
            )
        }
        //  防御式处理：提前判断是否存在数据，拒绝无效调用
        if (micPoints.size() > 0) {
            AvRoomDataManager.get().setMicPoint(micPoints)
        }
    }
    private val giftWidth by lazy(LazyThreadSafetyMode.NONE) {
        // The flying gift icon's size, 80 dp as on the audio room's seats (AudioMicroView.giftWidth).
        DensityUtils.dpToPx(80f)
    }

    // 布局完成后再刷新麦位坐标，确保坐标与最终 UI 位置一致
    fun scheduleMicPointUpdate() {
        // doOnLayout runs at once if the view is already laid out with no layout pending;
        // otherwise it runs once after the next layout.
        binding.root.doOnLayout {
            updateMicPoints()
        }
    }

    /** 订阅IM房间事件 */
    private var chatRoomSubscription: LambdaSubscriber<*>? = null

    override fun release() {
        // Polling is marked inactive before it is stopped. Only the guest views are released; the
        // boss and admin views are left as they are.
        queueInfoPollController.active = false
        queueInfoPollController.stopPolling()
        for (micView in microViews) {
            micView.release()
        }
    }

    override fun setOnMicroItemClickListener(listener: RoomMicListener?) {
        for (micView in microViews) {
            micView.setOnMicroItemClickListener(listener)
        }
    }

    fun setOnQueueInfoUpdatedListener(callback: (() -> Unit)?) {
        // The callback is stored on the poll controller; passing null clears it.
        queueInfoPollController.pendingCallback = callback
    }

    /** true=抑制轮询，false=恢复轮询 */
    fun setQueueInfoPollInterceptEnabled(enabled: Boolean) {
        // This is the same pause switch that startQueuePolling sets from remote config.
        queueInfoPollController.setPaused(enabled)
    }
    override fun setPosition(position: Int) {
        refreshMicPosition(position)
    }

    fun refreshMicPosition(position: Int) {

        // -2 refreshes all six guest views, 0 the boss view, and -1 the admin view at its own
        // adminPosition. Any other value goes to the guest view with that position; if none
        // matches, nothing happens.
        when (position) {
            -2 -> {
                for (micView in microViews) {
                    refreshMicView(micView.microPosition)
                }
            }

            0 -> binding.bossMicro.setQueueInfo(
                0,
                AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0)
            )

            -1 -> binding.adminMicro.setQueueInfo(
                binding.adminMicro.adminPosition,
                AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(binding.adminMicro.adminPosition)
            )

            else -> refreshMicView(position)
        }
    }
    fun refreshMicView(position: Int){
        // A null queue info is still passed to the matching view.
        val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)
        microViews.find { it.microPosition ==  position }?.setQueueInfo(position, queueInfo)
    }

    /** 刷新自己所在的麦位 */
    fun refreshMyMicro() {
        val myself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself() ?: return
        myself.takeIf { it.mRoomMicInfo != null && it.mChatRoomMember != null }?.let {
            refreshMicPosition(it.mRoomMicInfo.position)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Scheduling here means seat points are published once the first layout is done.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        // 启动麦位坐标刷新，确保首次布局完成后立即更新
        scheduleMicPointUpdate()

    }

    fun startQueuePolling() {
        //远程拦截开关
        val enabled = (ConfigHolder.lazyValue.value as FirebaseRemoteConfig).getBoolean("ms_mic_queue_poll_intercept_switch")
        queueInfoPollController.setPaused(enabled)
        // 显式激活：只有调用 startQueuePolling 后才允许 startPolling 实际运行
        queueInfoPollController.active = true
        // The paused state is read back after setting it, and the controller starts or stops to
        // match.
        if (queueInfoPollController.paused) {
            queueInfoPollController.stopPolling()
        } else {
            queueInfoPollController.startPolling()
        }
    }





    /*  --------- 生命周期 ---------   */
    override fun onAttachedToWindow() {
      // A new subscription is made on each attach. It is kept as a LambdaSubscriber so detach can
      // dispose of it.
      chatRoomSubscription =  IMNetEaseManager.get().getChatRoomEventObservable().subscribe { event ->
            handleRoomEvent(this, event)
        } as LambdaSubscriber<*>

        // This is paired with the unregister call in onDetachedFromWindow.
        CacheHolder.register(this)
        super.onAttachedToWindow()

    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CacheHolder.unregister(this)

        // Detaching deactivates and stops polling as well as disposing of the event subscription,
        // so no events or polls reach a detached view.
        queueInfoPollController.active = false
        queueInfoPollController.stopPolling()
        if (chatRoomSubscription != null && !chatRoomSubscription!!.isDisposed()) {
            chatRoomSubscription!!.dispose()
        }
        chatRoomSubscription = null
    }

    /** 更新老板位价格文案（钻石图） */
    fun updatePriceText() {
        binding.bossMicro.let { bossMicro ->
            val priceBuilder = SpannableStringBuilder()
            // The price shows 0 when the config info is missing.
            priceBuilder.append("${AvRoomDataManager.get().multiShowConfigInfo?.boosSeatPricePerMinute ?: 0}")
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_video_room_diamond)
            drawable?.also {
                // The image span covers only the appended space. For "30 ", start is 2 and end is
                // 3, so the diamond replaces that space.
                priceBuilder.append(" ")
                val start = priceBuilder.toString().length - 1
                val end = priceBuilder.toString().length
                it.setBounds(0, 0, DensityUtils.dpToPx(16.0f), DensityUtils.dpToPx(16.0f))
                val imageSpan = DiamondImageSpan(it, 2)
                if (start >= 0) {
                    priceBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            priceBuilder.append(ViewUtils.getString(R.string.chat_price))
            // The text is set only when the boss stub binding exists; otherwise the built text is
            // dropped.
            bossMicro.bossStubBinding?.let { stub -> stub.bossPrice.text = priceBuilder }
        }

    }

    /** 刷新全部麦位 */
    fun refreshAllMics() {
        //刷新管理员 老板位
        binding.adminMicro.setQueueInfo(
            binding.adminMicro.adminPosition,
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(binding.adminMicro.adminPosition)
        )

        binding.bossMicro.setQueueInfo(0, AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0))

        //刷新上麦嘉宾
        val micQueueMemberMap = AvRoomDataManager.get().getMicQueueMemberMap()

        // 找到房主所在的麦位信息
        var myUserMicQueueInfo: RoomQueueInfo? = null
        // The loop compares each seated account with the room uid. If several match, the last one
        // in map order wins.
        for (i in 0 until micQueueMemberMap.size()) {
            val value = micQueueMemberMap.valueAt(i)
            val account = value.mChatRoomMember?.account
            if (!account.isNullOrEmpty() && account == AvRoomDataManager.get().getRoomUid().toString()){
                myUserMicQueueInfo = value
            }
        }
        val selfOnMicPosition: Int? = myUserMicQueueInfo?.mRoomMicInfo?.position
        // 房主单独显示在 6 号位
        if (myUserMicQueueInfo != null && selfOnMicPosition != null) {
            // micro6 is bound only when the room owner is on a mic. Otherwise it is released.
            binding.micro6.setQueueInfo(selfOnMicPosition, myUserMicQueueInfo)
        } else {
            // If the room owner is not seated, micro6 is released and shows no one.
            binding.micro6.release()
        }

        // 普通麦位处理：排除老板位、管理员位和房主所在麦位
        val positionList = hashSetOf(0, -1)
        if (selfOnMicPosition != null) {
            positionList.add(selfOnMicPosition)
        }

        // The copy lets the removals below leave the manager's map unchanged. SparseArray keeps
        // keys sorted, so the remaining seats come out in ascending position order.
        val updatedMap = SparseArray<RoomQueueInfo>()
        for (i in 0 until micQueueMemberMap.size()) {
            updatedMap.put(micQueueMemberMap.keyAt(i), micQueueMemberMap.valueAt(i))
        }
        positionList.forEach { position ->
            updatedMap.remove(position)
        }

        // Seats are filled in order from the copy. For example, with positions {-1, 0, 1, 2, 3, 7}
        // and the owner at 2, micro1 to micro3 get 1, 3 and 7, and micro4 and micro5 are released.
        // Any seats beyond five are not shown.
        listOf(
            binding.micro1,
            binding.micro2,
            binding.micro3,
            binding.micro4,
            binding.micro5
        ).forEachIndexed { i, micro ->
            val data = if (i < updatedMap.size()) updatedMap.valueAt(i) else null
            if (data != null) {

                val position = updatedMap.keyAt(i)
                micro.setQueueInfo(position, data)

            } else {
                micro.release()
            }
        }
        // 麦位信息变化时刷新全麦位坐标，保证送礼窗口能定位到最新麦位位置
        scheduleMicPointUpdate()
    }

}
