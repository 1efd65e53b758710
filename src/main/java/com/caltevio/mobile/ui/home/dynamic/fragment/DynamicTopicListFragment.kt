/*
 * Shows the posts of one topic, requested through getDynamicTopicDetail with the topicType and
 * topicId read from the arguments and the base's currentPage. Pull to refresh is off, so the first
 * load comes from loadData. Loaded pages go to handleLoadResult unfiltered. Taps open the detail
 * page with this row's position, topicType and the flag true, and the Topic-suffixed IDynamicCore
 * events with a matching topicType then patch or remove that row.
 */
package com.caltevio.mobile.ui.home.dynamic.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.NimUIKit
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity
import com.caltevio.mobile.ui.home.dynamic.adapter.DynamicListAdapter
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.dynamic.DynamicItemInfo

import unnamed.CollectionHelper
import unnamed.CoreEvent
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView
import unnamed.IDynamicCore

/**
 * 话题列表及话题详情二级页面
 *
 */

@CreatePresenter(DynamicPresenter::class)
class DynamicTopicListFragment :
    BaseMvpListFragment<DynamicListAdapter, DynamicMvpView, DynamicPresenter>(), DynamicMvpView,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Topic type, 0 unless set by the arguments; incoming Topic events are filtered on it.
     */
    private var topicType = 0
    /**
     * Topic whose posts are listed, 0 without arguments.
     */
    private var topicId: Long = 0L

    override fun onDynamicItemChanged(
        position: Int,
        dynamicItemInfo: DynamicItemInfo,
    ) {
        (adapter as? DynamicListAdapter)?.refreshItemAt(position, dynamicItemInfo)
    }

    override fun createAdapter() = DynamicListAdapter()

    /**
     * Pull to refresh is disabled for this page.
     */
    override fun enableRefresh(): Boolean = false

    override fun fetchData() {
        mvpPresenter.getDynamicTopicDetail(topicType, currentPage, topicId)
    }

    /**
     * Unlike the main feed, no deleted-post filter is applied; a null list is passed straight to
     * handleLoadResult.
     */
    override fun onRecommendListLoaded(recommendInfoList: List<*>?) {
        val dynamicItemInfoList = recommendInfoList as MutableList<DynamicItemInfo>?
        handleLoadResult(
            getString(R.string.s_no_other_moment_yet),
            R.mipmap.ic_dynamic_holder_no_data,
            dynamicItemInfoList
        )
    }

    override fun loadData() {
        // Shows the loading state, then requests the current page.
        showLoading()
        mvpPresenter.getDynamicTopicDetail(topicType, currentPage, topicId)
    }

    override fun bindListeners() {
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
    }

    override fun onInitViews() {
        val arguments = arguments
        // Without arguments both values stay 0.
        if (null != arguments) {
            topicType = arguments.getInt("TOPIC_TYPE", 0)
            topicId = arguments.getLong("TOPIC_ID", 0L)
        }
        // No auto refresh: the first load comes from loadData (the base's initiate -> initData).
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onAddCommentTopic(dynamicItemInfo: DynamicItemInfo, position: Int, topicType: Int) {
        // Only an event for this topic type replaces the row at the given position.
        if (this.topicType == topicType) {
            adapter?.setData(position, dynamicItemInfo)
        }
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onAddFansTopic(dynamicItemInfo: DynamicItemInfo, position: Int, topicType: Int) {
        if (this.topicType == topicType) {
            (adapter as? DynamicListAdapter)?.updateItemAt(position, dynamicItemInfo)
        }
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onDynamicPublishTopic() {
        // A new post reloads page 1, but only while this page is visible.
        if (isVisible) {
            currentPage = 1
            mvpPresenter.getDynamicTopicDetail(topicType, currentPage, topicId)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dynamicListAdapter = this.adapter as? DynamicListAdapter ?: return
        if (!CollectionHelper.isNotEmpty(dynamicListAdapter.data)) return

        val data = dynamicListAdapter.data[position] as DynamicItemInfo
        // The position indexes straight into the adapter data.
        when (view.id) {
            R.id.rb_like -> {
                // Shows the like on the row before the request is sent.
                dynamicListAdapter.toggleLike(data.id)
                val id = data.id
                mvpPresenter.userCommentLike(id.toLong())
            }
            R.id.tv_attention -> {
                mvpPresenter.thumbSupSave(position, data)
            }
            R.id.iv_user_head, R.id.dov_view, R.id.tv_name -> { // the avatar is tapped on its holder, dov_view
                UserInfoActivity.start(requireActivity(), data.uid)
            }
            R.id.tv_msg -> {
                // Opens a one-to-one chat with the post's author, using the uid as a string.
                NimUIKit.startP2PSession(requireContext(), data.uid.toString())
            }
            R.id.tv_content -> {
                // The 0 opens the detail page without the comment keyboard.
                DynamicDetailActivity.start(
                    requireActivity(),
                    data.id,
                    data.uid,
                    0,
                    position,
                    topicType,
                    true,
                )
            }
            R.id.tv_comment -> {
                // The 1 opens the detail page with the comment keyboard.
                DynamicDetailActivity.start(
                    requireActivity(),
                    data.id,
                    data.uid,
                    1,
                    position,
                    topicType,
                    true,
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dynamicListAdapter = this.adapter as? DynamicListAdapter ?: return
        // Same guard and detail launch as a tap on the content.
        if (!CollectionHelper.isNotEmpty(dynamicListAdapter.data)) return
        val dynamicItemInfo = dynamicListAdapter.data[position] as DynamicItemInfo
        DynamicDetailActivity.start(
            requireActivity(),
            dynamicItemInfo.id,
            dynamicItemInfo.uid,
            0,
            position,
            topicType,
            true,
        )
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onPriseTopic(dynamicItemInfo: DynamicItemInfo, position: Int, topicType: Int) {
        // Applies a like change from the detail page to the same row for this topic type.
        if (this.topicType == topicType) {
            (adapter as? DynamicListAdapter)?.updateItemAt(position, dynamicItemInfo)
        }
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onRemoveDynamicTopic(dynamicId: Long, position: Int, type: Int) {
        // Removes the post by its id when the event matches this topic type.
        if (this.topicType == type) {
            (adapter as? DynamicListAdapter)?.removeItemById(position, dynamicId)
        }
    }
}
