/*
 * Displays a CP notice chat message as a centered item with no avatar or bubble, filled from a
 * CPNoticeAttachment. inflateContentView looks up the views once and attaches the click handler.
 * bindContentView fills in the gift image, name and price for each bound message. It also shows
 * either the send button or the success label, depending on isCpSuc. Tapping send posts a
 * GiftDialogEvent through FlowContext.
 */
package com.caltevio.mobile.holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.GiftDialogEvent
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.im.custom.bean.CPNoticeAttachment
import unnamed.GlideImageLoader

class MsgViewHolderCPNotice(adapter: BaseMultiItemFetchLoadAdapter<*, *>?)
    : MsgViewHolderBase(adapter) {

    var ivCpGift: AppCompatImageView? = null
    var tvCpGiftName: AppCompatTextView? = null
    var tvCpGiftPrice: AppCompatTextView? = null
    var tvCpSendGift: AppCompatTextView? = null
    var tvCpSendGiftSuc: AppCompatTextView? = null


    override fun getContentResId() = R.layout.layout_msg_view_holder_cp

    override fun inflateContentView() {
        ivCpGift = findViewById(R.id.ivCpGift) as AppCompatImageView?
        tvCpGiftName = findViewById(R.id.tvCpGiftName) as AppCompatTextView?
        tvCpGiftPrice = findViewById(R.id.tvCpGiftPrice) as AppCompatTextView?
        tvCpSendGift = findViewById(R.id.tvCpSendGift) as AppCompatTextView?
        tvCpSendGiftSuc = findViewById(R.id.tvCpSendGiftSuc) as AppCompatTextView?
        tvCpSendGift?.clickSkip {
            // message is read when the click happens, so the handler uses whichever message the
            // holder is bound to at that moment; other attachment types are ignored.
            val attachment = (message.attachment as? CPNoticeAttachment) ?: return@clickSkip
            val giftDialogEvent = GiftDialogEvent()
            giftDialogEvent.giftId = attachment.giftId
            giftDialogEvent.giftType = attachment.giftType
            // sessionId is parsed as a Long, and toLong throws NumberFormatException for a
            // non-numeric id.
            giftDialogEvent.targetId = message.sessionId.toLong()
            FlowContext.send("KEY_SEED_GIFT_REJECTED", giftDialogEvent)
        }
    }

    override fun isMiddleItem() = true

    override fun isShowHeadImage() = false

    override fun isShowBubble() = false

    override fun bindContentView() {
        val attachment = (message.attachment as? CPNoticeAttachment)
        // If the attachment is missing or of another type, a null URL is passed to the loader.
        ivCpGift?.let { GlideImageLoader.loadImageWithCurrentDrawable(it, attachment?.giftUrl) }
        tvCpGiftName?.text = attachment?.giftName ?: ""
        // A missing price shows as "0".
        tvCpGiftPrice?.text = "${attachment?.giftPrice ?: 0}"
        // A null isCpSuc counts as false, so the send button is shown.
        if (attachment?.isCpSuc == true) {
            tvCpSendGift?.visibility = View.GONE
            tvCpSendGiftSuc?.visibility = View.VISIBLE
        } else {
            tvCpSendGift?.visibility = View.VISIBLE
            tvCpSendGiftSuc?.visibility = View.GONE
        }
    }


}
