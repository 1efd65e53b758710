/*
 * Shows ranked topic rows whose background depends on list position: positions 0, 1 and 2 get the
 * first, second and third images, and every later row gets the first again.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo

class DynamicTopicListAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val bean = item as DynamicTopicInfo?
        if (bean != null) {
            @DrawableRes var bgRes: Int = R.mipmap.ic_dynamic_item_bg_first
            // An unplaced holder (position -1) also falls through to the first background.
            when (helper.adapterPosition) {
                0 -> {
                    bgRes = R.mipmap.ic_dynamic_item_bg_first
                }

                1 -> {
                    bgRes = R.mipmap.ic_dynamic_item_bg_second
                }

                2 -> {
                    bgRes = R.mipmap.ic_dynamic_item_bg_third
                }

                else -> {
                    bgRes = R.mipmap.ic_dynamic_item_bg_first
                }
            }
            helper.setBackgroundRes(R.id.root_view, bgRes)
            helper.setText(R.id.tv_topic_title, bean.title)
                .setText(
                    R.id.tv_topic_count, mContext.getString(
                        R.string.s_s_user_participated,
                        bean.hot.toString() + ""
                    )
                )
        }
    }
}
