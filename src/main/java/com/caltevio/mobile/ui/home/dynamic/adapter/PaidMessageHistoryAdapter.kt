/*
 * Binds paid-message history rows, choosing the expired or normal look only from unavailable. Each
 * row shows the comment or a fallback, the gift price and icon, and a video mark for msgType 2. A
 * send-to button appears only for available messages outside delete mode. deleteMode, set by the
 * owner, swaps that button for the per-row delete check.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo
import unnamed.GlideImageLoader
import unnamed.ViewUtils

class PaidMessageHistoryAdapter(layoutResId: Int) :
    BaseQuickAdapter<PaidMsgHistoryInfo, BaseViewHolder>(layoutResId) {

    /**
     * 1 shows each row's delete check and hides send-to; any other value hides the check and shows
     * send-to for available messages.
     */
    @JvmField
    var deleteMode = 0

    public override fun convert(holder: BaseViewHolder, item: PaidMsgHistoryInfo?) {
        item?.let {
            if (it.unavailable) {
                // 商品不可用
                holder.setBackgroundRes(R.id.clPaiMsgHistory, R.drawable.shape_shape_paid_message_item_expire)
                holder.getView<AppCompatImageView>(R.id.ivPaidMsgPic)?.run {
                    GlideImageLoader.loadResourceTarget(
                        this,
                        R.mipmap.ic_paid_msg_pic_expired
                    )
                }
                holder.setGone(R.id.ivPaidMsgExpired, true)
            } else {
                // 商品可用
                holder.setBackgroundRes(R.id.clPaiMsgHistory, R.drawable.shape_paid_message_item_normal)
                holder.getView<AppCompatImageView>(R.id.ivPaidMsgPic)?.run {
                    GlideImageLoader.loadRoundedImage(
                        this,
                        item?.let { item.resourceUrl },
                        R.dimen.dp_6,
                        R.drawable.nim_avatar_default
                    )
                }
                holder.setGone(R.id.ivPaidMsgExpired, false)
            }
            // A null or empty comment falls back to the no-message string.
            var tempTxt: String? = item.commentMsg
            holder.setText(
                R.id.tvPaidMsgAutoTxt,
                if (!tempTxt.isNullOrEmpty()) {
                    tempTxt
                } else {
                    ViewUtils.getString(R.string.no_message_entered)
                }
            )
            holder.setText(R.id.tvPaidMsgGiftGold, (item.gift?.goldPrice ?: 0).toString())
            holder.getView<AppCompatImageView>(R.id.ivPaidMsgGift)?.run {
                GlideImageLoader.loadImageWithCurrentDrawable(
                    this,
                    item.gift?.giftUrl
                )
            }
            // msgType 2 yields true; another value yields false; a null msgType skips the inner
            // run and the elvis turns it into false, hiding the mark.
            holder.setGone(
                R.id.ivPaidMsgVideo, item?.run {
                    item.msgType?.run {
                        (item.msgType == 2)
                    }
                } ?: false
            )

            if (deleteMode == 1) {
                holder.setGone(R.id.ivPaidMsgDelete, true)
                    .setGone(R.id.dtvPaidMsgSendTo, false)
                holder.getView<AppCompatImageView>(R.id.ivPaidMsgDelete).isSelected = item!!.hasDeleteCheck
            } else {
                holder.setGone(R.id.ivPaidMsgDelete, false)
                    .setGone(R.id.dtvPaidMsgSendTo, !item!!.unavailable)
            }

            // Taps on the delete check, send-to button and picture reach the adapter's child-click
            // listener.
            holder.addOnClickListener(
                R.id.ivPaidMsgDelete,
                R.id.dtvPaidMsgSendTo,
                R.id.ivPaidMsgPic
            )
        }
    }

}
