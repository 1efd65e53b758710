/*
 * Shows rooms in a paged two-column grid and plays a live preview inside one fully visible card.
 * loadData asks trailerViewModel for a page, and the page returns asynchronously through the
 * videoFlow and error collectors started in onFindViews. For the homepage type on its first page,
 * trailers are also fetched, and showTrailers puts them in a horizontal header unless safe mode is
 * on. When scrolling settles, a random fully visible room is picked. selectPreviewPosition then
 * records previewIndex and previewRoom and attaches a surface for PreviewManage, while
 * resetPreviewCover leaves the channel and restores the cover. Country and safe-mode events
 * refresh the list at once, or wait until the fragment is shown again.
 */
package com.caltevio.mobile.ui.home.fragment

import android.graphics.Outline
import android.graphics.Rect
import android.view.SurfaceView
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseListFragment
import com.caltevio.mobile.ui.home.adpater.VideoAdapter
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.caltevio.mobile.ui.home.viewmodel.MainViewModel
import com.caltevio.mobile.ui.home.viewmodel.VideoViewModel
import com.caltevio.mobile.ui.main.video.widget.ethnic.EthnicSelectionNavigatorView
import com.caltevio.mobile.view.FixStaggeredGridLayoutManager
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.bean.EthnicSelectInfo
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.TrailerInfo
import com.pelridor.xchat_core.preview.CanvasWrap
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random
import kotlinx.coroutines.launch
import unnamed.DensityUtils
import unnamed.ActivityUtil
import unnamed.HorizontalRecyclerView
import unnamed.RecyclerScrollUtil
import unnamed.RoomNavigator
import unnamed.ServiceLocator
import unnamed.TrailerListModel

class VideoListFragment : BaseListFragment<HomeRoom>() {

    /**
     * Activity-scoped model; only its pageNum is read here, in onResume, where playback may start
     * only when it equals 1.
     */
    val viewModelDelegate by activityViewModels<MainViewModel>()
    /**
     * Read from the "TYPE" argument in onFindViews, defaulting to 1. Type 1 (TYPE_HOMEPAGE) gets
     * trailers, 15-room pages, the open event and the autoplay toggles in onPause and onResume.
     */
    var listType: Int = 1
    /**
     * Built directly, so it lives as long as this fragment instance; its videoFlow and error are
     * collected in onFindViews.
     */
    val trailerViewModel = VideoViewModel()
    /**
     * Sent with every page request. It starts from the user's selected country and is replaced on
     * each KEY_SELECTED_COUNTRY_CHANGE event.
     */
    var countryCode: String = ""
    /**
     * Created on the first non-empty trailer list; it counts as shown while it has a parent.
     */
    var trailerHeader: HorizontalRecyclerView? = null
    /** Told whether the list's preview went invisible (true) or visible again (false): the video tab fades its floating layout. */
    var previewCallback: ((Boolean) -> Unit)? = null
        private set
    /**
     * While true, both the ethnic navigator and the trailer header are kept off screen.
     */
    var isSafeMode = false
    /**
     * Data index, not adapter position, of the previewed card; -1 means none. findViewAtPosition
     * adds the header count.
     */
    var previewIndex = -1
    /**
     * Last value given to setPlaybackActive.
     */
    var isPageSelected = false
    /**
     * True only when the login config has a non-empty race list.
     */
    var hasEthnicList = false
    var ethnicNavigator: EthnicSelectionNavigatorView? = null
    /**
     * Type of the last clicked navigator item, sent as the request tag; null is sent as 0.
     */
    var requestTag: Int? = null
    /**
     * Room bound to the preview. resetPreviewCover clears it, but setPlaybackActive(false) keeps
     * it so that reactivation can find the room again.
     */
    var previewRoom: HomeRoom? = null
    /**
     * Built on the first homepage first-page load; NONE mode adds no locking around that creation.
     */
    val trailerRequesterLazy: Lazy<TrailerListModel> = lazy(LazyThreadSafetyMode.NONE) { TrailerListModel() }

