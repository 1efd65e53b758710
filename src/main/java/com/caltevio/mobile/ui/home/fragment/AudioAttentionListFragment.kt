/*
 * Shows the rooms of followed users in a two-column grid, loaded one page at a time through the
 * presenter's helper. A pull-to-refresh or a first fetch both go to loadPage, which asks for the
 * current page, turns the response into rows with PageLoadCallback.attentionRows and hands them to
 * showRooms; a failed request hands over null. Taps on a row open a room or a profile by item
 * type, and the close button drops one row and clears the global SHOW_RECOMMEND_ROOM flag.
 * bindListeners needs onInitViews to have found the manager icon first, or the safe call attaches
 * no click handler.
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
import com.caltevio.mobile.ui.message.activity.AttentionListActivity
import com.pelridor.xchat_core.home.RoomAttentionInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.constant.Constants
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.AttentionView
import unnamed.DensityUtils
import unnamed.LazyHelperPresenter
import unnamed.PageLoadCallback
import unnamed.RoomNavigator
import unnamed.UserInfoNavigator

@CreatePresenter(LazyHelperPresenter::class)
class AudioAttentionListFragment :
    BaseMvpListFragment<HomeAttentionMainAdapter, AttentionView, LazyHelperPresenter>(),
    AttentionView,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    private var managerIcon: ImageView? = null

    public override fun getLayoutId(): Int {
        return R.layout.fragment_home_attention
    }

    public override fun createAdapter(): HomeAttentionMainAdapter {
        return HomeAttentionMainAdapter()
    }

    public override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two columns, laid out vertically.
        return NoBugGridLayoutManager(mContext!!, 2, GridLayoutManager.VERTICAL)
    }

    override fun onInitViews() {
        // The 5 dp padding is applied only on the left and right, so rows start flush with the top
        // and bottom.
        val paddingPx = DensityUtils.dpToPx(mContext, 5f)
        recyclerView.setPadding(paddingPx, 0, paddingPx, 0)
        managerIcon = rootView.findViewById<ImageView>(R.id.iv_manager)
    }

    override fun bindListeners() {
        adapter.setOnItemClickListener(this)
        adapter.onItemChildClickListener = this

        // The manager icon opens the full list of followed users.
        managerIcon?.setOnClickListener { AttentionListActivity.launch(mContext) }
    }

    override fun onRefreshStarted() {
        loadPage()
    }

    override fun fetchData() {
        loadPage()
    }

    fun scrollToTopAndRefresh() {
        recyclerView.scrollToPosition(0)
        // The spinner is shown by hand, because this refresh is started from code and not by a
        // pull gesture.
        refreshLayout?.isRefreshing = true
        refreshData()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        // Taps on the empty-state view are ignored.
        if (isDataEmpty()) return

        val item = this.adapter.data[position] as HomeRoom? ?: return

        // Item type 10 opens the room, item type 6 opens the user's profile
        if (item.itemType == 10 || item.itemType == 6) {
            if (item.itemType == 10) {
                RoomNavigator.enterRoom(mContext, item.uid, item.type, item.avatar)
            } else {
                UserInfoNavigator.openUserInfo(mContext, item.uid)
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        if (isDataEmpty()) return

        val item = this.adapter.data[position] as HomeRoom? ?: return

        // Only the close button acts; the global flag is cleared before the row at that position
        // is removed.
        if (view?.id == R.id.iv_close) {
            Constants.SHOW_RECOMMEND_ROOM = false
            this.adapter.remove(position)
        }
    }

    fun showRooms(roomInfoList: ArrayList<HomeRoom>?) {
        // Page index 0 and the no-room message go to handleLoadResult together with the list,
        // which is null on failure or when the response carries no info.
        handleLoadResult(getString(R.string.has_no_room), 0, roomInfoList)
    }

    private fun loadPage() {
        val presenter = mvpPresenter
        // The page is read once before the request, so the rows are built for the page that was
        // asked for even if currentPage changes before the reply.
        val page = currentPage
        presenter.getHelper().getAudioRoomAttention(page, object : OnRetrofitCallback<RoomAttentionInfo?>() {
            override fun onSuccess(info: RoomAttentionInfo?, message: String) {
                showRooms(info?.let { PageLoadCallback.attentionRows(it, page) })
            }

            override fun onFail(code: Int, error: String) {
                showRooms(null)
            }
        })
    }
}
