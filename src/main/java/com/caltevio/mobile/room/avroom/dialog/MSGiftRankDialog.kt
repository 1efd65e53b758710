/*
 * Shows a gift rank dialog. loadData fetches one page of up to 20 entries from the room service;
 * the first three go to podium cards and the rest to a RecyclerView, or an empty layout shows when
 * nothing comes back. setupViews creates the binding that prepareView uses to wire the refresh,
 * close, rule and empty-layout taps, so if prepareView ran first none of those listeners would be
 * attached. onDestroyView drops the binding, and every later use goes through a null-safe call.
 */
package com.caltevio.mobile.room.avroom.dialog

import com.pelridor.xchat_core.rank.MultiShowRankInfo
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.caltevio.mobile.room.avroom.adapter.DialogGiftRankListItemAdapter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rank.RankItemInfo
import unnamed.DialogMsGiftRankBinding
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.RoomApiClient
import com.caltevio.mobile.base.dialog.ExplainDialog
import unnamed.RoomMemberActions
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import unnamed.StringFormatUtils
import unnamed.throttleClick

/**
 * 礼物排行榜列表弹窗
 */
class MSGiftRankDialog : BaseAppDialogFragment() {

    /**
     * Receives openDirectRoom when the empty layout is tapped; if it is null, the tap only closes
     * the dialog.
     */
    @JvmField
    var rankListener: RoomMemberActions? = null

    private var binding: DialogMsGiftRankBinding? = null
    /**
     * True from the start of a request until its callback runs.
     */
    private var isLoading = false
    private var explainContent: String? = null  // 操作说明

    override fun getLayoutId(): Int {
        return R.layout.dialog_ms_gift_rank
    }

    override fun getDialogType(): Int {
        return 1
    }

    override fun prepareView(view: View) {
        binding?.apply {
            // Pull to refresh reloads from page 1, the same as the first load.
            srlBaseRefresh.setOnRefreshListener { loadData() }

            ivClose.throttleClick {
                dismissAllowingStateLoss()
            }
            // 问号
            ivQuestion.throttleClick {
                showRuleDialog(explainContent)
            }
            tvEmpty.throttleClick {
                dismissAllowingStateLoss()
                rankListener?.openDirectRoom()
            }
        }
    }

    /**
     * 礼物排行榜条目 Adapter
     */
    private val rankAdapter = DialogGiftRankListItemAdapter(R.layout.dialog_gift_rank_list_item)

    override fun setupViews(view: View) {
        val b = DialogMsGiftRankBinding.bind(view)
        binding = b
        b.rvBaseList.layoutManager = LinearLayoutManager(requireContext())
        b.rvBaseList.adapter = rankAdapter
        rankAdapter.setEnableLoadMore(true)
        // The rank is one page (page 1 holds the whole list), so reaching the end ends loading.
        rankAdapter.setOnLoadMoreListener(
            { rankAdapter.loadMoreEnd() },
            b.rvBaseList,
        )

    }

    // ========== 数据加载 ==========
    private val model = RoomApiClient(0)
    private var currentPage = 1

    override fun loadData() {
        // Shows the spinner right away; showRankList or onFail turns it off.
        binding?.srlBaseRefresh?.isRefreshing = true
        requestRankPage(1)
    }

