/*
 * Lists video rooms in a two-column staggered grid, loaded from VideoViewModel by country code and
 * page. onFindViews reads the selected country and starts collecting the model's video and error
 * flows for the view's lifetime. It then makes the first load and registers observers for country
 * changes, bottom-tab taps and safe-mode changes. Results and errors both end in showPageData. A
 * country or safe-mode change clears the list and either refreshes at once or sets pendingRefresh,
 * which onResume uses up.
 */
package com.caltevio.mobile.ui.home.fragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseListFragment
import com.caltevio.mobile.ui.home.adpater.MorePeopleVideoAdapter
import com.caltevio.mobile.ui.home.viewmodel.VideoViewModel
import com.caltevio.mobile.view.FixStaggeredGridLayoutManager
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.flow.observeByView
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.user.IUserCore
import kotlinx.coroutines.launch
import com.pelridor.xchat_core.home.HomeTabClickInfo
import unnamed.CacheHolder
import unnamed.ServiceLocator
import unnamed.RoomNavigator
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.preview.PreviewManage

class VideoMorePeopleListFragment : BaseListFragment<HomeRoom>() {
    @JvmField
    val viewModel = VideoViewModel()
    /**
     * Empty until onFindViews reads the selected country, and replaced on each country change
     * before reloading.
     */
    @JvmField
    var countryCode = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_video_more_people
    }

    override fun createAdapter(): BaseQuickAdapter<HomeRoom, *> {
        return MorePeopleVideoAdapter(mutableListOf()).apply {
            // Maps item types 3, 10 and 4 to their layouts; the adapter picks the layout from each
            // row's type.
            addItemType(
                3,
                R.layout.item_home_chat_attention_empty
            )
            addItemType(
                10,
                R.layout.fragment_more_video_item
            )
            addItemType(
                4,
                R.layout.item_home_live_room_hot
            )
            setOnItemClickListener { adapter, _, position ->
                val room = adapter.data.getOrNull(position) as? HomeRoom ?: return@setOnItemClickListener
                // Stops this room's preview before entering it.
                PreviewManage.instance.stop(room)
                RoomNavigator.enterRoom(mContext, room.uid, room.roomType, room.avatar, 0, 10, null, 368)
            }
            // Only taps on the iv_close child remove the row; other child taps do nothing.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_close) adapter.remove(position)
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun loadData() {
        viewModel.getMorePeopleVideoList(countryCode, currentPage)
    }

    /** Set when the list changed while hidden; the load then waits until the page is shown. */
    var pendingRefresh = false

    /** A new country or safe mode makes the old list wrong: it is cleared and loaded again. */
    fun reloadForNewList() {
        // The list is emptied at once, even while hidden, so old rows never show for the new
        // country or mode.
        adapter?.setNewData(null)
        // When the page is hidden, the load waits for onResume instead of running now.
        if (isVisible) {
            refreshData()
        } else {
            pendingRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // The flag is cleared first, so one pending change triggers one refresh.
            pendingRefresh = false
            refreshData()
        }
    }

    fun resetAndRefresh() {
        recyclerView?.scrollToPosition(0)
        refreshData()
    }

    override fun onFindViews() {
        super.onFindViews()
        // 关闭默认动画
        recyclerView?.itemAnimator = null

        CacheHolder.cache
        val realUserCore = ServiceLocator.get<IUserCore>(IUserCore::class.java)
        // Falls back to an empty code when the user core or its country info is missing.
        countryCode = realUserCore?.getSelectCountryInfo()?.countryShort ?: ""
        // Each collector runs in its own child coroutine so neither blocks the other, and both end
        // when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // A null response or null roomList is passed on to showPageData as null.
                viewModel.videoFlow.collect { showPageData(it?.roomList) }
            }
            launch {
                // A failed request ends the page as an empty one.
                viewModel.error.collect { showPageData(emptyList<HomeRoom>()) }
            }
        }
        autoScrollEnabled = true
        loadData()
        // The code is updated before the reload so the new request uses the new country.
        observe<CountryInfo>("KEY_SELECTED_COUNTRY_CHANGE") { countryInfo ->
            countryCode = countryInfo.countryShort
            reloadForNewList()
        }
        // Only a second tap on tab position 1 while already on it resets and refreshes the list.
        observeByView<HomeTabClickInfo>("KEY_HOME_BOTTOM_TAB_CLICK") { clickInfo ->
            if (clickInfo.lastClickPosition == 1 && clickInfo.currentClickPosition == 1) {
                resetAndRefresh()
            }
        }
        // Any payload, null included, triggers the clear and reload.
        observeForever<Any?>("KEY_SAFE_MODE_STATE_CHANGE") { reloadForNewList() }

    }
}
