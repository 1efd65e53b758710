/*
 * Lists every topic on one page, with load-more off. refreshData and loadMoreData both ask
 * DynamicPresenter.requestTopicList for the current page, and the answer reaches
 * onTopicListLoaded, which passes it to the base list handling. A tap on a row opens
 * DynamicTopicDetailActivity with that row's id and title.
 */
package com.caltevio.mobile.ui.home.dynamic.activity

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.ui.home.dynamic.adapter.DynamicTopicAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo
import unnamed.CollectionUtils
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView

@CreatePresenter(DynamicPresenter::class)
class DynamicTopicListActivity : BaseMvpListActivity<DynamicTopicAdapter, DynamicMvpView, DynamicPresenter>(), DynamicMvpView {

  companion object {
    @JvmField
    val NO_VALUE = 0
  }

  /**
   * Any list, null included, is handed on unchanged to onListDataLoaded.
   */
  override fun onTopicListLoaded(mediaList: ArrayList<*>?) {
    onListDataLoaded(mediaList)
  }

  override fun isLoadMoreEnabled(): Boolean {
    return false
  }

  override fun getTitleText(): String {
    return getString(R.string.s_all_topics)
  }

  override fun createAdapter(): BaseQuickAdapter<*, *> {
    // Rows pick a layout by item type: 0 uses the plain row and 1 the vote row.
    val adapter: BaseMultiItemQuickAdapter<DynamicTopicInfo, BaseViewHolder> = DynamicTopicAdapter(null)
    adapter.addItemType(0, R.layout.dynamic_topic_list_item)
    adapter.addItemType(1, R.layout.dynamic_topic_list_item_vote)
    return adapter
  }

  override fun initListeners() {
    (listAdapter as DynamicTopicAdapter).setOnItemClickListener(this)
  }

  override fun refreshData() {
    DynamicPresenter.requestTopicList(mvpPresenter, page)
  }

  override fun loadMoreData() {
    DynamicPresenter.requestTopicList(mvpPresenter, page)
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    // Clicks do nothing while the adapter is missing or holds no rows.
    if (listAdapter != null && CollectionUtils.isNotEmpty((listAdapter as DynamicTopicAdapter).data as List<*>)) {
      val dynamicTopicInfo = (listAdapter as DynamicTopicAdapter).getData()[position]
      if (dynamicTopicInfo != null) {
        val topicId = dynamicTopicInfo!!.getId()
        val topicTitle = dynamicTopicInfo!!.getTitle()
        val intent = Intent(this, DynamicTopicDetailActivity::class.java)
        intent.putExtra("TOPIC_TITLE", topicTitle)
        // The detail screen's onCreate requires extras, so both keys are always put.
        intent.putExtra("TOPIC_ID", topicId)
        startActivity(intent)
      }
    }
  }

  override fun showLoading(customRefreshView: View?) {
  }

}