    private fun showRankList(baseMembers: List<RankItemInfo>?) {
        // A null list is treated like an empty one.
        val fullList = baseMembers ?: emptyList()
        val listEmpty = fullList.isEmpty()

        binding?.let { b ->
            if (listEmpty) {
                // Only the empty case hides the podium here; for a list, bindRankItem sets each
                // card's visibility.
                b.groupFirst.isGone = true
                b.groupSecond.isGone = true
                b.groupThree.isGone = true
            }
            b.statusLayout.isGone = listEmpty
            // The empty state shows the empty layout and hides statusLayout; a non-empty list does the
            // reverse.
            b.clEmptyRank.isVisible = listEmpty
        }

        if (listEmpty) {
            // Clearing the adapter and turning off load more keeps old rows from staying under the
            // empty layout.
            rankAdapter.setNewData(mutableListOf())
            rankAdapter.setEnableLoadMore(false)
            binding?.srlBaseRefresh?.isRefreshing = false
            return
        }

        // 前 3 名通过顶部卡片展示，列表从第 4 名起
        val podium = fullList.take(3)
        val rest = fullList.drop(3)

        // Each card hides when its entry is null, and otherwise shows avatar, nick, sex, level
        // picture and total.
        fun bindRankItem(position: Int, info: RankItemInfo?) {
            val b = binding ?: return
            when (position) {
                0 -> {
                    b.groupFirst.isGone = info == null
                    info ?: return
                    GlideImageLoader.loadImageWithDefaults(
                        b.ivFirstAvatar, info.avatar, true, 0, 4,
                    )
                    b.tvFirstNick.text = info.nick
                    // The sex icon is selected for members who are not male; isMan true picks the
                    // experience level picture, and anything else picks the charm one.
                    b.ivFirstSex.isSelected = !info.isMan
                    HeadwearLoader.loadLevelPic(
                        b.ivFirstLevel,
                        if (info.isMan == true) info.experLevelPic else info.charmLevelPic,
                    )
                    // The total is truncated to Int before formatting.
                    b.tvFirstDistance.text = StringFormatUtils.formatCount(info.total.toInt())
                }

                1 -> {
                    b.groupSecond.isGone = info == null
                    info ?: return
                    GlideImageLoader.loadImageWithDefaults(
                        b.ivSecondAvatar, info.avatar, true, 0, 4,
                    )
                    b.tvSecondNick.text = info.nick
                    b.tvSecondDistance.text = StringFormatUtils.formatCount(info.total.toInt())
                    b.ivSecondSex.isSelected = !info.isMan
                    HeadwearLoader.loadLevelPic(
                        b.ivSecondLevel,
                        if (info.isMan == true) info.experLevelPic else info.charmLevelPic,
                    )
                }

                2 -> {
                    b.groupThree.isGone = info == null
                    info ?: return
                    GlideImageLoader.loadImageWithDefaults(
                        b.ivThreeAvatar, info.avatar, true, 0, 4,
                    )
                    b.tvThreeNick.text = info.nick
                    b.tvThreeDistance.text = StringFormatUtils.formatCount(info.total.toInt())
                    b.ivThreeSex.isSelected = !info.isMan
                    HeadwearLoader.loadLevelPic(
                        b.ivThreeLevel,
                        if (info.isMan == true) info.experLevelPic else info.charmLevelPic,
                    )
                }
            }
        }

        bindRankItem(0, podium.getOrNull(0))
        bindRankItem(1, podium.getOrNull(1))
        bindRankItem(2, podium.getOrNull(2))
        rankAdapter.setNewData(rest.toMutableList())
        // Load more stays on only when the page came back full, with 20 or more entries.
        rankAdapter.setEnableLoadMore(fullList.size >= 20)
        binding?.srlBaseRefresh?.isRefreshing = false
    }

    /**
     * 请求排行榜数据
     */
    private fun requestRankPage(page: Int) {
        isLoading = true
        val callback = object : OnRetrofitCallback<MultiShowRankInfo>() {
            override fun onSuccess(data: MultiShowRankInfo?, message: String) {
                showRankList(data?.list)
                isLoading = false
            }

            override fun onFail(code: Int, msg: String) {
                // On failure only the spinner stops; the previous list stays as it was.
                binding?.srlBaseRefresh?.isRefreshing = false
                isLoading = false
            }
        }

        val params = model.getDefaultParams()
        // AvRoomDataManager adds its link-mode room id to the same params map before the paging
        // and roomId keys are put.
        AvRoomDataManager.get().putMsRoomIdForLinkMode(params)
        params.put("pageNum", page.toString())
        // This must match the threshold of 20 that showRankList uses to decide load more.
        params.put("pageSize", 20.toString())
        params.put("roomId", RoomApiClient.getCurrentRoomInfo()?.roomId.toString())
        RoomApiClient.getRoomService()
            .getMultiShowRank(
                params,
            ).enqueue(callback)
    }
    // ========== 业务方法 ==========

    /**
     * 显示排行榜说明弹窗
     */
    private fun showRuleDialog(content: String?) {
        // A null explanation is shown as empty text.
        val roomLogger = ExplainDialog(
            getString(R.string.rule),
            content ?: "",
            false
        )
        roomLogger.show(parentFragmentManager, "ExplainDialog")
    }

    /**
     * Once the binding is null, a late network callback or tap finds no views and leaves them
     * alone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 置空 binding 引用
        binding = null
    }

}