    override fun getLayoutId() = R.layout.home_video_list_fragment

    /**
     * A click stops that room's preview, fades the previewed cover back in and enters the room.
     * The source is 8 for the homepage type and 9 otherwise, and the ids of earlier video rooms
     * are passed along.
     */
    override fun createAdapter(): BaseQuickAdapter<HomeRoom, BaseViewHolder> {
        return VideoAdapter(viewLifecycleOwner.lifecycle, listType).apply {
            setOnItemClickListener { adapter, _, position ->
                val room = adapter.data[position] as? HomeRoom ?: return@setOnItemClickListener
                PreviewManage.instance.stop(room)
                findViewAtPosition(previewIndex, R.id.iv_cover)?.animate()?.alpha(1.0f)?.setDuration(400L)
                val from = if (listType == 1) 8 else 9
                // ids of the video rooms listed before the clicked one, e.g. "5,8"
                val roomIds = adapter.data.take(position.coerceIn(0, adapter.data.size))
                    .filterIsInstance<HomeRoom>()
                    .filter { it.itemType == 10 && it.roomId > 0L }
                    .joinToString(",") { it.roomId.toString() }
                RoomNavigator.enterRoom(mContext, room.uid, room.roomType, room.avatar, 0, from, roomIds, 112)
            }
        }
    }

    /**
     * Two columns, scrolling vertically.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Trailers are requested only for the homepage type on the first page. Every call also
     * requests a room page for the current type, country, page and tag.
     */
    override fun loadData() {
        val startPage = THE_FIRST
        if (listType == TYPE_HOMEPAGE && currentPage == startPage) {
            trailerRequesterLazy.value.loadTrailers(startPage, object : HttpRequestCallBack<TrailerInfo>() {
                override fun onFailure(code: Int, msg: String?) {
                    showTrailers(null)
                }

                override fun onSuccess(message: String?, response: TrailerInfo?) {
                    showTrailers(response?.list)
                }
            })
        }

        // Homepage pages ask for 15 rooms, other types for 13.
        val requestSize = if (listType == TYPE_HOMEPAGE) 15 else 13
        val roomIds = buildString {
            // Past the first page with data loaded, every loaded room id is sent. For example,
            // loaded ids 3 and 7 build "3,7," and the trailing comma is cut to give "3,7". The
            // first page sends "".
            if (!(currentPage <= startPage || adapter?.data?.isNotEmpty() != true)) {
                adapter.data.forEach {
                    append((it as HomeRoom).roomId)
                    append(",")
                }
            }
        }.let { if (it.isEmpty()) "" else it.substring(0, it.length - 1) }
        // Returns nothing; the result reaches showPageData through the collectors in onFindViews.
        trailerViewModel.getVideoList(
            null,
            listType,
            countryCode,
            currentPage,
            requestTag ?: 0,
            requestSize,
            roomIds
        )
    }

    /**
     * The navigator shows only with a race list and without safe mode. Safe mode detaches an
     * attached trailer header. Otherwise a header with items that is detached gets attached again,
     * and the status view is then hidden if ready.
     */
    fun updateHeaderVisibility() {
        ethnicNavigator?.visibility = if (hasEthnicList && !isSafeMode) View.VISIBLE else View.GONE
        if (isSafeMode) {
            trailerHeader?.takeIf { it.parent != null }?.let { adapter.removeHeaderView(it) }
        } else {
            trailerHeader?.takeIf { it.items.isNotEmpty() && it.parent == null }?.let { header ->
                adapter?.let {
                    it.addHeaderView(header)
                    showTrailerHeaderIfReady()
                }
            }
        }
    }

