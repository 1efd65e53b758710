/*
 * Shows the rooms the user follows in a two-column grid, loading pages of them through the
 * presenter's helper for the current page. fetchData, onRefreshStarted and reloadRooms all make
 * the same request, and results come back through showRoomList into handleLoadResult.
 * markDataStale only sets a flag, and onResume uses it up with a single refresh. Tapping a row
 * opens a room or a user profile depending on its item type. Tapping the close button on a row
 * removes that row.
 */
package com.caltevio.mobile.ui.home.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.home.adpater.HomeAttentionMainAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.constant.Constants
import com.pelridor.xchat_core.flow.observeByView
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.AttentionView
import unnamed.DensityUtils
import unnamed.HomeTabObserver
import unnamed.LazyHelperPresenter
import unnamed.PageLoadCallback
import unnamed.RoomNavigator
import unnamed.UserInfoNavigator
import unnamed.VideoAttentionOpenListener

@CreatePresenter(LazyHelperPresenter::class)
class VideoAttentionLiveFragment :
    BaseMvpListFragment<HomeAttentionMainAdapter, AttentionView, LazyHelperPresenter>(),
    AttentionView,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    @JvmField
    var ivManager: ImageView? = null

    fun reloadRooms() {
        // Makes the same request as fetchData and onRefreshStarted, a currentPage load whose
        // callback gets the presenter, currentPage and 1.
        mvpPresenter.getHelper().getRoomAttention(currentPage, PageLoadCallback(mvpPresenter, currentPage, 1))
    }

    /**
     * Set only by markDataStale, and read and cleared only in onResume.
     */
    private var dataStale = false

    /** The followed rooms changed while the page was hidden: it reloads when it shows again. */
    fun markDataStale() {
        dataStale = true
    }

    override fun onResume() {
        super.onResume()
        if (dataStale) {
            // The flag is cleared before refreshData, so one markDataStale call causes one refresh
            // even if onResume runs again.
            dataStale = false
            refreshData()
        }
    }

    fun resetAndRefresh() {
        // Scrolls to the top first so the refreshed first page is in view; the safe call skips
        // this when recyclerView is null.
        recyclerView?.scrollToPosition(0)
        refreshData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_attention
    }

    override fun onInitViews() {
        // 左右各 5dp 内边距
        recyclerView.setPadding(
            DensityUtils.dpToPx(mContext, 5f),
            0,
            DensityUtils.dpToPx(mContext, 5f),
            0
        )
        ivManager = mView.findViewById(R.id.iv_manager)
        // Both keys register a HomeTabObserver on this fragment, with 0 for the tab-click key and
        // 1 for the safe-mode key.
        observeByView<Any>(
            "KEY_HOME_BOTTOM_TAB_CLICK",
            HomeTabObserver(this, 0)::invoke
        )
        observeForever<Any>(
            "KEY_SAFE_MODE_STATE_CHANGE",
            HomeTabObserver(this, 1)::invoke
        )
    }

    override fun bindListeners() {
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
        // If the layout has no iv_manager view, the safe call leaves no listener attached.
        ivManager?.setOnClickListener(
            VideoAttentionOpenListener(this)
        )
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two spans in vertical orientation give the two-column grid.
        return NoBugGridLayoutManager(mContext!!, 2, GridLayoutManager.VERTICAL)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return HomeAttentionMainAdapter()
    }

    override fun onRefreshStarted() {
        mvpPresenter.getHelper().getRoomAttention(currentPage,
            PageLoadCallback(mvpPresenter, currentPage, 1))
    }

    override fun fetchData() {
        mvpPresenter.getHelper().getRoomAttention(currentPage, PageLoadCallback(mvpPresenter, currentPage, 1))
    }

    override fun showRoomList(datas: MutableList<HomeRoom>?) {
        // Passes the no-room text and 0 with the list as received, null included.
        handleLoadResult(getString(R.string.has_no_room), 0, datas)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // When the list is empty the position does not point at a real room, so the click is
        // ignored.
        if (isDataEmpty) {
            return
        }
        // homeRoom is non-null only when the row is a HomeRoom and the tapped child is iv_close;
        // other child taps do nothing.
        val homeRoom = (this.adapter.data[position] as? HomeRoom)?.let {
            if (view?.id == R.id.iv_close) {
                it
            } else {
                null
            }
        }
        if (homeRoom != null) {
            // Clears the global recommend flag before the row leaves the adapter.
            Constants.SHOW_RECOMMEND_ROOM = false
            this.adapter.remove(position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (isDataEmpty) {
            return
        }
        (this.adapter.data[position] as? HomeRoom)?.let {
            // Only item types 10 and 6 respond: 10 enters the room with the row's uid, type and
            // avatar, and 6 opens that uid's user profile.
            if (it.itemType == 10 || it.itemType == 6) {
                if (it.itemType == 10) {
                    RoomNavigator.enterRoom(
                        mContext!!,
                        it.uid,
                        it.type,
                        it.avatar,
                        0,
                        11,
                        null,
                        368
                    )
                } else {
                    UserInfoNavigator.openUserInfo(mContext!!, it.uid)
                }
            }
        }
    }
}
