/*
 * Shows a user's gift wall as a four-column grid with paging and refresh, under a header with the
 * nickname and avatar taken from the launching intent. Loads go through MinePresenter.loadGiftWall
 * with an offset and a page size of 30. onGiftWallLoaded uses that offset to choose between
 * replacing the list and appending to it, and between the empty, network-error and end-of-list
 * states.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.user.adapter.GiftWallItemAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.bean.GiftWallInfo
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.NetworkUtils
import unnamed.UserProfileView

@CreatePresenter(MinePresenter::class)
class UserGiftWallActivity : BaseMvpListActivity<GiftWallItemAdapter, UserProfileView, MinePresenter>(),
    UserProfileView {

    /**
     * Offset passed as the first argument to loadGiftWall: 0 for the first page, then the number
     * of items already shown, not a page number.
     */
    private var pageIndex = DEFAULT_PAGE_INDEX

    private var userId: Long = 0L
    private var avatarUrl: String = ""
    private var nickName: String = ""

    private var nickTextView: TextView? = null
    private var avatarImageView: AppCompatImageView? = null

    private val pageSize: Int = 30

    override fun initViews() {
        // Shows nickName and avatarUrl as they are when this runs, so readIntentExtras must
        // already have filled them for the header to show the user.
        nickTextView = findViewById(R.id.iv_gift_wall_nick)
        avatarImageView = findViewById(R.id.iv_gift_wall_avatar)

        nickTextView?.text = nickName
        avatarImageView?.let {
            GlideImageLoader.loadImageWithDefaults(
                it, avatarUrl, true, 0, 4
            )
        }
        initRecyclerDecoration()
    }

    override fun readIntentExtras(intent: Intent?) {
        // A missing uid becomes 0, and missing avatar or nick strings become empty.
        userId = intent?.getLongExtra("uid", DEFAULT_USER_ID) ?: DEFAULT_USER_ID
        avatarUrl = intent?.getStringExtra("avatar") ?: ""
        nickName = intent?.getStringExtra("nick") ?: ""
    }

    override fun getTitleText(): String = getString(R.string.label_gift_wall)

    private fun initRecyclerDecoration() {
        recyclerView.addItemDecoration(
            SpacingDecoration(
                0, DensityUtils.dpToPx(
                    ITEM_V_SPACING
                ), true
            )
        )
    }

    override fun loadData() {
        // Uses pageIndex as it stands, which stays 0 until a load-more or refresh changes it.
        mvpPresenter?.loadGiftWall(pageIndex, pageSize, userId)
    }

    override fun loadMoreData() {
        mvpPresenter?.loadGiftWall(pageIndex, pageSize, userId)
    }

    override fun onLoadMoreRequested() {
        // After 30 items are shown, the next request starts from offset 30; a null adapter or data
        // falls back to 0, which onGiftWallLoaded then handles as a first page.
        pageIndex = adapter?.data?.size ?: DEFAULT_PAGE_INDEX
        loadMoreData()
    }

    override fun onRefresh() {
        // Resetting the offset makes onGiftWallLoaded replace the list rather than append to it.
        pageIndex = DEFAULT_PAGE_INDEX
        loadMoreData()
    }

    override fun blackStatusBar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_user_gift_wall

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return GiftWallItemAdapter(null).apply {
            // Every gift item is view type 0 and uses this layout.
            addItemType(0, R.layout.item_rv_user_gift_wall)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        NoBugGridLayoutManager(this, 4, GridLayoutManager.VERTICAL)

    override fun onGiftWallLoaded(albumList: MutableList<GiftWallInfo>?) {
        hideStatus()
        if (CollectionUtils.isNotEmpty(albumList)) {
            // An offset above 0 means this result is a later page, so it is appended and the
            // load-more footer is finished.
            if (pageIndex > DEFAULT_PAGE_INDEX) {
                adapter?.addData(albumList!!)
                adapter?.loadMoreComplete()
            } else {
                refreshLayout.isRefreshing = false
                // A first page replaces the data, stops the refresh spinner, and turns off
                // load-more when it doesn't fill the screen.
                adapter?.setNewData(albumList as MutableList<MultiItemEntity>?)
                adapter?.disableLoadMoreIfNotFullPage(recyclerView)
            }
        } else {
            // An empty later page ends paging when online and marks load-more as failed when
            // offline, which leaves the retry footer in place.
            if (pageIndex > DEFAULT_PAGE_INDEX) {
                if (NetworkUtils.isNetworkConnected(this)) {
                    adapter?.loadMoreEnd()
                } else {
                    adapter?.loadMoreFail()
                }
            } else {
                // An empty first page clears the list and shows either the no-data state or the
                // network-error state.
                adapter?.setNewData(null)
                refreshLayout.isRefreshing = false
                if (NetworkUtils.isNetworkConnected(this)) {
                    this.showNoData()
                } else {
                    this.showNetworkErr()
                }
            }
        }
    }

    override fun showLoading(view: View) {}

    companion object {
        private const val DEFAULT_PAGE_INDEX = 0
        private const val DEFAULT_USER_ID = 0L

        /**
         * Vertical gap between grid items in dp, converted to pixels with DensityUtils.dpToPx.
         */
        private const val ITEM_V_SPACING = 6
    }
}