    /**
     * Order matters here: listType, countryCode and isSafeMode are read before
     * updateHeaderVisibility and the first loadData use them, and the result collectors start
     * before that first request.
     */
    override fun onFindViews() {
        super.onFindViews()
        listType = arguments?.getInt("TYPE") ?: 1
        countryCode = ServiceLocator.getService(IUserCore::class.java)?.selectCountryInfo?.countryShort ?: ""
        isSafeMode = ServiceLocator.getService(IUserCore::class.java)?.loginUserConfig?.userMainConfig?.safeMode == true

        if (listType == TYPE_HOMEPAGE) {
            FirebaseStatisticManager.onFirebaseEvent("open_live_list_page")
        }

        RecyclerScrollUtil.addScrollListener(recyclerView) { value: Any ->
            val isInvisible = value as Boolean
            // The host that set the callback fades its floating layout: hiding quickly over 200 ms,
            // showing again slowly over 1000 ms.
            previewCallback?.invoke(isInvisible)
        }

        ethnicNavigator = rootView?.findViewById(R.id.ethnic_navigator)
        val core = ServiceLocator.getService(IUserCore::class.java)
        // ethnicResult is null when the service, its config or a non-empty race list is missing,
        // and hasEthnicList then goes back to false.
        val ethnicResult = core?.loginUserConfig?.raceList?.takeIf { it.isNotEmpty() }?.let { raceList ->
            hasEthnicList = true
            ethnicNavigator?.setOnItemClickListener { value: Any ->
                val item = value as EthnicSelectInfo
                // A country item opens the continent picker only while the first navigator entry
                // is selected, and only when the activity is valid.
                if (item.isCountry && ethnicNavigator?.adapter?.selectedPosition == 0) {
                    val dialog = RoomContinentsListDialog()
                    dialog.arguments = Bundle().apply { putInt("TYPE", 2) }
                    val hostActivity = activity
                    if (ActivityUtil.isActivityValid(hostActivity)) {
                        dialog.show((hostActivity as AppCompatActivity).supportFragmentManager, "RoomContinentsListDialog")
                    }
                }
                // A new type restarts pagination at page 1.
                if (requestTag != item.type) {
                    currentPage = 1
                    requestTag = item.type
                    refreshLayout.isRefreshing = true
                    loadData()
                }
                // Non-country items report their event, when they have one.
                if (!item.isCountry && !item.eventId.isNullOrEmpty()) {
                    FirebaseStatisticManager.onFirebaseEvent(item.eventId!!, Bundle().apply { putInt("pageType", listType) })
                }
            }
            val countryInfo = core.selectCountryInfo
            // The country entry comes first and selected, followed by the races. That is why the
            // click handler and the country observer treat index 0 as the country item.
            val list = ArrayList<EthnicSelectInfo>().apply {
                add(
                    0,
                    EthnicSelectInfo().apply {
                        isSelect = true
                        isCountry = true
                        name = countryInfo?.countryName ?: ""
                        countryIconUrl = countryInfo?.countryIcon ?: ""
                    }
                )
                addAll(raceList)
            }
            ethnicNavigator?.setData(list)
        }
        if (ethnicResult == null) {
            hasEthnicList = false
        }
        updateHeaderVisibility()
        autoScrollEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                trailerViewModel.videoFlow.collect { showPageData(it?.roomList) }
            }

