/*
 * Lists the user's watch history in pages, grouped under sticky date headers, with a toolbar
 * button that clears the history. The base list activity drives paging through loadData and
 * loadMoreData, which ask MinePresenter for the current page. The presenter then calls back with
 * the loaded page, a follow result or a logout. Tapping a row either enters the room the user is
 * live in or opens their profile, and tapping a child view of the row praises that user.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.user.adapter.WatchLiveAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo
import com.pelridor.xchat_core.user.bean.WatchHistoryPageInfo
import unnamed.CollectionUtils
import unnamed.ColorUtils
import unnamed.DecorationBuilder
import unnamed.DividerDecoration
import unnamed.RoomNavigator
import unnamed.ScreenMetricsUtil
import unnamed.ScreenUtils
import unnamed.StickyHeaderProvider
import unnamed.TimeUtils
import unnamed.UserInfoNavigator
import unnamed.UserProfileView

@CreatePresenter(MinePresenter::class)
class WatchLiveListActivity : BaseMvpListActivity<WatchLiveAdapter, UserProfileView, MinePresenter>(), UserProfileView {

    companion object {
        const val INITIAL_VALUE : Int = 0
    }

    /**
     * The adapter starts empty. Items of type 0 use the normal row layout and items of type 1 use
     * the "over" layout.
     */
    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val mAdapter: BaseMultiItemQuickAdapter<WatchHistoryInfo, BaseViewHolder> = WatchLiveAdapter(null)
        mAdapter.addItemType(0, R.layout.activity_watch_live_list_item)
        mAdapter.addItemType(1, R.layout.activity_watch_live_list_item_over)
        return mAdapter
    }

    override fun initListeners() {
        (listAdapter as WatchLiveAdapter).onItemClickListener = this
        (listAdapter  as WatchLiveAdapter).onItemChildClickListener = this
    }

    override fun getTitleText(): String = getString(R.string.me_menu_history)

    /**
     * The right button asks for confirmation first, and only the confirm action clears the
     * history.
     */
    override fun setupToolBar(toolbar: AppToolBar) {
        toolbar.setRightBtnTitle(getString(R.string.clear_watch_live_history))
        toolbar.setRightBtnTitleColor(ColorUtils.getColor(this, R.color.color_ffff4746))
        toolbar.setOnRightTitleClickListener {
            // Confirming clears the watch history through the presenter.
            dialogManager.showOkCancelDialog(
                "", getString(R.string.clear_watch_history_tips),
                getString(R.string.clear_watch_live_history), getString(R.string.cancel), true
            ) { mvpPresenter.clearWatchHistory() }
        }
    }

    /**
     * Both the first load and load-more request whatever page the base class has set.
     */
    override fun loadData() {
        mvpPresenter.loadWatchHistory(page)
    }

    override fun loadMoreData() {
        mvpPresenter.loadWatchHistory(page)
    }

    /**
     * After the list is shown, the clear button is shown only when the adapter holds at least one
     * row.
     */
    override fun onWatchHistoryLoadSuccess(pageInfo: WatchHistoryPageInfo) {
        val list: List<WatchHistoryInfo> = pageInfo.list.orEmpty()
        showListDataOrEmpty(getString(R.string.empty_watch_history_list_tip),
            0, list)
        toolbar.setRightTitleBtnVisibility(
            if (!CollectionUtils.isNotEmpty((listAdapter as WatchLiveAdapter).data)) View.GONE else View.VISIBLE
        )
    }

    /**
     * If the record has a living room with a positive uid and a type the room manager accepts, the
     * user enters that room. Otherwise their profile opens. For example, a room uid of 0 opens the
     * profile.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(isClickBlocked()) return
        val datas = (listAdapter as WatchLiveAdapter).data
        val adapterItem: WatchHistoryInfo? = if (position in datas.indices) datas[position] else null
        adapterItem?.let{
            var roomInfo: RoomInfo? = it.livingRoom
            if (roomInfo != null) {
                if (roomInfo.uid <= 0 || !AvRoomDataManager.get().roomTypeValid(roomInfo.type)) roomInfo = null
                roomInfo?.let { room ->
                    RoomNavigator.enterRoom(this, room.uid, room.type,
                        adapterItem.avatar)
                    // Returning here skips the profile, which is opened only when no room was
                    // entered.
                    return
                }
            }
            UserInfoNavigator.openUserInfo(this, it.uid)
        }
    }

    /**
     * The progress dialog stays open while the presenter praises the user at this position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(isClickBlocked()) return
        val datas = (listAdapter  as WatchLiveAdapter).data
        val adapterItem: WatchHistoryInfo? = if (position in datas.indices) datas[position] else null
        adapterItem?.let {
            dialogManager.showProgressDialog()
            mvpPresenter.praiseUser(it, position)
        }
    }

    /**
     * Resets paging to the first page, hides the clear button and shows the empty list.
     */
    override fun onLogout() {
        page = 1
        toolbar.setRightTitleBtnVisibility(View.GONE)
        showListDataOrEmpty(getString(R.string.empty_watch_history_list_tip),
            0, emptyList<WatchHistoryInfo>())
    }

    /**
     * The row is marked followed only if it still holds the same uid, which guards against a list
     * that changed while the request was pending.
     */
    override fun onWatchHistoryClicked(watchHistoryInfo: WatchHistoryInfo, position: Int) {
        var infoAdapter = (listAdapter as WatchLiveAdapter)
        val adapterItem: WatchHistoryInfo? = if (position in infoAdapter.data.indices) infoAdapter.data[position] else null
        if(adapterItem != null && watchHistoryInfo.uid == adapterItem.uid){
            adapterItem.isFollow = true
            infoAdapter.setData(position, adapterItem)
        }
    }

    /**
     * Reloads the page the base class currently holds.
     */
    fun refreshHistory() {
        mvpPresenter.loadWatchHistory(page)
    }

    override fun initViews() {
        val holder = DecorationBuilder.create(object : StickyHeaderProvider {
            // The day of the record at the position; null for a missing row or a record without a time.
            override fun formatRecordDate(position: Int): String? {
                val info = listAdapter?.data?.getOrNull(position) as WatchHistoryInfo? ?: return null
                return if (info.recordTime > 0L) TimeUtils.formatDate(info.recordTime, "yyyy-MM-dd") else null
            }

            // A date header for the record at the position; null under the same conditions.
            override fun createRecordHeaderView(position: Int): View? {
                val info = listAdapter?.data?.getOrNull(position) as WatchHistoryInfo? ?: return null
                if (info.recordTime <= 0L) return null
                val view = layoutInflater.inflate(R.layout.watch_history_item_group, null, false)
                view.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatDate(info.recordTime, "yyyy-MM-dd")
                return view
            }
        })
        // Each date header is 50 dp tall.
        val padding = ScreenMetricsUtil.dp2px(this, 50f)
        // The cast assumes the builder produces a DividerDecoration.
        val decoration = holder.decoration as DividerDecoration
        decoration.height = padding
        // The day is drawn at the start side only in left-to-right layouts.
        decoration.alignedLeft = !ScreenUtils.isRtl(this)
        recyclerView.addItemDecoration(decoration)
    }

    override fun showLoading(view: View?) {}
}
