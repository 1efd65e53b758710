/*
 * List adapter that renders each quick reply's text, with a delete control shown only in edit
 * mode.
 */
package com.netease.nim.uikit.session.dialog

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.R
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo

class QuickReplyAdapter : BaseQuickAdapter<QuickReplyInfo, BaseViewHolder>(R.layout.item_rv_quick_reply_list) {

    /**
     * Only read during binding, so a change takes effect only for rows rebound afterwards.
     */
    var isEditMode = false


    override fun convert(helper: BaseViewHolder, item: QuickReplyInfo?) {
        if (item != null) {
            helper.getView<AppCompatTextView>(R.id.tvReplyContent).text = item.msg

            helper.setGone(R.id.tvReplyDelete, isEditMode)
            // Delete taps go to the adapter's item-child click listener rather than to the row
            // click.
            helper.addOnClickListener(R.id.tvReplyDelete)
        }
    }
}
