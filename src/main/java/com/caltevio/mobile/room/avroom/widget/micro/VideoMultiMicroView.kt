/*
 * Shows the room's seats as a square grid in a RecyclerView and keeps one MicroItemView per real
 * mic position in a SparseArray that it shares with MultiVideoMicroAdapter. initSeatsCount must
 * run first: it creates the RecyclerView, builds an item view for every occupied seat through
 * refreshVideoOwnerMicroView, and then notifies the adapter. Once the view is attached to a
 * window, room events flow through onRoomEvent. They drive the speaking-volume indicators, mark
 * video renders as successful, refresh diamond payloads and rebuild the grid when the seat count
 * changes. Detaching calls release, which disposes the subscription and tears down every item
 * view.
 */
package com.caltevio.mobile.room.avroom.widget.micro

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.XSpannedGridLayoutManager
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomMultiMicState
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import io.reactivex.internal.subscribers.LambdaSubscriber
import unnamed.AspectRatio
import unnamed.AspectRatioPicker
import unnamed.BaseMicroView
import unnamed.DensityUtils
import unnamed.MicroItemView
import unnamed.MultiVideoMicroAdapter
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator

/**
 * Seat views and render history are keyed by real mic position, while adapter rows and
 * RecyclerView children are addressed by view position; AvRoomDataManager converts between the
 * two. seatCount starts at 4 until initSeatsCount or a seat-count event changes it.
 */
class VideoMultiMicroView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseMicroView(context, attrs) {

    /**
     * 麦下用户 UI 展示view
     */
    private val videoOwnerMicroViewSparseArray: SparseArray<MicroItemView> by lazy(LazyThreadSafetyMode.NONE) { SparseArray<MicroItemView>() }

    /**
     * 麦下用户历史 UI 数据
     */
    private val videoOwnerHistoryState by lazy(LazyThreadSafetyMode.NONE) {
        // Holds only renderSuccess per real mic position. It is filled just before a seat-count
        // rebuild and read back by refreshVideoOwnerMicroView when isInit is true, so a render
        // that already succeeded is not lost when the grid is recreated.
        SparseArray<RoomMultiMicState>()
    }
    /**
     * 房间已有座位总数
     */
    private var seatCount = 4

    /**
     * 礼物宽度，用于计算麦位点坐标
     */
    private val giftWidth by lazy(LazyThreadSafetyMode.NONE) {
        // Half of this size is subtracted from each seat centre in updateMicPoints, so an item
        // this wide lands centred on the seat.
        context.resources.getDimensionPixelOffset(
            R.dimen.jchat_button_height
        )
    }

