/*
 * Shows one video room ranking list of `RoomRankInfo` rows. Fetching, loading and pull-to-refresh
 * all make the same `getVideoRankList(dateType, queryUid)` call. The presenter answers through
 * `onGetVideoRankListResult`, which passes the rows to `showData`. A tap on a whole row opens the
 * contributor's profile, but only for rows of item type 0. A tap on a headwear child view opens
 * the profile of one of the row's top three contributors.
 */
package com.caltevio.mobile.ui.rank.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.rank.adapter.VideoRankListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.rank.RoomRankInfo
import com.caltevio.mobile.presenter.rankinglist.RankingListPresenter
import unnamed.IRankListView

@CreatePresenter(RankingListPresenter::class)
class VideoRankListItemFragment : BaseMvpListFragment<VideoRankListAdapter, IRankListView, RankingListPresenter>(),
    IRankListView,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /** A rank page sits inside its screen: the view's finish (IRankListView's) leaves the screen open. */
    override fun finish() = super<IRankListView>.finish()

    private var uid: Long = 0
    /**
     * Read from "queryUid" and sent with every rank request.
     */
    private var queryUid: Long = 0
    private var type: Int = 0
    /**
     * Read from "dateType"; picks the period the presenter queries.
     */
    private var dateType: Int = 0

    override fun fetchData() {
        // Paging is off, so this same request repeats on each fetch, load or refresh and replaces
        // the list.
        getMvpPresenter().getVideoRankList(dateType, queryUid)
    }

    override fun onGetVideoRankListResult(list: List<RoomRankInfo>?) {
        showData(list)
    }

    override fun readArguments(bundle: Bundle?) {
        uid = bundle?.getLong("uid", 0) ?: 0
        queryUid = bundle?.getLong("queryUid", 0) ?: 0
        type = bundle?.getInt("type", 0) ?: 0
        dateType = bundle?.getInt("dateType", 0) ?: 0
    }

    override fun loadData() {
        getMvpPresenter().getVideoRankList(dateType, queryUid)
    }

    /**
     * Checks that the list is non-empty and the position is in range before reading the row; a
     * null row ends the handler.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (this.adapter as VideoRankListAdapter).takeIf { isDataNotEmpty() && position in it.data.indices }
            ?.let { this.adapter as VideoRankListAdapter }
            ?.let { it.data[position] as RoomRankInfo? }
            ?.apply {
                // A null view gives id 0, which the check below treats as no headwear tapped.
                val id = view?.id ?: 0
                // Runs only when the row has a non-empty top list.
                topList?.takeIf { it.isNotEmpty() && id != 0 }?.let { list ->
                    // Headwear views map to the first three entries of the top list
                    val index = when (id) {
                        R.id.iv_first_headwear -> {
                            0
                        }
                        R.id.iv_second_headwear -> {
                            1
                        }
                        else -> {
                            2
                        }
                    }

                    // A null entry at the chosen index opens nothing.
                    list[index]?.apply {
                        UserInfoActivity.start(mContext, ctrbUid)
                    }
                }
            }
    }

    /**
     * Rows whose `itemType` is not 0 are ignored, so only ordinary rows open a profile from a
     * whole-row tap.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (this.adapter as VideoRankListAdapter).takeIf { isDataNotEmpty() && position in it.data.indices }
            ?.let { this.adapter as VideoRankListAdapter }
            ?.let { it.data[position] as RoomRankInfo? }
            ?.takeIf { it.itemType == 0 }
            ?.apply {
                UserInfoActivity.start(mContext, ctrbUid)
            }
    }

    override fun enableLoadMore(): Boolean = false

    override fun createAdapter(): BaseQuickAdapter<*, *> = VideoRankListAdapter()

    /**
     * Both listeners are needed: whole-row taps and headwear child taps arrive separately.
     */
    override fun bindListeners() {
        (adapter as VideoRankListAdapter).setOnItemClickListener(this)
        (adapter as VideoRankListAdapter).setOnItemChildClickListener(this)
    }

    /**
     * Pull-to-refresh reruns the same period and user query.
     */
    override fun onRefreshStarted() {
        getMvpPresenter().getVideoRankList(dateType, queryUid)
    }
}
