/*
 * Shows one page of a gift or game rank list and opens a detailed contributor list when a row is
 * tapped. readArguments takes the rank type, day type and gift type from the arguments, and a
 * country filter from the logged-in user's cached profile, falling back to ALL. Rank type 7
 * switches the page to game mode: a game adapter, no load-more, and loadGameRankList instead of
 * the offset-based loadGiftRankList. Loads go to RankContributePresenter, and results come back
 * through onRankDataLoaded or onRankDataRefreshed into showData.
 */
package com.caltevio.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.pelridor.xchat_core.rank.RankGiftItemInfo
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.home.activity.RankGiftContributeListActivity
import com.caltevio.mobile.ui.home.adpater.RankGameListItemAdapter
import com.caltevio.mobile.ui.home.adpater.RankGiftListItemAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.rank.RankCountryInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.IRankContributeView
import unnamed.RankContributePresenter
import unnamed.ServiceLocator
import unnamed.UserInfoNavigator

@CreatePresenter(RankContributePresenter::class)
class RankContributeListGiftItemFragment :
    BaseMvpListFragment<BaseQuickAdapter<*, *>, IRankContributeView, RankContributePresenter>(),
    IRankContributeView, BaseQuickAdapter.OnItemClickListener {
    /**
     * 榜单类型
     */
    var rankType = 0

    /**
     * 榜单日期类型
     */
    var dayType = 0

    /**
     * 礼物类型
     */
    var giftType = 0

    /**
     * 起始位置，默认 0
     */
    var offset = 0

    /**
     * Every load sends this country filter. Its countryShort falls back to ALL and its countryIcon
     * to an empty string when missing.
     */
    var country: RankCountryInfo.CountryBean? = null

    /**
     * 非刷新时从当前条数处继续加载，刷新时从头加载
     *
     * @param isRefresh
     */
    public override fun fetchPage(isRefresh: Boolean) {
        // For load-more, the offset is the number of rows already shown: 20 loaded rows give
        // offset 20. The game rank ignores the offset and asks for its whole list again.
        if (!isRefresh) {
            offset = adapter.data.size
            if (rankType == 7) {
                mvpPresenter.loadGameRankList(dayType, country?.countryShort ?: "ALL")
            } else {
                mvpPresenter.loadGiftRankList(
                    offset,
                    giftType,
                    dayType,
                    country?.countryShort ?: "ALL"
                )
            }
        } else {
            // A refresh goes through onDismiss2, which first resets the offset to 0.
            onDismiss2()
        }
    }

    override fun onRankDataLoaded(dataList: List<*>?) {
        // Both callbacks stop the pull-to-refresh spinner and pass the list to showData. The
        // element type matches the adapter that createAdapter chose.
        refreshLayout.isRefreshing = false
        showData(dataList as MutableList<Any?>?)
    }

    override fun onRankDataRefreshed(dataList: List<*>?) {
        refreshLayout.isRefreshing = false
        showData(dataList as MutableList<Any?>?)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_contribute_list_item_gift
    }

    override fun readArguments(arguments: Bundle?) {
        if (null != arguments) {
            rankType = arguments.getInt(
                "RANK_TYPE",
                0
            )
            dayType = arguments.getInt(
                "RANK_DAY_TYPE",
                0
            )
            giftType = arguments.getInt(
                "RANK_GIFT_TYPE",
                0
            )
        }
        // The country comes from the cached login user. If that user or its country info is
        // absent, the ALL filter with the localized global label is used.
        val userInfo = (ServiceLocator.getService(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
        if (null != userInfo) {
            val info = userInfo.countryInfo
            if (null != info) {
                country = RankCountryInfo.CountryBean(
                    info.countryShort, info.countryName
                )
                return
            }
        }
        country = RankCountryInfo.CountryBean("ALL", getString(R.string.global))
    }

    override fun enableLoadMore(): Boolean {
        // Load-more is off for rank type 7 only, whose game list is fetched without an offset.
        return rankType != 7
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        // Rank type 7 gets the game adapter. Every other type gets the gift adapter, which
        // receives the rank type.
        if (rankType == 7) {
            return RankGameListItemAdapter(R.layout.fragment_layout_rank_gift_list_item)
        }
        return RankGiftListItemAdapter(rankType)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int,
    ) {
        // Taps do nothing while the list has no data, or for rank type 4.
        if (isDataEmpty || rankType == 4) {
            return
        }
        if (adapter is RankGiftListItemAdapter) {
            // Avatar taps arrive as child clicks and open the user's profile. Taps elsewhere open
            // the gift's contributor list for the same rank, gift type, day type and country.
            if (null != view && view.id == R.id.iv_avatar) {
                val item = adapter.data[position] as RankGiftItemInfo.giftItemInfo? ?: return
                val mContext = requireContext()
                UserInfoNavigator.start(mContext, item.uid)
            } else {
                val item = adapter.data[position] as RankGiftItemInfo.giftItemInfo? ?: return
                val num = item.count
                // Rows whose count is 0 do not open the contributor list.
                if (num == 0) {
                    return
                }
                RankGiftContributeListActivity.start(
                    hostContext,
                    rankType,
                    item.giftId,
                    giftType,
                    dayType,
                    country?.countryShort ?: "ALL",
                    country?.countryIcon ?: ""
                )
            }
        } else if (adapter is RankGameListItemAdapter) {
            if (view != null && view.id == R.id.iv_avatar) {
                val item = adapter.data[position] as RankGameDetailInfo? ?: return
                val mContext = requireContext()
                UserInfoNavigator.start(mContext, item.uid)
            } else {
                val item = adapter.data[position] as RankGameDetailInfo? ?: return
                val num = item.investGoldNum
                // Games with 0.0 invested gold do not open the list. Otherwise the game's type,
                // name and icon are passed in place of a gift id.
                if (num == 0.0) {
                    return
                }
                RankGiftContributeListActivity.startGame(
                    hostContext,
                    rankType,
                    item.gameType,
                    dayType,
                    item.gameName,
                    item.gameIcon,
                    country?.countryShort ?: "ALL",
                    country?.countryIcon ?: ""
                )
            }
        }
    }

    override fun bindListeners() {
        // Both adapters send row clicks and child clicks to onItemClick, so the clicked view's id
        // decides between the profile and the contributor list.
        if (adapter is RankGiftListItemAdapter) {
            (adapter as RankGiftListItemAdapter).let {
                it.onItemClickListener = this
                it.onItemChildClickListener =
                    BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                        onItemClick(it, view, position)
                    }
            }
        } else if (adapter is RankGameListItemAdapter) {
            (adapter as RankGameListItemAdapter).let {
                it.onItemClickListener = this
                it.onItemChildClickListener =
                    BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                        onItemClick(it, view, position)
                    }
            }
        }
    }

    override fun initData() {
        // Enables nested scrolling on the list and starts the first load from offset 0.
        recyclerView.isNestedScrollingEnabled = true
        onDismiss2()
    }

    override fun onDismiss2() {
        // Resets paging so that gift loads start at the first row. fetchPage also calls this for
        // refreshes.
        offset = 0
        if (rankType == 7) {
            mvpPresenter.loadGameRankList(dayType, country?.countryShort ?: "ALL")
        } else {
            mvpPresenter.loadGiftRankList(
                offset, giftType, dayType,
                country?.countryShort ?: "ALL"
            )
        }
    }
}
