/*
 * Lets the user pick a topic and hands it back to the caller. readIntentExtras takes the current
 * TOPIC_ID, createAdapter passes it to the adapter, and a row tap returns RESULT_OK with that
 * row's TOPIC_ID and TOPIC_TITLE and closes the screen. Loading goes through
 * DynamicPresenter.requestTopicList for the current page, with load-more off.
 */
package com.caltevio.mobile.ui.home.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.ui.home.dynamic.adapter.DynamicTopicSelectAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import unnamed.CollectionUtils
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView

@CreatePresenter(DynamicPresenter::class)
class DynamicTopicSelectListActivity : BaseMvpListActivity<DynamicTopicSelectAdapter, DynamicMvpView, DynamicPresenter>(), DynamicMvpView {

  /**
   * Reaches the adapter only if readIntentExtras runs before createAdapter.
   */
  private var selectedTopicId: Long = 0

  override fun onTopicListLoaded(mediaList: ArrayList<*>?) {
    onListDataLoaded(mediaList)
  }

  override fun isLoadMoreEnabled(): Boolean {
    return false
  }

  override fun getTitleText(): String {
    return getString(R.string.s_choose_topic)
  }

  override fun createAdapter(): BaseQuickAdapter<*, *> {
    val adapter = DynamicTopicSelectAdapter(R.layout.dynamic_select_topic_list_item)
    adapter.selectedTopicId = selectedTopicId
    return adapter
  }

  override fun initListeners() {
    (listAdapter as DynamicTopicSelectAdapter).setOnItemClickListener(this)
  }

  override fun readIntentExtras(intent: Intent?) {
    if (intent != null) {
      // Stays 0 when the caller sends no TOPIC_ID, and also when the intent is null.
      selectedTopicId = intent.getLongExtra("TOPIC_ID", 0L)
    }
  }

  override fun refreshData() {
    DynamicPresenter.requestTopicList(mvpPresenter, page)
  }

  override fun loadMoreData() {
    DynamicPresenter.requestTopicList(mvpPresenter, page)
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    // Taps are ignored while the adapter is missing or has no rows.
    if (listAdapter != null && CollectionUtils.isNotEmpty((listAdapter as DynamicTopicSelectAdapter).data as List<*>)) {
      val dynamicTopicInfo = (listAdapter as DynamicTopicSelectAdapter).getData()[position]
      if (dynamicTopicInfo != null) {
        val data = Intent()
        data.putExtra("TOPIC_ID", dynamicTopicInfo!!.getId())
        data.putExtra("TOPIC_TITLE", dynamicTopicInfo!!.getTitle())
        // Leaving by the back button sets no result, so the caller gets RESULT_CANCELED and no
        // extras.
        setResult(Activity.RESULT_OK, data)
        finish()
      }
    }
  }

  override fun showLoading(customRefreshView: View?) {
  }
}
