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
import unnamed.ActionDispatcher
import unnamed.ActionDispatcher2
import unnamed.CacheHolder
import unnamed.FragmentEventHandler
import unnamed.ServiceLocator
import unnamed.VideoFlowCollector

class VideoMorePeopleListFragment : BaseListFragment<HomeRoom>() {
    @JvmField
    val viewModel = VideoViewModel()
    @JvmField
    var countryCode = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_video_more_people
    }

    override fun createAdapter(): BaseQuickAdapter<HomeRoom, *> {
        // Item types 3, 10 and 4 each map to their own layout; a type with no registered layout
        // has no view to inflate.
        return MorePeopleVideoAdapter(emptyList()).apply {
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
            onItemClickListener = ActionDispatcher(
                this@VideoMorePeopleListFragment,
                21
            )
            onItemChildClickListener = ActionDispatcher2(
                4
            )
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two staggered columns, vertical.
        return FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun loadData() {
        viewModel.loadMorePeopleVideos(currentPage, countryCode)
    }

    fun resetAndRefresh() {
        recyclerView?.scrollToPosition(0)
        refreshData()
    }

    override fun onFindViews() {
        super.onFindViews()
        // 关闭默认动画
        recyclerView?.itemAnimator = null

        // The cache holder is touched before the country is read and loading starts.
        CacheHolder.cache
        val realUserCore = ServiceLocator.get<IUserCore>(IUserCore::class.java)
        // With no user core or no selected country, countryCode is empty and is passed as such to
        // the load.
        countryCode = realUserCore?.getSelectCountryInfo()?.countryShort ?: ""
        // Both collectors are tied to the view's lifecycle, so they stop when the view is
        // destroyed and restart with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.videoFlow.collect(
                    VideoFlowCollector(
                        this@VideoMorePeopleListFragment,
                        0
                    )
                )
            }
            launch {
                viewModel.error.collect(
                    VideoFlowCollector(
                        this@VideoMorePeopleListFragment,
                        1
                    )
                )
            }
        }
        autoScrollEnabled = true
        // The first load runs only after the collectors are active, so its result is not missed.
        loadData()
        // A country change is observed here so the list can follow the newly selected country.
        observe<String>(this, "KEY_SELECTED_COUNTRY_CHANGE", FragmentEventHandler(
            this, 0
        ))
        observeByView(
            this,
            "KEY_HOME_BOTTOM_TAB_CLICK",
            FragmentEventHandler(
                this,
                1
            )
        )
        observeForever(
            this,
            "KEY_SAFE_MODE_STATE_CHANGE",
            FragmentEventHandler(
                this,
                2
            )
        )

    }
}
