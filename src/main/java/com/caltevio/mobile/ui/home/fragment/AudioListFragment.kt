/*
 * Lists home audio rooms in a two-column staggered grid, fed by AudioHomeViewModel through flows
 * collected for the view's lifetime. loadData sends the country code, the list type, the page and,
 * after the first page, the ids of rooms already shown. Each page of rooms is passed to
 * showPageData and then to taskCallback, and an error ends the page as an empty one. The pop-up
 * info flow updates the entrance view in the parent AudioTabFragment. The list type comes from the
 * arguments or the type row, and the country comes from the cached login user or a country-change
 * event; both changes, a family identity change for type 3 and a safe mode change all reload the
 * list.
 */
package com.caltevio.mobile.ui.home.fragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseListFragment
import com.caltevio.mobile.ui.home.adpater.HomeAudioAdapter
import com.caltevio.mobile.ui.home.viewmodel.AudioHomeViewModel
import com.caltevio.mobile.view.FixStaggeredGridLayoutManager
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.ActRoomPopInfo
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.UriProvider
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.user.IUserCore
import kotlinx.coroutines.launch
import unnamed.CacheHolder
import unnamed.RoomNavigator
import unnamed.RecyclerScrollUtil
import unnamed.ServiceLocator

class AudioListFragment : BaseListFragment<HomeRoom>() {

    /**
     * A plain object owned by this fragment instance, built with the fragment and dropped with it.
     */
    private val viewModel: AudioHomeViewModel = AudioHomeViewModel()

    /**
     * Type 1 is the only one whose banners start and stop looping with onResume and onPause.
     */
    private var type = 1

    private var countryCode = ""

    private var lastRefreshTime: Long = 0

    /** Told each time a page of rooms arrives (the audio tab refreshes its live entry). */
    private var taskCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.home_game_audio_list_fragment

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return FixStaggeredGridLayoutManager(2, 1)
    }

    override fun createAdapter(): HomeAudioAdapter {
        return HomeAudioAdapter(lifecycle).apply {
            setOnItemClickListener { adapter, _, position ->
                val room = adapter.data[position] as? HomeRoom
                // Type 10 enters the room and type 8 opens the family rank page; any other row, or
                // a null one, does nothing.
                if (room != null && room.itemType == 10) {
                    // The preview is stopped before the room launch.
                    PreviewManage.instance.stop(room)
                    RoomNavigator.enterRoom(mContext!!, room.uid, room.roomType, room.avatar)
                } else if (room != null && room.itemType == 8) {
                    CommonWebViewActivity.start(mContext, UriProvider.familyRank())
                }
            }
            // A game type picked in the list's type row reloads the list from its first page for
            // that type.
            bannerHelper = { gameType: VideoInfoWrap.GameType ->
                type = gameType.type
                refreshData()
            }
        }
    }

    override fun loadData() {
        val excludeIds = StringBuilder()
        // Already loaded rooms are excluded only after the first page; rooms 11 and 12 on screen
        // give "11,12,".
        if (currentPage > THE_FIRST) {
            adapter?.data?.let { dataList ->
                if (dataList.isNotEmpty()) {
                    for (item in dataList) {
                        excludeIds.append("${(item as HomeRoom).roomId},")
                    }
                }
            }
        }

        val idsParam = if (excludeIds.isEmpty()) {
            ""
        } else {
            // The trailing comma is dropped, so "11,12," becomes "11,12".
            excludeIds.substring(0, excludeIds.length - 1)
        }

        viewModel.loadVideoList(countryCode, type, currentPage, idsParam)
    }

    override fun onFindViews() {
        super.onFindViews()
        recyclerView?.let {
            // No item animations run when rows change.
            it.itemAnimator = null
        }

        // With no arguments the type is 1, but a bundle without TYPE makes getInt return 0.
        type = arguments?.getInt("TYPE") ?: 1

        val coreCache = CacheHolder.cache
        val userCore = ServiceLocator.getService<IUserCore>(IUserCore::class.java)
        // An empty code is used when there is no cached user or country.
        countryCode = userCore.cacheLoginUserInfo?.countryInfo?.countryShort ?: ""

        RecyclerScrollUtil.addScrollListener(recyclerView!!) { value: Any ->
            val hide = value as Boolean
            // Hiding fades the tab's live entry out over 200 ms, showing fades it back in over
            // 1000 ms.
            (parentFragment as? AudioTabFragment)?.binding?.layoutLiveEntry?.root?.animate()
                ?.alpha(if (hide) 0f else 1f)?.setDuration(if (hide) 200L else 1000L)
        }

        // The collectors are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.popInfoFlow.collect { value ->
                    val popInfo = value as ActRoomPopInfo?
                    // The entrance stands in the tab around this list; a tab no longer added is
                    // left untouched.
                    val tab = parentFragment as? AudioTabFragment
                    if (tab == null || !tab.isAdded) return@collect
                    val entranceView = tab.binding.activityRoomEntrance
                    entranceView.popInfo = popInfo
                    entranceView.mBind?.titleView?.text = popInfo?.roomTitle ?: ""
                    entranceView.updateVisibility()
                }
            }
            launch {
                viewModel.videoListFlow.collect {
                    // A null result reaches showPageData as a null list.
                    showPageData(it?.roomList)
                    taskCallback?.invoke()
                }
            }
            launch {
                // A failed request ends the page as an empty one.
                viewModel.error.collect { showPageData(emptyList<HomeRoom>()) }
            }
        }

        // The first page is requested once the collectors have been launched.
        loadData()

        observe<Any?>("KEY_SELECTED_COUNTRY_CHANGE") { value ->
            countryCode = (value as CountryInfo).countryShort!!
            refreshData()
        }
        observe<Any?>("AUDIO_FAMILY_IDENTITY_CHANGE") {
            // Only the family list (type 3) follows the user's family identity.
            if (type == 3) refreshData()
        }
        // Any change on this key reloads the list, whatever its type.
        observeForever<Any?>("KEY_SAFE_MODE_STATE_CHANGE") { refreshData() }
    }

    fun attachTaskCallback(callback: () -> Unit) {
        // One callback is held; a later call replaces the earlier one.
        taskCallback = callback
    }

    fun scrollToTopAndRefresh() {
        recyclerView?.scrollToPosition(0)
        // The spinner is shown by hand, because this refresh is started from code.
        refreshLayout?.isRefreshing = true
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        if (type == 1) {
            val audioAdapter = adapter
            if (audioAdapter is HomeAudioAdapter) {
                audioAdapter.setBannersLooping(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (type == 1) {
            val audioAdapter = adapter
            if (audioAdapter is HomeAudioAdapter) {
                audioAdapter.setBannersLooping(false)
            }
        }
    }

    /**
     * Unlike onResume and onPause, this does not check the list type.
     */
    fun setBannerLooping(looping: Boolean) {
        val audioAdapter = adapter
        if (audioAdapter is HomeAudioAdapter) {
            audioAdapter.setBannersLooping(looping)
        }
    }
}
