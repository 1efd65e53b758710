/*
 * Binds topic titles into rows and highlights the row whose id matches selectedTopicId, which the
 * owner sets before refreshing the list.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo

class DynamicTopicSelectAdapter : BaseQuickAdapter<DynamicTopicInfo, BaseViewHolder> {
    @JvmField
    var selectedTopicId: Long = 0

    constructor(layoutResId: Int) : super(layoutResId)

    public override fun convert(helper: BaseViewHolder, item: DynamicTopicInfo?) {
        item?.let {
            val tv = helper.getView<TextView>(R.id.tv_topic)
            val id = item!!.id
            // Zero means nothing is chosen, so a topic whose id is 0 is never highlighted.
            tv.isSelected = selectedTopicId != 0L && selectedTopicId == id
            tv.text = item!!.title
        }
    }
}
