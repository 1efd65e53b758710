/*
 * Lays out the seats of a multi-show video room: an admin seat, a boss seat at position 0, and six
 * normal seats in a container, each bound to its entry in AvRoomDataManager's mic queue. Chat room
 * events come in through a subscription made on attach. onRoomEvent sends them to volume handlers,
 * first-frame refreshes, the boss recharge countdown and remote-mute state. A QueuePollController
 * also re-fetches the queue and redraws every seat. After the first layout, seat sizes are set
 * from the view width, and seat centers are written back to AvRoomDataManager.
 */
package com.caltevio.mobile.room.avroom.widget.micro

import android.content.Context
import android.graphics.Point
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.CacheHolder
import unnamed.ConfigHolder
import unnamed.CoreEvent
import unnamed.DensityUtils
import unnamed.DiamondImageSpan
import unnamed.DrawableUtil
import androidx.lifecycle.LifecycleOwner
import unnamed.MicroView
import unnamed.MultiShowLayoutBinding
import unnamed.RoomEventHandle
import unnamed.RoomMicListener
import unnamed.ViewUtils
import unnamed.viewScope

class HotVideoMultiShowMicroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MicroView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var microItemClickListener: RoomMicListener? = null
    /**
     * Built on first use. Its lambdas read the mic queue map, store a fetched queue list, redraw
     * all seats through refreshMicAt(-2), and report whether the room is a multi-show video room.
     */
    private val queueInfoPollController: QueuePollController by lazy {
        QueuePollController(
            this, "HotVideoMultiShowMicroView",
            { AvRoomDataManager.get().mMicQueueMemberMap },
            { queue: List<RoomQueueInfo> -> AvRoomDataManager.get().updateNormalMicQueueMap(queue) },
            { refreshMicAt(-2) },
            { AvRoomDataManager.get().isMultiShowVideoRoom }
        )
    }
    private val roomEventHandles: ArrayList<RoomEventHandle> by lazy { ArrayList() }

    /**
     * Assigned once in init; the binding getter throws IllegalStateException if this is ever null.
     */
    private val viewBinding: MultiShowLayoutBinding?

    val binding: MultiShowLayoutBinding
        get() = checkNotNull(viewBinding)

    init {
        val inflater = LayoutInflater.from(context)
        clipChildren = false
        clipToPadding = false
        inflater.inflate(R.layout.layout_widget_video_multi_show_micro, this)
        // The layout is inflated into this view itself, so bind(this) finds the seat views among
        // its own children.
        viewBinding = MultiShowLayoutBinding.bind(this)
        binding.normalMicroContainer.setupMicroList(6)
        binding.adminMicroView.bind(
            binding.adminMicroView.micPosition,
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(
                binding.adminMicroView.micPosition
            )
        )
        // The boss seat is always bound to position 0, while the admin seat uses whatever
        // micPosition its view holds.
        binding.bossMicroView.bind(0, AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0))
        // Each call rebuilds the whole center map, admin and boss included, not just the
        // container's seats.
        binding.normalMicroContainer.setCalculateMicCenterPointFunc {
            updateMicPoints(binding.normalMicroContainer.recyclerView)
        }
        // Sizes come from the measured width, so they can only be set once the first layout has
        // happened.
        doOnLayout {
            adjustMicSizes()
        }
        (this.context as? LifecycleOwner)?.let { owner ->
            FlowBus.with<Any>("KEY_RECHARGE_RESULT").observe(owner) {
                if (binding.bossRechargeLayout.visibility == View.VISIBLE) {
                    cancelBossCountdown()
                }
            }
            // Clearing the flag before redrawing the boss seat stops the delayed refresh posted by
            // remindBossRecharge from redrawing it a second time.
            FlowBus.with<Any>("KEY_CHECK_ORDER_SUCCEED").observe(owner) {
                if (bossRechargeWaiting) {
                    bossRechargeWaiting = false
                    refreshMicAt(0)
                }
            }
        }
        // The job is cancelled but stays referenced; since it is no longer active, a later
        // remindBossRecharge can start a new countdown.
        binding.bossMicroView.bossDownMicCallBack = {
            binding.bossRechargeLayout.visibility = View.GONE
            bossCountdownJob?.cancel()
        }
    }

    /**
     * Pixel size used to offset seat centers; the lazy value is not synchronized, so it should
     * only be read on the UI thread.
     */
    private val giftWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(R.dimen.x_24)
    }

    private fun onRoomEvent(event: RoomEvent?) {
        if (event == null || event.event == 0) return
        // Every non-null, non-zero event reaches the poll controller before it is handled here.
        queueInfoPollController.onMicEvent(event.event)
        when (event.event) {
            13 -> {
                // Missing or empty position lists are not forwarded to the handlers.
                event.micPositionList?.takeIf { it.isNotEmpty() }?.let { list ->
                    roomEventHandles.forEach { it.onVolumeChanged(list) }
                }
            }

            66, 169 -> parseFirstFrameEvent(event)

            158 -> {
                val bossCountDownSeconds = event.bossCountDownSeconds
                // Only the client holding the boss seat shows the countdown; all others ignore the
                // event.
                if (binding.bossMicroView.isCurrentOwner()) {
                    remindBossRecharge(bossCountDownSeconds)
                }
            }

            163 -> {
                val myself = AvRoomDataManager.get().getRoomQueueMemberInfoMyself()
                // If this user's own mic is muted, remote mute is forced on. Users who are neither
                // room owner nor on the boss seat are unmuted unconditionally. The owner and the
                // boss-seat user are unmuted only when the event asks to remove remote mute;
                // otherwise their state is left as it was.
                if (myself?.mRoomMicInfo?.isMicMute() == true) {
                    RtcEngineManager.get().setBeMutedByRemoter(1, true)
                } else if (!AvRoomDataManager.get().isRoomOwner()
                    && !AvRoomDataManager.get().getMultiShowMySelfIsOnBossSeat()
                ) {
                    RtcEngineManager.get().setBeMutedByRemoter(1, false)
                } else if (event.isRemoveRemoteMute()) {
                    RtcEngineManager.get().setBeMutedByRemoter(1, false)
                }
            }
        }
    }

    /**
     * Refreshes the mic of the user whose first video frame was rendered,
     * unless it is already marked as rendered and shown on its mic view.
     */
    private fun parseFirstFrameEvent(event: RoomEvent) {
        // Non-null assertion: an event with no bundle throws NullPointerException here.
        val renderBundle = event.renderBundle!!
        val frameType = renderBundle.getInt("KEY_FRAME_TYPE", 1)
        val renderResource = renderBundle.getInt("KEY_RENDER_RESOURCE", 1)
        // Missing keys default to 1, so an event lacking either key is ignored just like one where
        // either value equals 1.
        if (frameType == 1 || renderResource == 1) return
        // A uid that is 0 or missing ends handling.
        val targetUid = renderBundle.getLong("KEY_UID", 0L).takeIf { it != 0L } ?: return
        val account = targetUid.toString()
        val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account)
        val position = queueInfo?.mRoomMicInfo?.position
        val micUiRendered = position != null && (
            (binding.adminMicroView.microPosition == position
                && binding.adminMicroView.rtcImpl?.firstFrameRendered == true)
                || (binding.bossMicroView.microPosition == position
                && binding.bossMicroView.rtcImpl?.firstFrameRendered == true)
                || binding.normalMicroContainer.multiVideoMicroAdapter?.getMicroView(position)
                ?.rtcImpl?.firstFrameRendered == true
            )
        val mapMarked = AvRoomDataManager.get().getMultiShowRenderStateMap()?.get(account) == true
        // The entry is set to true before the check, so a repeat event is skipped only once the
        // seat view also reports a rendered frame. For example, on the first event mapMarked is
        // false and the refresh runs; on a later event with the view rendered, it is skipped.
        AvRoomDataManager.get().getMultiShowRenderStateMap()?.put(account, true)
        if (mapMarked && micUiRendered) {
            LogUtil.d("parseFirstFrameEvent -> skip, already shown: $targetUid")
            return
        }
        if (queueInfo == null) {
            LogUtil.i("parseFirstFrameEvent -> \u9ea6\u4f4d\u4fe1\u606f\u4e3a\u7a7a targetUid: $targetUid")
        } else {
            LogUtil.d("parseFirstFrameEvent -> targetUid: $targetUid mapMarked=$mapMarked micUiRendered=$micUiRendered")
        }
        // The refresh runs only when the queue entry has a mic and its member account matches the
        // uid from the bundle.
        queueInfo?.takeIf { it.mRoomMicInfo != null && it.mChatRoomMember?.account == account }
            ?.let { info ->
                roomEventHandles.forEach { it.onFirstFrameRendered(info.mRoomMicInfo.position) }
                refreshMicAt(info.mRoomMicInfo.position)
            }
    }

    private fun remindBossRecharge(seconds: Int) {
        // A running countdown is never restarted, so repeated events keep the original timer.
        if (bossCountdownJob?.isActive == true) return
        bossCountdownJob?.cancel()
        var time = seconds
        binding.bossRechargeLayout.visibility = View.VISIBLE
        binding.bossRechargeTime.text = "$time s"
        // With seconds = 3, the label shows 3 s, 2 s, 1 s, 0 s at one-second steps, then the wait
        // begins. A value of 0 or less skips the loop and goes straight to the end branch.
        bossCountdownJob = viewScope().launch {
            try {
                while (isActive && time > 0) {
                    delay(1000L)
                    time--
                    binding.bossRechargeTime.text = "$time s"
                }
                if (time <= 0) {
                    bossRechargeWaiting = true
                    // After 2 seconds the boss seat is redrawn, unless an order confirmation or a
                    // wallet update has cleared the wait first.
                    postDelayed({
                        if (bossRechargeWaiting) {
                            refreshMicAt(0)
                        }
                    }, 2000L)
                    cancelBossCountdown()
                }
            } catch (e: Exception) {
                // Cancelling the job during delay throws CancellationException, which this catch
                // also handles, so a cancel logs here too.
                LogUtil.e(logTag, "Boss recharge countdown error", e)
                cancelBossCountdown()
            }
        }
        ViewUtils.setOnSingleClick(binding.bossRechargeLayout) { }
    }

    override fun setPosition(position: Int) {
        refreshMicAt(position)
    }

    fun refreshMicAt(position: Int) {
        // -1 redraws the admin seat, 0 the boss seat, -2 all three groups, and any other value one
        // normal seat in the container.
        when (position) {
            -1 -> binding.adminMicroView.bind(
                binding.adminMicroView.micPosition,
                AvRoomDataManager.get()
                    .getRoomQueueMemberInfoByMicPosition(binding.adminMicroView.micPosition)
            )

            0 -> binding.bossMicroView.bind(
                0,
                AvRoomDataManager.get()
                    .getRoomQueueMemberInfoByMicPosition(0)
            )

            -2 -> {
                binding.adminMicroView.bind(
                    binding.adminMicroView.micPosition,
                    AvRoomDataManager.get()
                        .getRoomQueueMemberInfoByMicPosition(binding.adminMicroView.micPosition)
                )
                binding.bossMicroView.bind(
                    0,
                    AvRoomDataManager.get()
                        .getRoomQueueMemberInfoByMicPosition(0)
                )
                // The container also receives -2 as its position.
                binding.normalMicroContainer.refreshMicroView(position)
            }

            else -> binding.normalMicroContainer.refreshMicroView(position)
        }
    }

    /**
     * 设置微位大小
     */
    private fun adjustMicSizes() {
        val totalWidth = this@HotVideoMultiShowMicroView.width
        // 使用三大等分布局
        val smallMicSize = totalWidth / 3
        // A width under 3 pixels gives 0 and leaves the sizes untouched.
        if (smallMicSize > 0) {
            binding.adminMicroView.layoutParams =
                binding.adminMicroView.layoutParams.apply {
                    width = smallMicSize
                    height = smallMicSize
                }
            binding.adminMicroView.requestLayout()
            binding.bossMicroView.layoutParams =
                binding.bossMicroView.layoutParams.apply {
                    width = (smallMicSize * 1.07).toInt()
                    height = width
                }
            binding.bossMicroView.requestLayout()
            // Posted so that the centers are measured after the new sizes have been laid out.
            binding.bossMicroView.post {
                updateMicPoints(binding.normalMicroContainer.recyclerView)
            }
        }
    }


    private fun updateMicPoints(recycleView: RecyclerView?) {
        // List order sets the keys below: admin is -1, boss is 0, and container children are 1 to
        // n in child order.
        val mViewList: MutableList<View> = mutableListOf(binding.adminMicroView)
        mViewList.add(binding.bossMicroView)
        recycleView?.let {
            for (i in 0 until it.childCount) {
                mViewList.add(it.getChildAt(i))
            }
        }
        val mMicPointArray = SparseArray<Point>(mViewList.size)
        val location = IntArray(2)
        for (i in mViewList.indices) {
            val view = mViewList[i]
            view.getLocationInWindow(location) //获取在当前窗口内的绝对坐标
            // Each point is the view center shifted up and left by half of giftWidth. For example,
            // a view at x = 100 with width 360 and giftWidth 48 gives x = 100 + 180 − 24 = 256.
            mMicPointArray.put(
                i - 1,
                Point((location[0] + view.width / 2 - giftWidth / 2), location[1] + view.height / 2 - giftWidth / 2)
            )
        }
        // The whole map in AvRoomDataManager is replaced on each call.
        AvRoomDataManager.get().setMicPoint(mMicPointArray)
    }

    /**
     * These are declared after init, so their initializers run after the init block. Init only
     * captures them in lambdas that run later; assigning them directly in init would be
     * overwritten.
     */
    private val logTag = "HotVideoMultiShowMicroView"
    private var bossCountdownJob: Job? = null
    private var bossRechargeWaiting: Boolean = false

    private fun cancelBossCountdown() {
        try {
            binding.bossRechargeLayout.visibility = View.GONE
            bossCountdownJob?.cancel()
            bossCountdownJob = null
        } catch (e: Exception) {
            LogUtil.e(logTag, "Cancel boss recharge countdown error", e)
        }
    }

    @Suppress("NewApi")
    fun updateBossPriceText(){
        // Missing config shows a price of 0.
        val bossPrice = AvRoomDataManager.get().getMultiShowConfigInfo()?.boosSeatPricePerMinute ?: 0
        binding.bossMicroView.binding2?.bossPrice?.text = SpannableStringBuilder().apply {
            append(bossPrice.toString())
            // Without the drawable, the text is the price followed directly by the label.
            DrawableUtil.getDrawable(R.mipmap.ic_video_room_diamond)?.let {
                append(" ")
                it.setBounds(0, 0, DensityUtils.dp2px(16f), DensityUtils.dp2px(16f))
                // The span covers the space just appended, so the icon replaces it: for price 30
                // the text reads "30", then the icon, then the label.
                if (toString().length - 1 >= 0) {
                    setSpan(
                        DiamondImageSpan(
                            it,
                            ImageSpan.ALIGN_CENTER
                        ), toString().length - 1,
                        toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            append(ViewUtils.getString(R.string.chat_price))
        }
    }

    /**
     * 刷新自己的位置
     */
    fun refreshMyselfMic() {
        (AvRoomDataManager.get().getRoomQueueMemberInfoMyself()
            ?.takeIf { it.mRoomMicInfo != null && it.mChatRoomMember != null })
            ?.let {
                refreshMicAt(it.mRoomMicInfo.position)
            }
    }

    /** Back from the background: this user's camera is captured again while they sit on a mic. */
    fun resumeCapture() {
        // Capture starts only when a queue entry exists for this user.
        if (AvRoomDataManager.get().getRoomQueueMemberInfoMyself() != null) {
            RtcEngineClient.startCapture()
        }
    }

    /** To the background: this user's camera stops being captured. */
    fun stopCapture() {
        RtcEngineClient.stopCapture()
    }

    /** The room's info changed: every seat is drawn again. */
    fun onRoomInfoChanged() {
        refreshMicAt(-2)
    }

    fun resumeQueuePoll() {
        // The config switch sets paused before activation, so when the switch is on, polling is
        // stopped even though the controller is marked active.
        queueInfoPollController.setPaused(
            rcForFasterMs2885PollIntercept()
        )
        queueInfoPollController.active = true
        if (queueInfoPollController.paused) {
            queueInfoPollController.stopPolling()
        } else {
            queueInfoPollController.startPolling()
        }
    }

    override fun onAttachedToWindow() {
        // Subscribes on every attach. Any earlier subscription is disposed before it is replaced.
        subscription?.takeIf { !it.isDisposed }?.dispose()
        subscription = IMNetEaseManager.get().getChatRoomEventObservable()
            .subscribe { onRoomEvent(it) } as LambdaSubscriber<*>
        // Paired with removeClient in onDetachedFromWindow.
        CacheHolder.addClient(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Detach stops polling and the countdown; the event subscription stays until the next
        // attach or release disposes it.
        super.onDetachedFromWindow()
        CacheHolder.removeClient(this)
        queueInfoPollController.active = false
        queueInfoPollController.stopPolling()
        cancelBossCountdown()
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(data: WalletInfo?) {
        if (data == null) return
        if (binding.bossRechargeLayout.visibility == VISIBLE) {
            val price = AvRoomDataManager.get().getMultiShowConfigInfo()?.boosSeatPricePerMinute ?: 0
            // A balance covering at least one minute of the boss price hides the prompt and ends
            // the wait. For example, with price 50, goldNum 50 hides it and 49 leaves it; a price
            // of 0 never does.
            if (price > 0 && data.goldNum >= price) {
                binding.bossRechargeLayout.visibility = View.GONE
                bossRechargeWaiting = false
                cancelBossCountdown()
            }
        }
    }

    private var subscription: LambdaSubscriber<*>? = null

    fun setQueueInfoPollInterceptEnabled(enabled: Boolean) {
        // Only passes the flag to setPaused, without starting or stopping polling the way
        // resumeQueuePoll does.
        queueInfoPollController.setPaused(enabled)
    }

    fun setOwnerBossOption(canOwner: Boolean) {
        binding.bossMicroView.setOwnerBossOption(canOwner)
    }

    /**
     * Stops polling and the countdown, disposes the subscription, then releases every seat view.
     */
    override fun release() {
        queueInfoPollController.active = false
        queueInfoPollController.stopPolling()
        cancelBossCountdown()
        subscription?.takeIf {
            !it.isDisposed
        }?.dispose()
        subscription = null
        binding.normalMicroContainer.release()
        binding.adminMicroView.release()
        binding.bossMicroView.release()
    }

    override fun setOnMicroItemClickListener(listener: RoomMicListener?) {
        microItemClickListener = listener
        // The same listener goes to all three seat groups.
        binding.adminMicroView.setOnMicroItemClickListener(listener)
        binding.bossMicroView.setOnMicroItemClickListener(listener)
        binding.normalMicroContainer.setOnMicroItemClickListener(listener)
    }

    fun setOnQueueInfoUpdatedListener(callback: (() -> Unit)?) {
        // Stored on the controller; passing null clears it.
        queueInfoPollController.pendingCallback = callback
    }

    private fun rcForFasterMs2885PollIntercept(): Boolean {
        return ConfigHolder.lazyValue.value.getBoolean("ms_mic_queue_poll_intercept_switch")
    }
}
