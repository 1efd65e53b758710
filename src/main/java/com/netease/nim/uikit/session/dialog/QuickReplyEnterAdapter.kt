/*
 * Adapter for the quick-reply list: each QuickReplyInfo becomes an item_rv_quick_reply_enter row
 * whose tvQuickReply view shows the entry's msg.
 */
package com.netease.nim.uikit.session.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.netease.nim.uikit.R
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo

class QuickReplyEnterAdapter:
    BaseQuickAdapter<QuickReplyInfo, BaseViewHolder>(R.layout.item_rv_quick_reply_enter) {
    public override fun convert(helper: BaseViewHolder, item: QuickReplyInfo?) {
        // A null item leaves the row's earlier text unchanged.
        item?.let {
            helper.getView<DrawableTextView>(R.id.tvQuickReply).text = it.msg
        }
    }
}
