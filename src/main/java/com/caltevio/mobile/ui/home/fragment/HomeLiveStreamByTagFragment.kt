/*
 * Shows a two-column grid of rooms for one tag, read from the "TAG_ID" argument. fetchData,
 * refreshRoomList and onRefreshStarted all send the same request through the presenter's helper,
 * for tagId and currentPage, with a TagVideoRoomListCallback built on the presenter. showRoomList
 * passes a delivered list to handleLoadResult, and tapping an entry opens that room through
 * RoomNavigator.
 */
package com.caltevio.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.presenter.home.TagVideoRoomListCallback
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.home.adpater.LiveStreamByTagAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.AttentionView
import unnamed.LazyHelperPresenter
import unnamed.RoomNavigator
import unnamed.ScreenUtil

// 房间分类页面直播流
@CreatePresenter(LazyHelperPresenter::class)
class HomeLiveStreamByTagFragment : BaseMvpListFragment<LiveStreamByTagAdapter, AttentionView, LazyHelperPresenter>()
    , AttentionView, BaseQuickAdapter.OnItemClickListener {

    /**
     * The tag sent with every request; it stays 0 until readArguments sets it.
     */
    var tagId:Int = 0

    override fun fetchData() {
        // The request carries the current tagId, so readArguments must run first or the list
        // loads tag 0.
        mvpPresenter.getHelper()
            .getTagVideoRoomList(tagId, currentPage, TagVideoRoomListCallback(mvpPresenter))
    }

    override fun showRoomList(roomInfoList: MutableList<HomeRoom>?) {
        handleLoadResult(getString(R.string.has_no_room), 0, roomInfoList)
    }

    override fun readArguments(tagArgs: Bundle?) {
        // A null bundle and a bundle without "TAG_ID" both leave tagId at 0.
        tagId = tagArgs?.getInt("TAG_ID", 0) ?: 0
    }

    /**
     * Sends the same request as fetchData, for whatever page currentPage holds at the time of the
     * call.
     */
    fun refreshRoomList() {
        mvpPresenter.getHelper().getTagVideoRoomList(tagId, currentPage, TagVideoRoomListCallback(mvpPresenter))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Returns early when isDataEmpty reports no data, so a tap never indexes into an empty
        // list.
        if (isDataEmpty) return
        val adapter = this.adapter as LiveStreamByTagAdapter
        val itemDate = adapter.data[position]
        if (itemDate != null) {
            val roomInfo = itemDate as HomeRoom
            // mContext!! throws if the fragment has no context when the tap arrives.
            RoomNavigator.enterRoom(mContext!!, roomInfo.uid, roomInfo.type, roomInfo.avatar)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *>? = LiveStreamByTagAdapter(R.layout.item_home_live_room)

    override fun bindListeners() {
        adapter.onItemClickListener = this
    }

    /**
     * Two columns per row, the same grid as the home page feed.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = NoBugGridLayoutManager(mContext!!, 2, 1)

    override fun onInitViews() {
        // 6 dp of side padding, converted to pixels for this screen.
        val paddingS = ScreenUtil.dp2px(mContext, 6F)
        recyclerView.setPadding(paddingS, 0, paddingS, 0)
    }

    override fun onRefreshStarted() {
        mvpPresenter.getHelper().getTagVideoRoomList(tagId, currentPage, TagVideoRoomListCallback(mvpPresenter))
    }

}