            launch {
                // A failed request ends the page as an empty one.
                trailerViewModel.error.collect { showPageData(emptyList<HomeRoom>()) }
            }
        }
        loadData()
        // A country change rewrites the first navigator item's name and icon, but only when the
        // new icon is non-null. Any refresh after that happens now if visible, otherwise on the
        // next showing.
        observe("KEY_SELECTED_COUNTRY_CHANGE") { bean: CountryInfo ->
            countryCode = bean.countryShort!!
            ethnicNavigator?.let {
                val icon = bean.countryIcon
                if (icon != null) {
                    it.adapter?.data?.get(0)?.let { first ->
                        first.countryIconUrl = icon
                        first.name = bean.countryName
                    }
                    it.adapter?.notifyItemChanged(0)
                }
            }
            removeFooterIfAtEnd()
            if (isVisible) refreshData() else deferRefresh()
        }
        // Unlike observe above, this registration is not bound to the view lifecycle, which is why
        // its body checks for a view and an adapter first.
        observeForever("KEY_SAFE_MODE_STATE_CHANGE") { value: Boolean ->
            isSafeMode = value
            // Header and footer are set again only once the view and adapter are ready.
            if (isAdded && view != null && adapter != null) {
                updateHeaderVisibility()
                removeFooterIfAtEnd()
                if (isVisible) refreshData() else deferRefresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val previewManage = PreviewManage.instance
            // Gives the preview manager the view lifecycle owner before its prepare state is
            // collected.
            previewManage.addLifecycleCoroutineScope(viewLifecycleOwner)
            previewManage.videoPrepareFlow.collect { state ->
                // State 1: the preview's first frame is up, so its cover fades out; state 2 shows it again.
                val alpha = when (state) {
                    1 -> 0.0f
                    2 -> 1.0f
                    else -> return@collect
                }
                findViewAtPosition(previewIndex, R.id.iv_cover)?.animate()?.alpha(alpha)?.setDuration(400L)
            }
        }

        try {
            // Receives the adapter positions of fully visible children. The current preview is
            // reset before any pick, so settling always leaves the previous channel first.
            val onItemVisibilityChange = onItemVisibilityChange@{ set: Set<Int> ->
                if (set.isEmpty()) return@onItemVisibilityChange
                resetPreviewCover()
                // A random visible position; one that is not a room (type 10) is dropped and
                // another drawn once.
                val tempDataList: MutableList<Int> = ArrayList(set)
                // pickRandomIndex favours later entries in child order. For example, with 4
                // visible positions [2,3,4,5] it returns index 2 or 3, so 4 or 5 is picked.
                var targetAdapterPosition = tempDataList[pickRandomIndex(tempDataList.size)]
                LogUtil.d("VideoListFragment", "->visible adapter position ->$tempDataList")
                val currentList = adapter?.data ?: return@onItemVisibilityChange
                if (currentList.isEmpty()) return@onItemVisibilityChange
                // Adapter position minus headers gives the data index. With the trailer header
                // attached (1 header), position 4 maps to data index 3; the header itself maps to
                // -1 and is rejected.
                var targetDataIndex = targetAdapterPosition - (adapter?.headerLayoutCount ?: 0)
                if (!isValidPosition(targetDataIndex)) return@onItemVisibilityChange
                if ((currentList[targetDataIndex] as HomeRoom).itemType != 10) {
                    tempDataList.remove(targetAdapterPosition)
                    if (tempDataList.isEmpty()) return@onItemVisibilityChange
                    targetAdapterPosition = tempDataList[pickRandomIndex(tempDataList.size)]
                    targetDataIndex = targetAdapterPosition - (adapter?.headerLayoutCount ?: 0)
                    if (!isValidPosition(targetDataIndex)) return@onItemVisibilityChange
                }
                LogUtil.d("VideoListFragment", "->target dataIndex ->$targetDataIndex")
                // Skips reselecting the item already previewing, and rooms without a channel key.
                if (previewIndex != targetDataIndex && !(currentList[targetDataIndex] as HomeRoom).agoraKey.isNullOrEmpty()) {
                    selectPreviewPosition(targetDataIndex)
                }
            }
            val rect = Rect()
            val visiblePositions = LinkedHashSet<Int>()
            // Positions are gathered only when scrolling becomes idle, so previews are not
            // switched mid-fling.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    // Adapter positions of the items shown whole once the list settles.
                    visiblePositions.clear()
                    for (i in 0 until rv.childCount) {
                        val child = rv.getChildAt(i)
                        // The visible rect height must equal the child height, which means the
                        // item is not clipped vertically. A child without an adapter position
                        // yields -1, and that value later fails isValidPosition.
                        if (child.getGlobalVisibleRect(rect) && rect.height() == child.height) {
                            visiblePositions.add(rv.getChildAdapterPosition(child))
                        }
                    }
                    // The shared set is reused between settles, and the callback works on a copy
                    // of it.
                    onItemVisibilityChange(visiblePositions)
                }
            })
            // The try covers only registering these listeners; their bodies run later, outside it.
            recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                // A list taken off the screen leaves its preview channel.
                override fun onViewDetachedFromWindow(v: View) = resetPreviewCover()
            })
        } catch (e: Exception) {
            LogUtil.e("VideoListFragment", "->handleRvScrolledPosition->${e.message}")
        }
    }

    /**
     * Homepage lists call setAutoPlay(true) on pause and setAutoPlay(false) on resume.
     */
    override fun onPause() {
        super.onPause()
        if (listType == TYPE_HOMEPAGE) {
            (adapter as? VideoAdapter)?.setAutoPlay(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the preview only when the page was last marked selected and the activity model
        // is on page 1.
        setPlaybackActive(isPageSelected == true && viewModelDelegate.pageNum == 1)
        if (listType == TYPE_HOMEPAGE) {
            (adapter as? VideoAdapter)?.setAutoPlay(false)
        }
    }

    /**
     * Jumps to the first item and reloads from the start.
     */
    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
        refreshData()
    }

    /**
     * Checks a data index, not an adapter position; it is false whenever the adapter is null or
     * empty.
     */
    fun isValidPosition(position: Int): Boolean {
        return adapter?.data?.isNotEmpty() == true && position < adapter.data.size && position >= 0
    }

    /**
     * Converts a data index to an adapter position by adding the header count, so previewIndex -1
     * gives null.
     */
    fun findViewAtPosition(position: Int, viewId: Int): View? {
        return if (position < 0) null else {
            adapter?.getViewByPosition(position + adapter.headerLayoutCount, viewId)
        }
    }

    /**
     * The status view is hidden only when the trailer header is attached with items and
     * status_layout has more than one child.
     */
    fun showTrailerHeaderIfReady() {
        trailerHeader?.let {
            if (it.parent != null && it.items.isNotEmpty()) {
                rootView?.findViewById<ViewGroup>(R.id.status_layout)?.let { layout ->
                    if (layout.childCount > 1) {
                        hideStatus()
                    }
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.d("VideoListFragment", " $isVisibleToUser")
        LogUtil.d("VideoListFragment", "isVisible=$isVisible")
        // Ignored until some data has loaded.
        if (null != adapter && adapter.data.size > 0) {
            setPlaybackActive(isVisibleToUser)
        }
    }

    /**
     * Deactivating snaps the cover back without animation and stops the preview, keeping
     * previewRoom. Activating looks previewRoom up again by its current index. If the room is
     * gone, indexOf gives -1, which selectPreviewPosition stores, and its validity check then
     * plays nothing.
     */
    fun setPlaybackActive(active: Boolean) {
        isPageSelected = active
        if (!active) {
            if (adapter != null && previewIndex >= 0 && previewIndex < adapter.data.size) {
                findViewAtPosition(previewIndex, R.id.iv_cover)?.alpha = 1.0f
            }
            previewRoom?.let {
                PreviewManage.instance.stop(it)
                LogUtil.d("VideoListFragment", " stop")
            }
        } else if (null != previewRoom) {
            adapter?.let {
                val index = it.data.indexOf(previewRoom)
                selectPreviewPosition(index)
                LogUtil.d("VideoListFragment", " onPageSelected")
            }
        }
    }

    /**
     * The old preview is reset and previewIndex is set at once. The binding is posted and runs
     * later, so the index is checked again there against the data at that moment. If the row view
     * is not found, previewRoom stays null.
     */
    fun selectPreviewPosition(index: Int) {
        if (adapter == null) return
        resetPreviewCover()
        previewIndex = index
        LogUtil.d("VideoListFragment", " onPageSelected dataIndex=$index")
        recyclerView.post {
            // Binds a live preview to the row at index, reusing the container's first child as the
            // surface when one is present.
            if (adapter != null && isValidPosition(index)) {
                val room = adapter!!.getData()[index] as HomeRoom?
                val targetView = findViewAtPosition(index, R.id.surface_view_container) as? FrameLayout
                if (targetView != null && room != null) {
                    previewRoom = room
                    val surfaceView: SurfaceView
                    // A surface left in the container by an earlier preview is reused, so each
                    // container holds at most one surface from this code.
                    if (targetView.childCount > 0) {
                        surfaceView = targetView.getChildAt(0) as SurfaceView
                    } else {
                        surfaceView = SurfaceView(context)
                        // The new surface fills the container, above other surfaces in the window,
                        // with 11 dp round corners.
                        surfaceView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        surfaceView.setBackgroundResource(R.color.transparent)
                        surfaceView.setZOrderMediaOverlay(true)
                        val radius = DensityUtils.dpToPx(11f).toFloat()
                        surfaceView.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(v: View, outline: Outline) {
                                outline.setRoundRect(0, 0, v.width, v.height, radius)
                            }
                        }
                        surfaceView.clipToOutline = true
                        targetView.addView(surfaceView)
                    }
                    // A missing channel key is sent as "".
                    PreviewManage.instance.switch(
                        room.agoraKey ?: "",
                        room.roomId.toString(),
                        true,
                        CanvasWrap(room.uid.toInt(), room.roomId.toString(), surfaceView, targetView, true)
                    )
                }
            }
        }
    }

    /**
     * Acts only while previewIndex is inside the data. It clears previewRoom, leaves the channel
     * and fades the cover in over 400 ms, but it does not reset previewIndex.
     */
    fun resetPreviewCover() {
        adapter?.takeIf {
            previewIndex >= 0 && previewIndex < it.data.size
        }?.let {
            previewRoom = null
            PreviewManage.instance.leaveChannel()
            findViewAtPosition(previewIndex, R.id.iv_cover)?.animate()?.alpha(1.0f)?.setDuration(400L)
        }
    }

    /**
     * Forwards the flag as given to the adapter's setAutoPlay.
     */
    fun setAdapterMuted(isHidden: Boolean) {
        (adapter as? VideoAdapter)?.setAutoPlay(isHidden)
    }
    
    /** Set while hidden when the country or safe mode changed: the next showing refreshes. */
    private var pendingRefresh = false

    /**
     * Called instead of refreshing while the fragment is not visible.
     */
    fun deferRefresh() {
        pendingRefresh = true
    }

    /**
     * A deferred refresh runs once, on the first showing after it was requested.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && pendingRefresh) {
            pendingRefresh = false
            refreshData()
        }
    }

    /**
     * Public setter, since the property's own setter is private.
     */
    fun setPreviewCallback(previewCallback: ((Boolean) -> Unit)?) {
        this.previewCallback = previewCallback
    }

    /**
     * Returns early once the fragment is detached or has no adapter. A null or empty list removes
     * an attached header. Otherwise the single header view is reused, its items are replaced and
     * it is attached unless safe mode is on.
     */
    fun showTrailers(list: List<Any>?) {
        if (!isAdded || null == adapter) return
        if (list.isNullOrEmpty()) {
            trailerHeader?.takeIf { it.parent != null }?.let {
                adapter.removeHeaderView(it)
            }
            return
        }
        val trailerRecyclerView = trailerHeader ?: HorizontalRecyclerView(requireContext()).also {
            trailerHeader = it
        }
        trailerRecyclerView.items.clear()
        trailerRecyclerView.items.addAll(list)
        trailerRecyclerView.adapter.notifyDataSetChanged()
        if (!isSafeMode && trailerRecyclerView.parent == null) {
            adapter.addHeaderView(trailerRecyclerView)
        }
        if (!isSafeMode) {
            showTrailerHeaderIfReady()
        }
    }

    companion object {
        /**
         * Value of listType for the homepage list.
         */
        private const val TYPE_HOMEPAGE = 1

        @JvmStatic
        fun pickRandomIndex(size: Int): Int {
            val pick = when (size) {
                0, 1 -> 0
                2 -> Random.nextInt(size)
                3 -> Random.nextInt(1, size)
                4 -> Random.nextInt(2, size)
                5 -> Random.nextInt(3, size)
                else -> 0
            }
            return if (pick != size || size <= 0) pick else pick - 1
        }
    }
}
