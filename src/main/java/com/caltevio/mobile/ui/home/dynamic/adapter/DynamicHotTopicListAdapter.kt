/*
 * Shows topic titles in the hot-topic grid that DynamicListAdapter nests in its topic rows; each
 * item must be a DynamicTopicInfo or null, and a null leaves the row unchanged.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo

class DynamicHotTopicListAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        val bean = item as DynamicTopicInfo?
        if (bean != null) {
            helper.setText(R.id.tv_topic_title, bean.title)
        }
    }
}
