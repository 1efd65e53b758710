/*
 * A bottom sheet listing the video room's online members, loaded page by page through
 * HomePartyUserListPresenter. The first load and pull-to-refresh request offset 0. Load-more
 * requests an offset equal to the adapter's row count minus its header and empty-section rows.
 * Each result arrives in onGetVideoRoomMembersListResult, which replaces the list for page 0 and
 * appends for later pages. Tapping a member row opens that user's profile through memberActions
 * and closes the sheet, and the become-VIP button opens the VIP page.
 */
package com.caltevio.mobile.room.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.video.VideoRoomOnlineUserAdapter
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.room.presenter.HomePartyUserListPresenter
import com.pelridor.xchat_core.room.view.IHomePartyUserListView
import kotlin.LazyThreadSafetyMode
import unnamed.CollectionUtils
import unnamed.DismissOnClickListener
import unnamed.NetworkUtils
import unnamed.RoomMemberActions

/**
 * 视频房间在线用户列表
 */
@CreatePresenter(HomePartyUserListPresenter::class)
class VideoRoomOnlineDialog :
    BaseMvpStatusDialogFragment<IHomePartyUserListView, HomePartyUserListPresenter>(),
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    IHomePartyUserListView,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set in initView and passed to the adapter for load-more and full-page checks.
     */
    var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Set by the caller; when it is null, tapping a member only closes the sheet.
     */
    var memberActions: RoomMemberActions? = null

    /**
     * Created on the first getAdapter call and read only from the UI thread, hence no locking.
     * Types 0 and 1 are member rows sharing one layout; 2 and 3 are the normal and VIP titles; 4
     * and 5 are the VIP and normal empty rows.
     */
    private val adapter = lazy(LazyThreadSafetyMode.NONE) {
        VideoRoomOnlineUserAdapter(null).apply {
            addItemType(0, R.layout.list_item_online_user_normal)
            addItemType(1, R.layout.list_item_online_user_normal)
            addItemType(2, R.layout.list_item_online_user_normal_title)
            addItemType(3, R.layout.list_item_online_user_vip_title)
            addItemType(4, R.layout.list_item_online_user_vip_empty)
            addItemType(5, R.layout.list_item_online_user_normal_empty)
            // The dialog is the load-more, item-click and child-click listener.
            setOnLoadMoreListener(this@VideoRoomOnlineDialog, recyclerView)
            onItemChildClickListener = this@VideoRoomOnlineDialog
            onItemClickListener = this@VideoRoomOnlineDialog
            setEnableLoadMore(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_video_room_online
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.WindowBottomAnimationStyle
    }

    override fun setDialogLayout(window: Window) {
        // A dim amount of 0 leaves the room behind the sheet undarkened.
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.iv_close_dialog).setOnClickListener(DismissOnClickListener(this))

        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).also {
            it.setOnRefreshListener(this)
        }

        recyclerView = view.findViewById<RecyclerView>(R.id.rv_list).also {
            (it.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = getAdapter()
            it.setHasFixedSize(true)
        }

    }

    /**
     * The spinner stays on until the page-0 result turns it off.
     */
    override fun onInitData() {
        refreshLayout?.isRefreshing = true
        getMvpPresenter().getVideoRoomOnlineMembers(0)
    }

    private fun getAdapter(): VideoRoomOnlineUserAdapter = adapter.value


    /**
     * Detaches both listeners and memberActions and empties the data before the view goes away.
     */
    override fun onDestroyView() {
        getAdapter().onItemChildClickListener = null
        getAdapter().onItemClickListener = null
        memberActions = null
        getAdapter().data.clear()
        super.onDestroyView()
    }

    /**
     * Page 0 always stops the spinner and replaces the data, even with a null or empty list, then
     * turns off load-more if the page does not fill the screen. For a later page, a non-empty list
     * is appended and load-more is completed. An empty list ends load-more when online and marks
     * it failed, so it can be retried, when offline.
     */
    override fun onGetVideoRoomMembersListResult(members: MutableList<IMChatRoomMember>?, pageIndex: Int) {
        val list = members?.takeIf { it.isNotEmpty() }
        if (list != null) {
            if (pageIndex == 0) {
                refreshLayout?.isRefreshing = false
                getAdapter().setNewData(members)
                getAdapter().disableLoadMoreIfNotFullPage(recyclerView)
            } else {
                getAdapter().addData(list)
                getAdapter().loadMoreComplete()
            }
        } else {
            if (pageIndex == 0) {
                refreshLayout?.isRefreshing = false
                getAdapter().setNewData(members)
                getAdapter().disableLoadMoreIfNotFullPage(recyclerView)
            } else {
                if (NetworkUtils.isNetworkConnected(mContext)) {
                    getAdapter().loadMoreEnd(true)
                } else {
                    getAdapter().loadMoreFail()
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tv_become_vip -> {
                // The tap counts only for an existing, non-null row.
                if (!CollectionUtils.isEmpty(getAdapter().data) && position >= 0 && position < getAdapter().data.size &&
                    getAdapter().data[position] != null
                ) {
                    CommonWebViewActivity.start(mContext, BaseUrl.VIP_PRIVILEGE)
                    dismiss()
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (!CollectionUtils.isEmpty(getAdapter().data) && position >= 0 && position < getAdapter().data.size) {
            // Only member rows, types 0 and 1, open a profile; taps on titles and empty rows are
            // ignored.
            val item = when (getAdapter().data[position]?.itemType) {
                0, 1 ->
                    getAdapter().data[position]
                else -> null
            } ?: return
            // The account string is parsed with toLong, so a non-numeric account throws here.
            memberActions?.let { it.fragment.showUserInfo(item.account.toLong()) }
            dismiss()
        }

    }

    override fun onLoadMoreRequested() {
        // Example: 23 rows including an audience header, a VIP header and a type-4 section give 23
        // - 3 = 20, so the next request starts at offset 20. An empty list requests from 0.
        val position = when {
            CollectionUtils.isEmpty(getAdapter().data) -> 0
            else -> getAdapter().data.size - (if (getAdapter().hasAudienceHeader) 1 else 0) - (if (getAdapter().hasVipHeader) 1 else 0) - (if (getAdapter().hasItemTypeFourSection) 1 else 0) - (if (getAdapter().hasItemTypeFiveSection) 1 else 0)
        }
        getMvpPresenter().getVideoRoomOnlineMembers(position)
    }

    override fun onRefresh() {
        // Clears the four flags that onLoadMoreRequested subtracts, then reloads from offset 0
        // with the spinner shown.
        getAdapter().hasItemTypeFourSection = false
        getAdapter().hasItemTypeFiveSection = false
        getAdapter().hasVipHeader = false
        getAdapter().hasAudienceHeader = false
        refreshLayout?.isRefreshing = true
        getMvpPresenter().getVideoRoomOnlineMembers(0)
    }

}
