/*
 * Shows official activity banners in a list with two row types, loaded as a whole by the
 * presenter's `loadData` and opened by tapping. When a list arrives, the login user's new-banner
 * counter is reset and saved, and a change of unread count with value 0 is broadcast before the
 * rows are shown. A tapped row that holds a `BannerInfo` is routed by its `skipUri`; web addresses
 * are wrapped in the app's fullview scheme first.
 */
package com.caltevio.mobile.ui.message.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.message.adapter.BannerItemAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.CacheHolder
import unnamed.DensityUtils
import unnamed.ListPresenter
import unnamed.MvpListView
import com.caltevio.mobile.ui.message.activity.RecentContactsListPager
import unnamed.RouteUtils
import unnamed.ServiceLocator

@CreatePresenter(ListPresenter::class)
class MsgOfficialActivityFragment : BaseMvpListFragment<BannerItemAdapter, MvpListView, ListPresenter>(), MvpListView, BaseQuickAdapter.OnItemClickListener, RecentContactsListPager {

    override fun getLayoutId(): Int {
        return R.layout.fragment_msg_activity_official
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val bannerItemAdapter = BannerItemAdapter(null)
        // View type 1 uses the title layout and type 0 the activity layout, so each item's type
        // must be one of these two.
        bannerItemAdapter.addItemType(1, R.layout.item_msg_activity_title)
        bannerItemAdapter.addItemType(0, R.layout.item_msg_activitys)
        return bannerItemAdapter
    }

    override fun onInitViews() {
        recyclerView?.addItemDecoration(SpacingDecoration(DensityUtils.dp(13), DensityUtils.dp(12), true))
    }

    override fun bindListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun enableLoadMore(): Boolean = false

    override fun onFindViewsFinished() {
    }

    override fun fetchData() {
        mvpPresenter?.loadData()
    }

    override fun onListLoaded(list: MutableList<*>) {
        val cacheMap = CacheHolder.cacheMap
        val iUserCore = ServiceLocator.getService(IUserCore::class.java)
        val userConfigure = iUserCore?.loginUserConfig
        // The counter reset and the broadcast happen only when a login config is available. The
        // rows are shown in every case.
        if (userConfigure != null) {
            userConfigure.actCenterNewBannerCount = 0
            ServiceLocator.getService(IUserCore::class.java)?.updateLoginUserConfig(userConfigure)
            FlowContext.send("KEY_UNREAD_MSG_COUNT_CHANGE", 0)
        }
        setListData(list)
    }

    override fun onLoadMore() {
        pendingLoadMore = true
        mvpPresenter?.loadData()
    }

    override fun refreshData() {
        // A refresh shows the loading indicator first and then reloads the whole list.
        showRefreshLoading()
        mvpPresenter?.loadData()
    }

    override fun scrollToTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun updateSubscribeState(subscribe: Int, trailerId: Long) {
    }

    override fun onDataLoaded(list: MutableList<*>) {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = this.adapter.data
        // A position past the end of the data, or a row that is not a `BannerInfo`, ends the click
        // silently. So does a banner with no `skipUri`.
        val bannerInfo = if (list == null || list.size <= position) {
            null
        } else {
            list[position] as? BannerInfo
        } ?: return
        val bannerUrl = bannerInfo.skipUri ?: return

        val fullviewUrl = if (bannerUrl.startsWith("http://", ignoreCase = true) || bannerUrl.startsWith("https://", ignoreCase = true)) {
            "demoapp://fullview?url=$bannerUrl"
        } else {
            bannerUrl
        }
        RouteUtils.routeUrl(mActivity, fullviewUrl)
    }
}
