/*
 * Shows a shared web-activity card in a chat list. Views are found once in inflateContentView.
 * Each bindContentView then loads the cover, colours the action label by message direction and
 * makes a card tap open the attachment's page in the in-app web view.
 */
package com.caltevio.mobile.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.im.custom.bean.ShareWebActivityAttachment

import unnamed.GlideImageLoader

class MsgViewHolderShareWebActivity(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {

    private var ivCover: ImageView? = null
    private var tvAction: AppCompatTextView? = null
    private var bg: View? = null

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_share_web_activity
    }

    override fun inflateContentView() {
        ivCover = findViewById(R.id.iv_cover)
        tvAction = findViewById(R.id.tv_action)
        bg = findViewById(R.id.ll_bg)
    }

    override fun bindContentView() {
        // This is a hard cast, so a message whose attachment is not a ShareWebActivityAttachment
        // throws here instead of binding an empty card.
        val attachment = message.attachment as ShareWebActivityAttachment
        tvAction?.text = "${getString(R.string.im_click_see)} >"
        if (isReceivedMessage) {
            val color = getColor(R.color.color_5597FB)
            tvAction?.setTextColor(color)
        } else {
            tvAction?.setTextColor(Color.WHITE)
        }
        ivCover?.let { GlideImageLoader.loadImageWithFade(it, attachment.imgUrl) }
        // The listener captures this bind's attachment and each rebind replaces it, so a recycled
        // holder opens the current message's page; a null or blank showUrl makes the tap do
        // nothing.
        bg?.setOnClickListener {
            if (!attachment.showUrl.isNullOrBlank())
                CommonWebViewActivity.start(context, attachment.showUrl)
        }
    }
}
