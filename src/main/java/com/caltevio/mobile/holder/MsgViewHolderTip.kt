/*
 * Displays a centred tip with a title and a description, drawn without a bubble, avatar or
 * timestamp.
 */
package com.caltevio.mobile.holder

import android.widget.TextView

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.caltevio.mobile.R
import com.pelridor.xchat_core.im.custom.bean.TipAttachment

class MsgViewHolderTip(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {

    private var title: TextView? = null
    private var content: TextView? = null

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_tip
    }

    override fun inflateContentView() {
        title = view.findViewById(R.id.tvTipTitle)
        content = view.findViewById(R.id.tvTipContent)
    }

    override fun bindContentView() {
        // This is a safe cast, so a missing attachment, an attachment of another type or a null
        // field sets an empty string, which also clears stale text left in a recycled holder.
        val attachment: TipAttachment? = message.attachment as? TipAttachment
        title?.text = attachment?.title ?: ""
        content?.text = attachment?.desc ?: ""
    }

    /**
     * These four overrides return constants, so every tip row is laid out the same way whoever
     * sent it.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    override fun isShowTime(): Boolean {
        return false
    }
}
