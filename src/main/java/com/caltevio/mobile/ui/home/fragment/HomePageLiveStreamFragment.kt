/*
 * Home page live feed: loadRooms asks the presenter's helper for one page and flattens the reply
 * into a single list of HomeRoom entries, which goes to handleLoadResult. fetchData,
 * refreshRoomList and onRefreshStarted all load currentPage through loadRooms, and refreshRoomList
 * also logs the "access_homepage" Firebase event. The adapter calls back into
 * openCountryOrContinents through its delegate, which bindListeners sets. Item taps open a room
 * only for room entries.
 */
package com.caltevio.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.home.activity.CountryAnchorActivity
import com.caltevio.mobile.ui.home.adpater.LiveStreamRecyclerAdapter
import com.caltevio.mobile.ui.home.adpater.LiveStreamRecyclerAdapterDelegate
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.bean.HomeLiveInfo
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.AttentionView
import unnamed.LazyHelperPresenter
import unnamed.RoomNavigator
import unnamed.ScreenUtil

// 首页直播流
@CreatePresenter(LazyHelperPresenter::class)
class HomePageLiveStreamFragment : BaseMvpListFragment<LiveStreamRecyclerAdapter, AttentionView, LazyHelperPresenter>()
    , AttentionView, BaseQuickAdapter.OnItemClickListener, LiveStreamRecyclerAdapterDelegate {

    override fun fetchData() {
        loadRooms(currentPage)
    }

    /**
     * A country opens CountryAnchorActivity for it. A null info shows the continents dialog
     * instead, with "TYPE" 0 and the tag "RoomContinentsListDialog".
     */
    override fun openCountryOrContinents(info: CountryInfo?) {
        if (info != null) {
            CountryAnchorActivity.start(mContext!!, info)
        } else {
            RoomContinentsListDialog().apply {
                arguments = Bundle().apply { putInt("TYPE", 0) }
            }.also {
                it.show(childFragmentManager, "RoomContinentsListDialog")
            }
        }
    }

    /**
     * A null list, which a failed request passes, goes to handleLoadResult in the same way as an
     * empty one.
     */
    fun showHomeRoomList(roomInfoList: ArrayList<HomeRoom>?) {
        handleLoadResult(getString(R.string.has_no_room), 0, roomInfoList)
    }

    fun refreshRoomList() {
        FirebaseStatisticManager.onFirebaseEvent("access_homepage")
        loadRooms(currentPage)
    }

    /**
     * Page [page] of the live rooms. Page 1 starts with the banner row (type 1) and the country strip
     * (type 2) when the reply has them, then the front rooms and the rooms; later pages hold rooms
     * only. A failed request shows as no rooms.
     */
    private fun loadRooms(page: Int) {
        mvpPresenter.getHelper().getHomeVideoRoomList(page, object : HttpRequestCallBack<HomeLiveInfo?>() {
            override fun onSuccess(message: String?, info: HomeLiveInfo?) {
                val rooms = ArrayList<HomeRoom>()
                if (info != null) {
                    if (page == 1) {
                        // Empty or null lists add no row. For example, a page-1 reply with 2
                        // banners, 3 countries, 1 front room and 4 rooms gives 7 entries: the
                        // banner row, the country row, the front room, then the 4 rooms.
                        info.masterBanner?.takeIf { it.isNotEmpty() }?.let {
                            rooms.add(HomeRoom().apply { itemType = 1; masterBanner = it })
                        }
                        info.countryList?.takeIf { it.isNotEmpty() }?.let {
                            rooms.add(HomeRoom().apply { itemType = 2; countryInfo = it })
                        }
                        info.fontRoomList?.let { rooms.addAll(it) }
                    }
                    // Only roomList is read on pages after 1, so banners, countries and front
                    // rooms never repeat further down the feed.
                    info.roomList?.let { rooms.addAll(it) }
                }
                showHomeRoomList(rooms)
            }

            override fun onFailure(code: Int, msg: String?) {
                showHomeRoomList(null)
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val recyclerAdapter = this.adapter as LiveStreamRecyclerAdapter
        // With 5 entries, position -1 or 5 returns here before the list is indexed.
        if (recyclerAdapter.data.isEmpty() || position < 0 || position > recyclerAdapter.data.size - 1) return
        val homeRoom = recyclerAdapter.data[position] as HomeRoom
        // 只有 itemType 为 10 的条目才打开房间
        if (homeRoom.itemType == 10) {
            RoomNavigator.enterRoom(mContext!!, homeRoom.uid, homeRoom.type, homeRoom.avatar)
        }
    }

    /**
     * The adapter gets this fragment's lifecycle.
     */
    override fun createAdapter(): BaseQuickAdapter<*, *>?  = LiveStreamRecyclerAdapter( lifecycle )

    /**
     * Setting the delegate is what routes the adapter's country taps to openCountryOrContinents.
     * Both calls cast the adapter to LiveStreamRecyclerAdapter.
     */
    override fun bindListeners() {
        (adapter as LiveStreamRecyclerAdapter).delegate = this
        (adapter as LiveStreamRecyclerAdapter).onItemClickListener = this
    }

    /**
     * Two columns per row.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = NoBugGridLayoutManager(mContext!!, 2, 1)

    override fun onInitViews() {
        val paddingS = ScreenUtil.dp2px(mContext, 6F)
        recyclerView.setPadding(paddingS, 0, paddingS, 0)
    }

    override fun onRefreshStarted() {
        // Pull-to-refresh reloads the page in currentPage.
        loadRooms(currentPage)
    }

}
