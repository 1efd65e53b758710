package com.caltevio.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.presenter.home.HomeVideoRoomListCallback
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.home.activity.CountryAnchorActivity
import com.caltevio.mobile.ui.home.adpater.LiveStreamRecyclerAdapter
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.AttentionView
import unnamed.LazyHelperPresenter
import unnamed.OnCountryClickListener
import unnamed.RoomNavigator
import unnamed.ScreenUtil

// 首页直播流
@CreatePresenter(LazyHelperPresenter::class)
class HomePageLiveStreamFragment : BaseMvpListFragment<LiveStreamRecyclerAdapter, AttentionView, LazyHelperPresenter>()
    , AttentionView, BaseQuickAdapter.OnItemClickListener, OnCountryClickListener {

    override fun fetchData() {
        // currentPage goes into the callback as well as the request, so the callback knows which
        // page its reply belongs to.
        mvpPresenter.getHelper().loadHomeRoomList(currentPage, HomeVideoRoomListCallback(mvpPresenter, currentPage))
    }

    /**
     * A null info means no single country was picked, so the continents dialog opens instead of
     * one country's anchor page.
     */
    override fun openCountryOrContinents(info: CountryInfo?) {
        if (info != null) {
            CountryAnchorActivity.start(mContext!!, info)
        } else {
            RoomContinentsListDialog().apply {
                // TYPE 0 is the mode this dialog gets when opened from the home page.
                arguments = Bundle().apply { putInt("TYPE", 0) }
            }.also {
                showDialog(it)
            }
        }
    }

    override fun showHomeRoomList(roomInfoList: ArrayList<HomeRoom>?) {
        handleLoadResult(getString(R.string.has_no_room), 0, roomInfoList)
    }

    override fun refreshRoomList() {
        // The "access_homepage" event is logged only on refresh, not on the first fetch or on
        // later pages.
        FirebaseStatisticManager.onFirebaseEvent("access_homepage")
        mvpPresenter.getHelper().loadHomeRoomList(currentPage, HomeVideoRoomListCallback(mvpPresenter, currentPage))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val recyclerAdapter = this.adapter as LiveStreamRecyclerAdapter
        // Positions outside 0..size-1 are dropped, so a stale click after the data shrinks cannot
        // throw an index error.
        if (recyclerAdapter.data.isEmpty() || position < 0 || position > recyclerAdapter.data.size - 1) return
        val homeRoom = recyclerAdapter.data[position] as HomeRoom
        // 只有 itemType 为 10 的条目才打开房间
        if (homeRoom.itemType == 10) {
            RoomNavigator.enterRoom(mContext!!, homeRoom.uid, homeRoom.type, homeRoom.avatar)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *>?  = LiveStreamRecyclerAdapter( lifecycle )

    override fun bindListeners() {
        (adapter as LiveStreamRecyclerAdapter).bannerPageListener = this
        (adapter as LiveStreamRecyclerAdapter).onItemClickListener = this
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = NoBugGridLayoutManager(mContext!!, 2, 1)

    override fun onInitViews() {
        val paddingS = ScreenUtil.dp2px(mContext, 6F)
        recyclerView.setPadding(paddingS, 0, paddingS, 0)
    }

    override fun onRefreshStarted() {
        mvpPresenter.getHelper().loadHomeRoomList(currentPage, HomeVideoRoomListCallback(mvpPresenter, currentPage))
    }

}
