/*
 * Shows live rooms as a vertical pager with one room per screen, previews the live video of the
 * page in view, and offers follow, call and match actions. loadData asks discoverViewModel for a
 * page; its liveListFlow fills the adapter through showPageData and may make the first room
 * current. Each later page change goes through selectPage, which after a debounce attaches the
 * preview to that page's container and arms firstFrameTimeout. currentRoom, currentPosition and
 * isVisibleToUser are shared by handleVisibility, the videoPrepareFlow collector and the timeout,
 * while the @CoreEvent praise callbacks and FlowBus keys update rows or trigger reloads.
 */
package com.caltevio.mobile.ui.home.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseListFragment
import com.caltevio.mobile.ui.home.adpater.HomeDiscoverAdapter
import com.caltevio.mobile.ui.home.viewmodel.HomeLiveListViewModel
import com.caltevio.mobile.ui.home.viewmodel.MainViewModel
import com.caltevio.mobile.ui.match.viewmodel.MatchViewModel
import com.caltevio.mobile.view.StartMatchView
import com.caltevio.mobile.view.ViewPagerLayoutManager
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.preview.CanvasWrap
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.zhpan.bannerview.BannerViewPager
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.BannerInfo
import unnamed.BannerAdapter
import unnamed.CoreEvent
import unnamed.DensityUtils
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import unnamed.RoomNavigator
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewPagerAttachListener

class HomeDiscoverFragment : BaseListFragment<HomeRoom>() {

    /**
     * Shared with the host activity; a pageNum of 0 is the condition, here and in onResume, for
     * starting a preview automatically.
     */
    val homeViewModel: MainViewModel by activityViewModels()
    var bannerPager: BannerViewPager<BannerInfo>? = null
    var startMatchView: StartMatchView? = null

