/*
 * Agent ranking page: the layout's rl_view shows the main list for the given time window, and the
 * remaining entries go through the base class's showData.
 */
package com.caltevio.mobile.ui.home.fragment

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.widget.RankListAgentView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.caltevio.mobile.presenter.rank.RankListPresenter
import com.pelridor.xchat_core.rank.RankItemInfo

/**
    代理排行榜
 */
@CreatePresenter(RankListPresenter::class)
class RankContributeListAgentItemFragment : BaseRankContributeListItemFragment() {

    var agentListView: RankListAgentView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_contribute_list_item_agent
    }

    override fun onInitViews() {
        agentListView = rootView.findViewById(R.id.rl_view)
    }

    /**
     * otherList is still shown while agentListView is null, because the safe call skips only the
     * view binding.
     */
    override fun getRankListResult(list: List<RankItemInfo>?, otherList: List<RankItemInfo>?, startTime: Long, endTime: Long) {
        agentListView?.bindRankList(list, startTime, endTime)
        showData(otherList)
    }
}
