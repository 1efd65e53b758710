/*
 * Shows one room ranking list inside the chat ranking pager. `readArguments` stores the rank and
 * data type, and `fetchData` and `loadData` both send them to
 * `RankingListPresenter.getRoomRankingList`. The presenter answers through
 * `onGetAudioRoomRankingListResult`, which passes the rows to `handleLoadResult`. Tapping a row
 * opens that entry's user profile, and paging is turned off.
 */
package com.caltevio.mobile.ui.rank.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.rank.adapter.RankingAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.RankingItemInfo
import com.caltevio.mobile.presenter.rankinglist.RankingListPresenter
import unnamed.IRankListView

@CreatePresenter(RankingListPresenter::class)
class RankingChatItemFragment : BaseMvpListFragment<RankingAdapter, IRankListView, RankingListPresenter>(),
    IRankListView,
    BaseQuickAdapter.OnItemClickListener {

    /** A rank page sits inside its screen: the view's finish (IRankListView's) leaves the screen open. */
    override fun finish() = super<IRankListView>.finish()

    /**
     * Read from "bundle_type" and also handed to `RankingAdapter` in `createAdapter`, so the
     * adapter gets whatever value this holds when it is created.
     */
    private var rankType: Int = 0
    /**
     * Read from "bundle_data_type"; `RankingChatListFragment` sets it to 1, 0 or -1 depending on
     * the tab.
     */
    private var dataType: Int = 0

    override fun fetchData() {
        getMvpPresenter().getRoomRankingList(
            rankType,
            dataType
        )
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing bundle or key leaves both values at 0.
        rankType = bundle?.getInt("bundle_type", 0) ?: 0
        dataType = bundle?.getInt("bundle_data_type", 0) ?: 0
    }

    override fun loadData() {
        getMvpPresenter().getRoomRankingList(
            rankType,
            dataType
        )
    }

    /**
     * Does nothing when the list is empty or the position is out of range, e.g. position 4 with 3
     * rows.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (this.adapter as RankingAdapter).data.takeIf { it.isNotEmpty() && position in it.indices }
            ?.let { list ->
            list.getOrNull(position)
        }?.apply {
            UserInfoActivity.start(mContext, ctrbUid)
        }
    }

    override fun enableLoadMore(): Boolean = false

    override fun createAdapter(): BaseQuickAdapter<*, *> = RankingAdapter(rankType)

    override fun bindListeners() {
        (adapter as RankingAdapter).setOnItemClickListener(this)
    }

    /**
     * The list may be null; it goes to `handleLoadResult` together with the no-gift string and the
     * gift-top-empty icon.
     */
    override fun onGetAudioRoomRankingListResult(list: List<RankingItemInfo>?) {
        handleLoadResult(
            getString(R.string.have_no_people_send_gift), R.mipmap.icon_gift_top_empty,
            list
        )
    }
}