    /**
     * Created on first access, which is the matchData collector launched in onFindViews.
     */
    val matchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        MatchViewModel()
    }

    /**
     * Built with a plain constructor rather than a ViewModel provider, so it lives and dies with
     * this fragment instance.
     */
    val discoverViewModel = HomeLiveListViewModel()
    /**
     * Room ids already reported for exposure; Set.add returns false for a repeat, so each id is
     * reported at most once per fragment instance, and ids of 0 or less are never reported.
     */
    val requestedRoomIds = mutableSetOf<Long>()

    /**
     * The pending delayed page selection; each selectPage cancels the previous one so only the
     * latest page gets the preview.
     */
    var pageJob: Job? = null
    /**
     * Room whose follow button was tapped last; onIsLiked updates only this room.
     */
    var pendingRoom: HomeRoom? = null
    /**
     * Last value given to handleVisibility; it gates the praise toasts and decides whether
     * onResume restarts the preview.
     */
    var isVisibleToUser: Boolean = false
    /**
     * Time of the previous selectPage call, used for its 400 ms debounce.
     */
    var lastPageSelectTime: Long = 0L
    var currentPosition: Int = 0
    /**
     * Non-null only while a live room is the preview target: set by selectPage for live rooms, by
     * the first page's load, or by the state-1 fallback in the video collector.
     */
    var currentRoom: HomeRoom? = null
    /**
     * Armed for 8 s when a live preview starts (selectPage); a first frame (video state 1) or
     * hiding the page cancels it. If it runs, the room is shown as no longer live and its page is
     * selected again, which leaves the preview channel.
     */
    val firstFrameTimeout = Runnable {
        val adapter = adapter ?: return@Runnable
        val room = currentRoom ?: return@Runnable
        if (currentPosition in adapter.data.indices) {
            room.roomState = 1
            adapter.notifyItemChanged(currentPosition)
            selectPage(currentPosition)
        }
    }
    /**
     * Blocks overlapping requests in loadData; only an emission of liveListFlow or of the error
     * flow clears it again.
     */
    var isFetching = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_discover
    }

    override fun getPageType(): Int {
        return 3
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return HomeDiscoverAdapter(ArrayList()).apply {
            addItemType(10, R.layout.item_home_discover)
            // The row's preview is stopped before the room is entered with its uid, type and
            // avatar.
            setOnItemClickListener { adapter, _, position ->
                val room = adapter.data.getOrNull(position) as? HomeRoom ?: return@setOnItemClickListener
                PreviewManage.instance.stop(room)
                RoomNavigator.enterRoom(mContext, room.uid, room.roomType, room.avatar)
            }
            setOnItemChildClickListener { adapter, view, position ->
                val room = adapter.data.getOrNull(position) as? HomeRoom ?: return@setOnItemChildClickListener
                when (view.id) {
                    // Follows (or unfollows) the host; onPraise / onCanceledPraise update the row.
                    R.id.iv_follow -> {
                        // Recorded before the request so that onIsLiked can match the answer to
                        // this room.
                        pendingRoom = room
                        val praiseCore = ServiceLocator.getCore(IPraiseCore::class.java)
                        if (room.isFollow) praiseCore.cancelPraise(room.uid.toString(), true)
                        else praiseCore.praise(room.uid.toString())
                    }
                    R.id.iv_call -> VideoCallBusinessHandler.getInstance().startCallFromRoom(room)
                }
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return ViewPagerLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply {
            this.currentPosition = 0
            this.samePage = true
            this.attachListener = ViewPagerAttachListener(this)
            // PagerSnapHelper makes a fling settle on a single whole page.
            this.snapHelper = PagerSnapHelper()
            this.fragment = this@HomeDiscoverFragment
        }
    }

    override fun onFindViews() {
        super.onFindViews()
        // Page size that loadData sends with every request.
        pageSix = 4
        bannerPager = requireView().findViewById(R.id.banner_view)
        startMatchView = requireView().findViewById(R.id.start_match_view)

        // The three collectors run in the view's lifecycle scope and are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                discoverViewModel.liveListFlow.collect { videoInfoWrap ->
                    isFetching = false
                    try {
                        // An empty or missing banner list keeps the banners already shown.
                        val banners = videoInfoWrap?.masterBanner
                        if (!banners.isNullOrEmpty()) setBanners(banners)
                        val roomList = videoInfoWrap?.roomList
                        showPageData(roomList)
                        // Cleared on every emission, so after any load the preview target is unset
                        // until the first-page check below or selectPage sets it.
                        currentRoom = null
                        // Only the first page requests the first room and may make it current.
                        if (!roomList.isNullOrEmpty() && currentPage == THE_FIRST) {
                            val homeRoom = roomList[0]
                            val roomId = homeRoom.roomId
                            // Example: a first room with roomId 42 is reported on the first load;
                            // a later first-page load with room 42 again is not reported.
                            if (roomId > 0L && requestedRoomIds.add(roomId)) {
                                discoverViewModel.reportExposure(roomId)
                            }
                            if (homeRoom.roomState == 2) {
                                currentRoom = homeRoom
                                // The preview starts at once only if this page is visible and the
                                // home pager is on page 0; otherwise handleVisibility starts it
                                // later.
                                if (userVisibleHint && homeViewModel.pageNum == 0) handleVisibility(true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            launch {
                matchViewModel.matchData.collect { result ->
                    startMatchView?.setRefreshData(true)
                    startMatchView?.updateMatchInfo(result.data, requireView())
                }
            }
            launch {
                // A failed request shows an empty page and clears isFetching, so the next loadData
                // is not blocked.
                discoverViewModel.error.collect {
                    isFetching = false
                    showPageData(emptyList<HomeRoom>())
                }
            }
        }
        // The collectors above are already subscribed when this first request is sent.
        loadData()
        updateStartMatchView() // Load match data
        // PreviewManage observes the fragment's own lifecycle, not the view's.
        lifecycle.addObserver(PreviewManage.instance)
        FlowBus.with<Any>("KEY_VIDEO_CALL_START_CONFUSE")
            .observeForever(viewLifecycleOwner) { refreshFreeCallState() }
        // The senders (FreeCardNumCollector) send whether a free coupon is held, as a Boolean.
        FlowBus.with<Boolean>("KEY_VIDEO_CALL_COUPON_COUNT")
            .observeForever(viewLifecycleOwner) { hasCoupon -> if (hasCoupon) updateStartMatchView() }
        // A safe-mode change reloads the list; the reload is dropped if a fetch is still in
        // flight.
        observeForever("KEY_SAFE_MODE_STATE_CHANGE") { _: Boolean -> loadData() }
        // The home tab asks for an automatic match: the match entry's start button is pressed.
        observeForever("KEY_HOME_TAB_AUTO_MATCH") { _: Any? ->
            startMatchView?.findViewById<View>(R.id.start_button)?.performClick()
        }
        FlowBus.with<Boolean>("KEY_ON_GET_COUPON")
            .observeForever(viewLifecycleOwner) { loadData() }
        viewLifecycleOwner.lifecycleScope.launch {
            PreviewManage.instance.addLifecycleCoroutineScope(viewLifecycleOwner)
            PreviewManage.instance.videoPrepareFlow.collect { state ->
                // State 1 hides the loading views and marks the room's video ready; state 2 shows
                // them again.
                val adapter = adapter ?: return@collect
                if (state == 1) {
                    recyclerView.removeCallbacks(firstFrameTimeout)
                    // If the first frame arrives while no room is current, the room at
                    // currentPosition becomes current so its loading views can be faded.
                    if (currentRoom == null && currentPosition in adapter.data.indices) {
                        currentRoom = adapter.data[currentPosition] as HomeRoom
                    }
                }
                // Any state other than 1 or 2 leaves the views and isVideoReady unchanged.
                if (state != 1 && state != 2) return@collect
                val homeRoom = currentRoom ?: return@collect
                val index = adapter.data.indexOf(homeRoom)
                // Alpha 0 fades the spinner and placeholder out over 400 ms once video plays;
                // alpha 1 brings them back.
                val alpha = if (state == 1) 0.0f else 1.0f
                adapter.getViewByPosition(index, R.id.spin_kit)?.animate()?.alpha(alpha)?.setDuration(400L)
                adapter.getViewByPosition(index, R.id.surface_view_container_holder)?.animate()?.alpha(alpha)?.setDuration(400L)
                homeRoom.isVideoReady = state == 1
            }
        }
    }

    override fun loadData() {
        if (isFetching) return
        isFetching = true
        // Any running preview is left before each request, since the list it belongs to is about
        // to change.
        PreviewManage.instance.leaveChannel()
        val page = currentPage
        val pageSize = pageSix
        var excludes = ""
        // On later pages the ids already shown are sent as exclusions; example: rooms 5, 9 and 12
        // give "5,9,12", the trailing comma cut off.
        if (this@HomeDiscoverFragment.currentPage > THE_FIRST && adapter?.getData()?.isNotEmpty() == true) {
            val sb = StringBuilder()
            adapter?.getData()?.forEach { item ->
                sb.append("${(item as HomeRoom).roomId},")
            }
            excludes =
                if (sb.isEmpty()) "" else sb.toString().substring(startIndex = 0, sb.length - 1)
        }
        discoverViewModel.loadLiveList("", page, 1, excludes, pageSize)
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // Visibility changes are acted on only once the list has rows.
        if (adapter != null && adapter?.getData()?.size ?: 0 > 0) {
            handleVisibility(visible)
        }

    }

    /**
     * Hiding cancels the first-frame timeout and stops the preview of currentRoom; showing logs
     * the page event and re-selects the page of currentRoom. With no currentRoom, both stop after
     * those first steps.
     */
    fun handleVisibility(visible: Boolean) {
        updateStartMatchView()
        isVisibleToUser = visible
        if (!visible) {
            recyclerView.removeCallbacks(firstFrameTimeout)
            val openPosition = currentRoom ?: return
            PreviewManage.instance.stop(openPosition)
        } else {
            FirebaseStatisticManager.onFirebaseEvent("open_discover_page")
            val openPosition = currentRoom ?: return
            // If currentRoom is no longer in the list, indexOf gives -1 and selectPage returns
            // without doing anything.
            adapter?.let { selectPage(it.getData().indexOf(openPosition)) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the fragment restarts the preview only if it was visible before and the
        // home pager is on page 0; otherwise the preview is stopped.
        val visible = isVisibleToUser && homeViewModel.pageNum == 0
        handleVisibility(visible)
    }

    fun updateStartMatchView() {
        // 只有非女性用户才加载匹配数据
        val sendUi = ServiceLocator.getCore(IUserCore::class.java) as IUserCore
        val getCacheLoginUserInfo = sendUi.cacheLoginUserInfo
        // The match entry is also hidden while no login info is cached, so no match data is
        // requested.
        if (getCacheLoginUserInfo == null || getCacheLoginUserInfo.isGril) {
            startMatchView?.hide(requireView())
            return
        }
        // The result arrives through the matchData collector set up in onFindViews.
        matchViewModel.getMatchData()
    }

    fun setBanners(banners: List<BannerInfo>) {
        val cacheLoginUserInfo =
            (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
        if (cacheLoginUserInfo == null) { // If login info not yet loaded, retry set banner with delay
            // The retry repeats every second for as long as login info stays missing.
            bannerPager?.postDelayed({
                setBanners(banners)
            }, 1000L)
        } else {
            // Banners are shown only to isGril users; for everyone else the pager is hidden.
            if (cacheLoginUserInfo.isGril) {
                bannerPager?.visibility = View.VISIBLE
                bannerPager?.apply {
                    // Every banner leads to the become-a-live-host route.
                    setOnPageClickListener { _, position ->
                        if (banners.getOrNull(position) != null) {
                            FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", RouterInfo().apply {
                                routerPath = "exampleapp://becomeLive"
                            })
                        }
                    }
                    // The master banners, as the audio list shows them: one hall page per banner.
                    setAdapter(BannerAdapter())
                    // The pager follows the view's lifecycle, so its auto-scrolling stops and
                    // starts with the view.
                    viewLifecycleOwner.lifecycle.addObserver(this)
                    create(banners)
                }

            } else {
                bannerPager?.visibility = View.GONE
            }
        }
    }

    /**
     * Does not scroll: for a position inside the list it clears the row's isVideoReady on the next
     * frame and redraws that row; out-of-range positions do nothing.
     */
    fun scrollToPosition(position: Int) {
        if (adapter != null && position < adapter!!.getData().size && adapter!!.getData().isNotEmpty() && position >= 0) {
            recyclerView.post {
                val data = adapter?.getData()
                val room = data?.getOrNull(position) as? HomeRoom
                if (room != null && room.isVideoReady) {
                    room.isVideoReady = false
                    adapter?.notifyItemChanged(position)
                }
            }
            return
        }
    }

    /**
     * Reports the room's exposure at once, then applies the page in a debounced coroutine:
     * free-call style, rounded clipping, and either the live preview or hiding the container.
     */
    fun selectPage(position: Int) {
        val adapter = adapter ?: return
        if (position >= adapter.getData().size || position < 0) return
        currentPosition = position
        val selectedUser = adapter.getData().get(position) as? HomeRoom
        val roomId = selectedUser?.roomId
        val safeRoomId = roomId ?: 0L
        if (safeRoomId > 0 && requestedRoomIds.add(safeRoomId)) {
            discoverViewModel.reportExposure(safeRoomId)
        }
        pageJob?.cancel()
        pageJob = viewLifecycleOwner.lifecycleScope.launch {
            // Example: a first call at t=0 runs at once; a second call at t=150 ms cancels nothing
            // still pending, waits 400 ms and applies at about t=550 ms unless a newer call
            // cancels it.
            if (System.currentTimeMillis() - lastPageSelectTime < 400) {
                delay(400)
            }
            // A job cancelled during the delay stops here before touching any views.
            if (!isActive) return@launch
            withContext(Dispatchers.Main) {
                val adapter = this@HomeDiscoverFragment.adapter
                // The position read here is the latest currentPosition, not the argument, so a
                // newer selection wins.
                if (adapter == null || currentPosition >= adapter.getData().size || adapter.getData().isEmpty()) {
                    return@withContext
                }
                val position = adapter.getData()[currentPosition] as HomeRoom
                val discoverAdapter = adapter as? HomeDiscoverAdapter
                if (discoverAdapter != null) {
                    HomeDiscoverAdapter.applyFreeCallStyle(
                        adapter.getViewByPosition(currentPosition, R.id.iv_call) as? SVGAImageView,
                        position
                    )
                }
                val container = adapter.getViewByPosition(
                    currentPosition, R.id.surface_view_container
                ) as? FrameLayout ?: return@withContext
                // The video container is clipped to 11 dp rounded corners.
                val radius = DensityUtils.dpToPx(11).toFloat()
                container.outlineProvider = object : android.view.ViewOutlineProvider() {
                    override fun getOutline(v: View, outline: android.graphics.Outline) {
                        outline.setRoundRect(0, 0, v.width, v.height, radius)
                    }
                }
                container.clipToOutline = true
                // roomState 2: the room is live
                val liveRoom = position.takeIf { it.roomState == 2 }
                // A room that is not live hides its container, leaves the preview channel and
                // clears currentRoom, so the video collector ignores it.
                if (liveRoom == null) {
                    position.isVideoReady = false
                    currentRoom = null
                    if (container.visibility != View.INVISIBLE) {
                        container.visibility = View.INVISIBLE
                    }
                    PreviewManage.instance.leaveChannel()
                } else {
                    // A timeout pending from an earlier page is removed first, so only one is ever
                    // armed.
                    recyclerView.removeCallbacks(firstFrameTimeout)
                    recyclerView.postDelayed(firstFrameTimeout, 8000)
                    currentRoom = position
                    discoverAdapter?.notifyItemChanged(currentPosition, "LIVING_STATE_CHANGE")
                    if (container.visibility != View.VISIBLE) {
                        container.visibility = View.VISIBLE
                    }
                    val preview = PreviewManage.instance
                    val agoraKey = position.agoraKey.orEmpty()
                    val roomUid = position.roomId
                    preview.switch(
                        agoraKey, roomUid.toString(), true, CanvasWrap(
                            position.uid.toInt(),
                            position.roomId.toString(),
                            if (liveRoom.isAgoraChannel) RtcEngineClient.getLastSurfaceView(container) else null,
                            container,
                            liveRoom.isAgoraChannel
                        )
                    )
                }

            }
        }
        // Stored after the job is launched, so the next call measures its gap from this call.
        lastPageSelectTime = System.currentTimeMillis()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogout() {
        // After logout the match entry is hidden.
        startMatchView?.hide(requireView())
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo) {
        // After login the list is reloaded, unless a fetch is still in flight.
        loadData()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: String) {
        getDialogManager().dismissDialog()
        if (isVisibleToUser) {
            ToastUtils.showToast(0, getString(R.string.attention_success_tip))
        }
        adapter?.let {
            it.getData().filterIsInstance<HomeRoom>().forEach { room ->
                val v = room.uid.toString() == likedUid
                if (v) {
                    room.isFollow = true
                    it.notifyItemChanged(it.getData().indexOf(room))
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(likedUid: String, showNotice: Boolean) {
        getDialogManager().dismissDialog()
        if (showNotice) {
            if (isVisibleToUser) {
                ToastUtils.showToast(0, getString(R.string.cancel_attention_success))
            }
        }
        adapter?.let {
            it.getData().filterIsInstance<HomeRoom>().forEach { room ->
                val v = room.uid.toString() == likedUid
                if (v) {
                    room.isFollow = false
                    it.notifyItemChanged(it.getData().indexOf(room))
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(msg: String, praiseUid: String) {
        getDialogManager().dismissDialog()
        if (isVisibleToUser) {
            ToastUtils.showToast(0, msg)
        }
    }

    /**
     * A failed unfollow changes no rows; it only closes the dialog and shows the message while
     * visible.
     */
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(msg: String, cancelUid: String) {
        getDialogManager().dismissDialog()
        if (isVisibleToUser) {
            ToastUtils.showToast(0, msg)
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLiked(isLike: Boolean, uid: String) {
        // Without an adapter there is no row to update.
        if (adapter == null) return
        // Only the room recorded in pendingRoom is updated, and only when its uid matches the uid
        // argument. If that room is no longer in the list, no row is notified.
        pendingRoom?.takeIf { it.uid.toString() == uid }?.let {
            it.isFollow = isLike
            val index = adapter?.getData()?.indexOf(it) ?: -1
            if (index >= 0) adapter?.notifyItemChanged(index)
        }
    }

    /**
     * Compares each row's host uid with every entry of the call handler's list, read as a Long;
     * matching rows lose the free-call flag and are redrawn with the CHANGE_FREE_CALL_STYLE
     * payload.
     */
    fun refreshFreeCallState() {
        adapter?.let {
            it.getData().filterIsInstance<HomeRoom>().forEach { user ->
                val calls =
                    VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.lazyAgreeDialog?.value as? List<*>
                        ?: arrayListOf<Any?>()
                calls.forEach { call ->
                    val targetUid = user.uid == call.toString().toLong()
                    if (targetUid) {
                        user.isFreeCall = false
                        it.notifyItemChanged(
                            it.getData().indexOf(user),
                            "CHANGE_FREE_CALL_STYLE"
                        )
                    }
                }
            }
        }
    }
}
