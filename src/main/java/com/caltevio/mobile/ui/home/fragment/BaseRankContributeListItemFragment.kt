/*
 * Abstract rank list page that asks RankListPresenter for ranks filtered by rankType, rankDayType
 * and a country code, with load-more turned off. The country starts from the logged-in user's
 * cached country and falls back to the global code ALL. Initial loads and pull-to-refresh go
 * through loadRankList, which marks the page as loaded; reloadIfReady replays a pending reload
 * only after that first load. Taps open the ranked user's live room or profile.
 */
package com.caltevio.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.home.adpater.RankListItemAdapter
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.rank.RankCountryInfo
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.IRankListView
import com.caltevio.mobile.presenter.rank.RankListPresenter
import unnamed.RoomNavigator
import unnamed.ServiceLocator

abstract class BaseRankContributeListItemFragment :
    BaseMvpListFragment<RankListItemAdapter, IRankListView, RankListPresenter>(),
    IRankListView,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from the RANK_TYPE and RANK_DAY_TYPE arguments, both 0 when absent; rankType also
     * configures the adapter, and taps are ignored when it is 4.
     */
    var rankType = 0
    var rankDayType = 0
    var countryBean: RankCountryInfo.CountryBean? = null
    /**
     * Cleared by both load methods; reloadIfReady acts on it only together with isDataLoaded.
     */
    var loadPending = false

    /** Set by the first load; a reload asked for before it stays pending. */
    var isDataLoaded = false

    /** A rank page sits inside its screen: the view's finish, not the fragment's (which closes it). */
    override fun finish() {
        super<IRankListView>.finish()
    }

    override fun fetchData() {
        loadRankList()
    }

    /**
     * Does nothing until the first load has run and a reload is pending.
     */
    fun reloadIfReady() {
        if (loadPending && isDataLoaded) {
            loadRankData()
        }
    }

    /**
     * Unlike loadRankList, this shows the refresh spinner and resets currentPage to 1, but it
     * leaves isDataLoaded unchanged.
     */
    fun loadRankData() {
        loadPending = false
        refreshLayout.setRefreshing(true)
        currentPage = 1
        // A null countryBean falls back to ALL, the global code.
        mvpPresenter.getRankList(rankType, rankDayType, countryBean?.countryShort ?: "ALL")
    }

    override fun readArguments(arg: Bundle?) {
        if (arg != null) {
            rankType = arg.getInt("RANK_TYPE", 0)
            rankDayType = arg.getInt("RANK_DAY_TYPE", 0)
        }
        val currentCountry = ServiceLocator.get(IUserCore::class.java)
            .cacheLoginUserInfo
            ?.countryInfo
        countryBean = if (currentCountry != null) {
            RankCountryInfo.CountryBean(currentCountry.countryShort, currentCountry.countryName)
        } else {
            RankCountryInfo.CountryBean("ALL", getString(R.string.global))
        }
    }

    override fun loadData() {
        loadRankList()
    }

    fun loadRankList() {
        isDataLoaded = true
        loadPending = false
        mvpPresenter.getRankList(rankType, rankDayType, countryBean?.countryShort ?: "ALL")
    }

    /**
     * Taps are ignored on an empty list and when rankType is 4. A ranked user with an open room is
     * taken into that room; otherwise their profile opens.
     */
    override fun onItemClick(ba: BaseQuickAdapter<*, *>, v: View, pos: Int) {
        if (isDataEmpty() || rankType == 4) {
            return
        }
        // The nullable cast lets a null entry fall through the let with no action.
        val rankItemInfo = adapter.data[pos] as RankItemInfo?
        rankItemInfo?.let {
            if (rankItemInfo.isRoomOpenFlag) {
                RoomNavigator.enterRoom(
                    hostContext,
                    rankItemInfo.uid,
                    rankItemInfo.livingRoomType,
                    rankItemInfo.avatar
                )
                return
            }
            UserInfoActivity.start(hostContext, rankItemInfo.uid)
        }
    }

    /**
     * Ranks load as one page only.
     */
    override fun enableLoadMore(): Boolean = false

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return RankListItemAdapter(rankType)
    }

    override fun bindListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun onRefreshStarted() {
        loadRankList()
    }
}