    /**
     * 麦位点坐标缓冲数组
     */
    private val location by lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }


    companion object {
        /**
         * An event whose code equals this value is ignored before any branch runs.
         */
        const val INITIAL_VALUE = 0

        /**
         * 接收房间的事件
         *
         * @param chatRoomEvent chatRoomEvent
         */
        private fun onRoomEvent(v: VideoMultiMicroView, chatRoomEvent: RoomEvent?) {
            if (chatRoomEvent == null || INITIAL_VALUE == chatRoomEvent.event) {
                return
            }
            when (chatRoomEvent.event) {
                13 -> {
                    val roomQueueMemberInfo = chatRoomEvent.micPositionList
                    if (roomQueueMemberInfo.isNullOrEmpty()) {
                        return
                    }
                    // Falls back to 0 when initSeatsCount has not created the RecyclerView yet.
                    val childCount = v.viewContainer?.childCount ?: 0

                    val manager = AvRoomDataManager.get()
                    val myMicPosition = manager.getMicPosition(ServiceLocator.getCore(IAuthCore::class.java).currentUid)
                    for (info in roomQueueMemberInfo) {
                        val microViewPosition = AvRoomDataManager.get().getMicroViewPositionByMicPosition(info.roomMicInfo.position)
                        if (microViewPosition > childCount) {
                            continue
                        }

                        val dynamicView = v.viewContainer?.getChildAt(microViewPosition)?.findViewById<AppCompatImageView>(R.id.iv_micro_dynamic)
                        // Your own seat is hidden whenever the local RTC engine is muted, whatever
                        // the mic-info mute flag says.
                        if (myMicPosition == info.roomMicInfo.position && RtcEngineManager.get().isMute) {
                            dynamicView?.visibility = View.GONE
                        } else if (info.roomMicInfo.isMicMute) {
                            dynamicView?.drawable?.level = 10000
                            dynamicView?.visibility = View.GONE
                        } else {
                            // The volume is capped at 25 before it is scaled, with integer
                            // division. For volume 10 the level is 4000 + 24000*10/100 = 6400, and
                            // any volume of 25 or more gives 4000 + 6000 = 10000, the same level
                            // that a muted seat gets.
                            var volume = 25
                            if (info.volume < 25) {
                                volume = info.volume
                            }
                            dynamicView?.drawable?.level = 4000 + 24000 * volume / 100
                            dynamicView?.visibility = View.VISIBLE
                        }
                    }
                    return
                }
                66 -> {
                    val bundle = chatRoomEvent.renderBundle
                    // Both keys default to 1, so a bundle that lacks either key ends the branch
                    // with no effect.
                    val frameType = bundle.getInt("KEY_FRAME_TYPE", 1)
                    val renderResource = bundle.getInt("KEY_RENDER_RESOURCE", 1)
                    if (frameType == 1 || renderResource == 1) {
                        return
                    }
                    val targetUid = bundle.getLong("KEY_UID", 0L)
                    if (targetUid != 0L) {
                        LogUtil.d("VideoMultiMicroView", "targetUid : $targetUid")
                        val tempQueue = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(targetUid.toString())
                        var queueInfo: RoomQueueInfo? = null
                        if (tempQueue != null) {
                            // The lookup result is used only when it has both mic info and a
                            // member and when the member account equals the uid from the bundle.
                            if (tempQueue.mRoomMicInfo != null && tempQueue.mChatRoomMember != null && tempQueue.mChatRoomMember.account == targetUid.toString()) {
                                queueInfo = tempQueue
                            }
                            if (queueInfo != null) {
                                LogUtil.d("VideoMultiMicroView", "getRoomQueueMemberInfoByAccount : $targetUid")
                                // The flag is set before refreshMicroView so that the adapter's
                                // "item" rebind sees renderSuccess already true. When no view
                                // exists for that position, only the refresh happens.
                                val microItemView = v.videoOwnerMicroViewSparseArray[tempQueue.mRoomMicInfo.position]
                                if (microItemView != null) {
                                    microItemView.renderSuccess = true
                                }
                                v.refreshMicroView(tempQueue.mRoomMicInfo.position)
                            }
                        }
                    }
                    return
                }
                114 -> {// 刷新钻石数据
                    v.multiVideoMicroAdapter?.let {
                        // The "diamond" payload lets the adapter do a partial rebind of every row
                        // rather than a full rebind.
                        it.notifyItemRangeChanged(0, it.itemCount, "diamond")
                    }
                    return
                }
                41, 112 -> {
                    val roomInfo = chatRoomEvent.roomInfo ?: return
                    val seats = roomInfo.seats
                    v.let {
                        // The elvis operator binds tighter than ==, so this compares seats with
                        // the child count, or with 1 when there is no container. With six seats
                        // and six children the event is dropped.
                        if (it.seatCount == 6 && seats == it.viewContainer?.childCount ?: 1) {
                            return
                        }
                    }
                    // A rebuild happens only when the new seat count differs from the number of
                    // RecyclerView children, for example when going from 4 to 6 seats.
                    val multiScreenChange = roomInfo.seats != v.viewContainer?.childCount
                    if (multiScreenChange) {
                        RtcEngineManager.get().onMultiSeatsChanged(roomInfo.type, roomInfo.seats)
                        LogUtil.d("room_log-->IM", "VideoMultiMicroView updateSeatsCount seatCount = $seats")
                        // Swapping the layout manager regroups the grid. Four seats use 2 columns
                        // and anything else uses 3, with a span ratio of 1f.
                        v.recyclerView?.layoutManager = XSpannedGridLayoutManager(
                            // With six seats the first cell covers 2x2 cells; every other cell one.
                            AspectRatioPicker { position -> if (position == 0 && seats == 6) AspectRatio(2, 2) else AspectRatio(1, 1) },
                            if (seats == 4) 2 else 3, 1f
                        )
                        v.recyclerView?.adapter = v.multiVideoMicroAdapter
                        // 存储历史用户数据
                        if (v.videoOwnerHistoryState.size() != 0) {
                            v.videoOwnerHistoryState.clear()
                        }
                        // The snapshot has to be taken before clearAllMicroItemViews below,
                        // because that call resets renderSuccess to false and empties the map.
                        v.videoOwnerMicroViewSparseArray.run {
                            for (index in 0 until size()) {
                                val member = keyAt(index)
                                val item = valueAt(index)
                                val state = RoomMultiMicState()
                                state.isRenderSuccess = item?.renderSuccess ?: false
                                v.videoOwnerHistoryState.put(member, state)
                            }
                        }

                        // 先操作下麦
                        if (v.seatCount > seats) {
                            // This runs while seatCount still holds the old count. For a drop from
                            // 6 to 4 it checks view positions 4 and 5 only.
                            for (index in seats until v.seatCount) {
                                val realPosition = AvRoomDataManager.get().getMicPositionByMicroViewPosition(index)
                                val queueMember = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(realPosition)
                                        ?: continue
                                val chatRoomMember = queueMember.chatRoomMember
                                val account = chatRoomMember?.account?.takeIf { it.isNotEmpty() } ?: continue
                                val microItemView = v.videoOwnerMicroViewSparseArray[realPosition] ?: continue
                                if (microItemView.account != account) continue
                                // A seat is taken down only when it has a non-empty account, its
                                // item view shows that same account, and isOwner returns true for
                                // that account.
                                if (!AvRoomDataManager.get().isOwner(account)) continue
                                // 下麦
                                IMNetEaseManager.get().downMicroPhoneBySdk(realPosition, null)
                            }
                        }

                        // seatCount is updated before the views are rebuilt, because the adapter
                        // getter and later refreshes read it.
                        v.seatCount = seats
                        v.clearAllMicroItemViews()
                        for (index in 0 until seats) {
                            LogUtil.d("room_log-->IM", "VideoMultiMicroView initSeatsCount -- index : $index")
                            val realPosition = AvRoomDataManager.get().getMicPositionByMicroViewPosition(index)
                            // With isInit true, each recreated view gets its saved renderSuccess
                            // back and its row is refreshed.
                            v.refreshVideoOwnerMicroView(realPosition, true)
                        }
                        v.multiVideoMicroAdapter?.let { adapter ->
                            adapter.itemCount = seats
                            adapter.notifyItemRangeChanged(0, seats, "all")
                        }
                        // Seat screen points are recomputed whenever the RecyclerView lays out
                        // again, so the stored coordinates follow the new grid.
                        v.recyclerView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> v.updateMicPoints() }
                    }
                    return
                }
            }
        }
    }

    private val multiVideoMicroAdapter: MultiVideoMicroAdapter?
        get() {
            // The adapter is created once with the current seatCount and the seat-view map, and is
            // then reused for later layout-manager swaps.
            if (adapter == null) {
                adapter = MultiVideoMicroAdapter().apply {
                    this.itemCount = seatCount
                    surfaceViews = videoOwnerMicroViewSparseArray
                    callback = this@VideoMultiMicroView.micListener
                }
            } else {
                adapter?.let {
                    // The callback is set again on every access, so a changed or cleared
                    // micListener reaches the existing adapter.
                    it.callback = micListener
                }
            }
            return adapter
        }

    /**
     * This stays null until initSeatsCount creates the RecyclerView, and every caller checks for
     * that.
     */
    private val viewContainer: RecyclerView?
        get() = recyclerView

    private var adapter: MultiVideoMicroAdapter? = null

    private var recyclerView: RecyclerView? = null



    /**
     * Update the position of each mic on the screen
     */
    fun updateMicPoints() {
        // With no container, the stored mic points are left unchanged.
        val container = viewContainer ?: return

        val childCount = container.childCount
        val sparseArray = SparseArray<Point>(childCount)
        for (i in 0 until childCount) {
            val childAt = container.getChildAt(i)
            // One shared IntArray receives each child's window coordinates, so no array is
            // allocated per child.
            childAt.getLocationInWindow(location)
            // For a child 300 px wide at window x 60 with giftWidth 96, x = 150 + 60 − 48 = 162.
            val x = childAt.width / 2 + location[0] - giftWidth / 2
            val y = childAt.height / 2 + location[1] - giftWidth / 2
            // Child i is stored under key i − 1, so the first child's point has key −1.
            sparseArray.put(i - 1, Point(x, y))
        }
        AvRoomDataManager.get().setMicPoint(sparseArray)
    }

    /**
     * 刷新指定麦位的View
     *
     * @param micPosition 麦位置（真实）
     */
    override fun refreshMicroView(micPosition: Int) {
        LogUtil.d("room_log-->IM", "VideoMultiMicroView refreshMicroView : $micPosition")
        // The value −2 refreshes every seat, from view position 0 to seatCount − 1, and then sends
        // one "all" range notification.
        if (micPosition == -2) {
            for (viewPosition in 0 until seatCount) {
                val realPosition = AvRoomDataManager.get().getMicPositionByMicroViewPosition(viewPosition)
                refreshVideoOwnerMicroView(realPosition, false)
            }
            multiVideoMicroAdapter?.let {
                it.notifyItemRangeChanged(0, seatCount, "all")
            }
        } else {
            refreshVideoOwnerMicroView(micPosition, false)
            // A single seat is refreshed by real position, and then only its adapter row gets an
            // "item" payload.
            val microViewPosition = AvRoomDataManager.get().getMicroViewPositionByMicPosition(micPosition)
            multiVideoMicroAdapter?.let {
                it.notifyItemChanged(microViewPosition, "item")
            }
        }
    }

    /**
     * 清空麦位UI
     */
    fun clearAllMicroItemViews() {
        // Each view is released and its render flags are reset before the map is emptied, so no
        // view is dropped while it still holds its render view.
        videoOwnerMicroViewSparseArray.run {
            for (index in 0 until size()) {
                val microView = valueAt(index)
                LogUtil.d("room_log-->IM", "VideoMultiMicroView clearAllMicroItemView : videoMicroItemView != null : ${microView != null} ; index : $index")
                microView?.run {
                    LogUtil.i("room_log-->IM", "MultiVideoMicroItemView -- release")
                    releaseOwnerView()
                    rendering = false
                    renderSuccess = false
                }
            }
        }
        LogUtil.d("room_log-->IM", "VideoMultiMicroView clearAllMicroItemView")
        videoOwnerMicroViewSparseArray.clear()
    }


    /*************************************麦位处理*************************************/

    /**
     * 创建麦位UI相关
     *
     * @param micPosition micPosition
     */
    fun createVideoOwnerMicroView(micPosition: Int, renderMode: Int, account: String) {
        LogUtil.d("room_log-->IM", "VideoMultiMicroView refreshMicroView createVideoOwnerMicroView : micPosition : $micPosition")

        // The new view stores the render mode and the account, and refreshVideoOwnerMicroView
        // later compares these to decide whether to recreate the view.
        val microItemView = MicroItemView().apply {
            this.context = this@VideoMultiMicroView.context
            this.micPosition = micPosition
            this.account = account
            this.renderMode = renderMode
        }

        // put replaces any entry at this position without releasing it. Callers release and remove
        // the old view first.
        videoOwnerMicroViewSparseArray.put(micPosition, microItemView)
    }

    /**
     * Initialize the number of seats
     *
     * @param seatCount seatCount
     */
    fun initSeatsCount(seatCount: Int) {
        this.seatCount = seatCount
        // The RecyclerView is built only on the first call. Later calls reuse it and keep its
        // existing layout manager.
        val container = viewContainer ?: (RecyclerView(context).apply {
            layoutManager = XSpannedGridLayoutManager(
                object : AspectRatioPicker {
                    // With six seats (three columns) the first cell spans 2 by 2, every other cell is
                    // 1 by 1, so the six fill the square grid.
                    override fun getItemSpanSize(position: Int): AspectRatio {
                        return if (position == 0 && seatCount == 6) AspectRatio(2, 2) else AspectRatio(1, 1)
                    }
                }, if (seatCount == 4) 2 else 3, 1f
            )
            // Both the width and the height are set to the screen width, so the grid is square.
            layoutParams = ViewGroup.LayoutParams(ScreenMetricsUtil.getScreenWidth(context), ScreenMetricsUtil.getScreenWidth(context))
            (itemAnimator as? DefaultItemAnimator)?.let {
                // Change animations are off, so payload rebinds update rows in place without a
                // crossfade.
                it.supportsChangeAnimations = false
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
        }.also {
            recyclerView = it
            // A generated id lets the RecyclerView save and restore its state like any other child
            // with an id.
            it.id = View.generateViewId()
            addView(it)
            // The seat grid sits 14 dp below the view's top edge.
            this@VideoMultiMicroView.setPadding(paddingLeft, DensityUtils.dp2px(14), paddingRight, paddingBottom)
        })

        // The adapter is attached before the seat views are rebuilt, and the notification that
        // follows picks up the new map contents.
        container.adapter = multiVideoMicroAdapter
        // 重新初始化的时候 清空之前的麦位记录,
        clearAllMicroItemViews()
        // These refreshes pass isInit false, so no saved render state is restored here.
        for (index in 0 until seatCount) {
            LogUtil.d("room_log-->IM", "VideoMultiMicroView initSeatsCount -- index : $index")
            val realPosition = AvRoomDataManager.get().getMicPositionByMicroViewPosition(index)
            refreshVideoOwnerMicroView(realPosition, false)
        }
        multiVideoMicroAdapter?.let {
            it.itemCount = seatCount
            it.notifyItemRangeChanged(0, seatCount, "all")
        }
        // Each call adds another layout listener that refreshes the mic points.
        container.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateMicPoints() }
    }

    /**
     * 刷新麦位用户UI
     *
     * @param realMicPosition 真实麦位置
     */
    fun refreshVideoOwnerMicroView(realMicPosition: Int, isInit: Boolean) {
        LogUtil.d("room_log-->IM", "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- realMicPosition : $realMicPosition")
        // An empty seat, or a queue entry with no member, goes to the final branch, which releases
        // and removes any view at this position.
        val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(realMicPosition)
        val chatRoomMember = queueInfo?.mChatRoomMember
        if (queueInfo != null && chatRoomMember != null) {
            val isVideoMedia = queueInfo.mRoomMicInfo.isVideoMedia
            // The xor makes the render mode 0 for video media and 1 otherwise.
            val renderMode = 1 xor (if (isVideoMedia) {
                1
            } else {
                0
            })
            val userInfoAccount = chatRoomMember.account
            val videoMicroItemView = videoOwnerMicroViewSparseArray[realMicPosition]
            if (videoMicroItemView != null) {
                // When a different account now holds the seat, the old view is released and
                // replaced with a fresh one for the new account.
                val isNotSameUserInfo = videoMicroItemView.account != userInfoAccount
                if (isNotSameUserInfo) {
                    LogUtil.d("room_log-->IM", "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- isVideoMedia -- isNotSameUserInfo")
                    val item = videoOwnerMicroViewSparseArray[realMicPosition]
                    item?.run {
                        LogUtil.i("room_log-->IM", "MultiVideoMicroItemView -- release")
                        releaseOwnerView()
                        rendering = false
                        renderSuccess = false
                    }
                    videoOwnerMicroViewSparseArray.remove(realMicPosition)
                    createVideoOwnerMicroView(realMicPosition, renderMode, userInfoAccount)
                } else {
                    // For the same account, only isOwner accounts go through the render-mode
                    // check. When the mode changes, the local video stream is unmuted on a switch
                    // to mode 0 (video) and muted on a switch to mode 1.
                    if (AvRoomDataManager.get().isOwner(userInfoAccount)) {

                        val isRenderModeByVideo = videoMicroItemView.renderMode == 1
                        if (isVideoMedia) {
                            if (isRenderModeByVideo) {
                                videoMicroItemView.renderMode = 0
                                LogUtil.i("room_log-->IM", "muteLocalVideoStream --> renderModeProcess -- isVideoMedia : $isVideoMedia ; isRenderModeByAudio : ${!isRenderModeByVideo}.")
                                RtcEngineManager.get().muteLocalVideoStream(false)
                            }
                            return
                        }

                        if (videoMicroItemView.renderMode == 0) {
                            videoMicroItemView.renderMode = 1
                            LogUtil.i("room_log-->IM", "muteLocalVideoStream --> renderModeProcess -- isVideoMedia : $isVideoMedia ; isRenderModeByVideo : $isRenderModeByVideo.")
                            RtcEngineManager.get().muteLocalVideoStream(true)
                        }
                    }
                }
            } else {
                LogUtil.d("room_log-->IM", "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- isVideoMedia -- microView null")
                // A newly seen seat always gets a fresh view. Its history is applied only during a
                // seat-count rebuild.
                createVideoOwnerMicroView(realMicPosition, renderMode, userInfoAccount)
                if (isInit) {
                    videoOwnerHistoryState[realMicPosition]?.let { state ->
                        val item = videoOwnerMicroViewSparseArray[realMicPosition]
                        item?.renderSuccess = state.isRenderSuccess
                        // This calls refreshMicroView, which calls this method again. It returns
                        // through the existing-view path because the view was just created.
                        refreshMicroView(realMicPosition)
                    }
                }
            }
        } else {
            LogUtil.d("room_log-->IM", "VideoMultiMicroView refreshVideoOwnerMicroViewSparseArray -- queue invalid")
            // The view is released before removal, which clears its rendering and renderSuccess
            // flags.
            val microItemView = videoOwnerMicroViewSparseArray[realMicPosition]
            microItemView?.run {
                LogUtil.i("room_log-->IM", "MultiVideoMicroItemView -- release")
                releaseOwnerView()
                rendering = false
                renderSuccess = false
            }
            videoOwnerMicroViewSparseArray.remove(realMicPosition)
        }
    }

    /**
     * 刷新自己所在麦位的UI
     */
    fun refreshMyselfMicroView() {
        val roomQueueMemberInfo = AvRoomDataManager.get().roomQueueMemberInfoMyself
        roomQueueMemberInfo?.run {
            if (mRoomMicInfo != null && mChatRoomMember != null) {
                // This is the real mic position, which is what refreshMicroView expects.
                val microViewPosition = mRoomMicInfo.position
                refreshMicroView(microViewPosition)
            }
        }
    }

    private var chatRoomSubscription: LambdaSubscriber<*>? = null

    override fun onAttachedToWindow() {
        // Subscribing on attach and disposing in release keeps event handling tied to the window
        // lifetime.
        chatRoomSubscription = IMNetEaseManager.get().chatRoomEventObservable.subscribe { onRoomEvent(this, it) } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        /* 离开房间主动释放 */
        release()
        super.onDetachedFromWindow()
    }

    override fun release() {
        // After this the subscription is cleared. A later attach creates a new one.
        chatRoomSubscription?.takeIf { !it.isDisposed }?.dispose()
        chatRoomSubscription = null

        /* 清空麦位渲染view */
        clearAllMicroItemViews()

        // Clearing the listener also clears the adapter callback the next time
        // multiVideoMicroAdapter is read.
        micListener = null

    }

}
