/*
 * Binds paid-message history rows of a multi-type list. An unavailable or expired message gets the
 * expired backgrounds, a fixed expired picture and the expired badge. An available message loads
 * its resource picture and shows at most one of two tip labels, chosen by unlockRateTipType. Every
 * row then shows the send count, unlock count and unlock rate, the comment or a fallback, the gift
 * price and icon, and a video mark for msgType 2. deleteMode, set by the owner, turns on the
 * per-row delete check and takes effect on the next bind.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo
import com.pelridor.xchat_core.gift.GiftInfo
import unnamed.GlideImageLoader
import unnamed.ViewUtils

class PaidMessageAutoAdapter(dataList: List<PaidMsgHistoryInfo>?) : BaseMultiItemQuickAdapter<PaidMsgHistoryInfo, BaseViewHolder>(
    dataList
) {
    /**
     * 1 shows the delete check on each row with its hasDeleteCheck state; any other value hides
     * it.
     */
    @JvmField
    var deleteMode = 0

    public override fun convert(holder: BaseViewHolder, item: PaidMsgHistoryInfo?) {
        item?.let {
            val paidMsgInfo = item

            // These locals copy fields that are read further down. item is non-null inside this
            // let, so the inner let always fills them.
            var unlockUidCount: Int? = 0;
            var msgType: Int? = 0
            var tempTxt: String? = null
            var giftInfo: GiftInfo? = null
            paidMsgInfo?.let {
                unlockUidCount = it.unlockUidCount
                msgType = it.msgType
                tempTxt = it.commentMsg
                giftInfo = it.gift
            }
            if (paidMsgInfo != null && (paidMsgInfo.unavailable || paidMsgInfo.expired)) {
                // 不可用或已过期
                holder.setBackgroundRes(R.id.clPaiMsgHistory, R.drawable.shape_shape_paid_message_item_expire)
                holder.setBackgroundRes(
                    R.id.ivPaidMsgAutoSelect,
                    R.drawable.shape_shape_paid_message_item_expire_select
                )

                holder.getView<AppCompatImageView>(R.id.ivPaidMsgPic)?.run {
                    GlideImageLoader.loadResourceTarget(
                        this,
                        R.mipmap.ic_paid_msg_pic_expired
                    )
                }
                // In this holder, setGone's flag means shown: true makes the view visible and
                // false collapses it to GONE.
                holder.setGone(R.id.ivPaidMsgExpired, true)
                holder.setGone(R.id.dtvNeedsOptimization, false)
                holder.setGone(R.id.dtvDeactivated, false)

            } else {
                // 可用
                holder.setBackgroundRes(R.id.clPaiMsgHistory, R.drawable.shape_paid_message_item_normal)
                holder.setBackgroundRes(
                    R.id.ivPaidMsgAutoSelect,
                    R.drawable.shape_paid_message_item_select
                )

                holder.getView<AppCompatImageView>(R.id.ivPaidMsgPic)?.run {
                    GlideImageLoader.loadRoundedImage(
                        this,
                        paidMsgInfo?.let { paidMsgInfo.resourceUrl },
                        R.dimen.dp_6,
                        R.drawable.avatar_default
                    )
                }
                holder.setGone(R.id.ivPaidMsgExpired, false)

                // Tip type 1 shows the needs-optimization label, 2 shows the deactivated label,
                // and anything else, null included, shows neither.
                when (paidMsgInfo?.let { paidMsgInfo.unlockRateTipType }) {
                    1 -> {
                        holder.setGone(R.id.dtvNeedsOptimization, true)
                        holder.setGone(R.id.dtvDeactivated, false)
                    }
                    2 -> {
                        holder.setGone(R.id.dtvNeedsOptimization, false)
                        holder.setGone(R.id.dtvDeactivated, true)
                    }
                    else -> {
                        holder.setGone(R.id.dtvNeedsOptimization, false)
                        holder.setGone(R.id.dtvDeactivated, false)
                    }
                }
            }

            holder.setText(R.id.tvPaidMsgSend, "Sent：" + paidMsgInfo?.let {
                it.sendUidCount.toString() + ""
            })
            holder.setText(R.id.tvPaidMsgSendUnlock, "Unlocked：$unlockUidCount")
            // unlockRate is a fraction, so 0.256 becomes "25.60%"; the default locale picks the
            // decimal separator.
            val str = String.format("%.2f%%", paidMsgInfo?.unlockRate?.times(100.0))
            holder.setText(R.id.tvPaidMsgSendUnlockRate, "Unlock Rate：$str")
            // The auto-select marker is shown only for the message flagged as selected.
            holder.setGone(R.id.ivPaidMsgAutoSelect, paidMsgInfo.selected)

            holder.setText(
                R.id.tvPaidMsgAutoTxt,
                if (!tempTxt.isNullOrEmpty()) {
                    tempTxt
                } else {
                    ViewUtils.getString(R.string.no_message_entered)
                }
            )
            holder.setText(R.id.tvPaidMsgGiftGold, (giftInfo?.goldPrice ?: 0).toString())
            holder.getView<AppCompatImageView>(R.id.ivPaidMsgGift)?.run {
                GlideImageLoader.loadImageWithCurrentDrawable(
                    this,
                    giftInfo?.let { giftInfo!!.giftUrl })
            }
            // Only msgType 2 shows the video mark.
            holder.setGone(R.id.ivPaidMsgVideo, msgType == 2)

            if (deleteMode == 1) {
                holder.setGone(R.id.ivPaidMsgDelete, true)
                holder.getView<AppCompatImageView>(R.id.ivPaidMsgDelete).isSelected = paidMsgInfo.hasDeleteCheck
            } else {
                holder.setGone(R.id.ivPaidMsgDelete, false)
            }

            // Taps on the delete check, the picture and both tip labels reach the adapter's
            // child-click listener.
            holder.addOnClickListener(
                R.id.ivPaidMsgDelete,
                R.id.ivPaidMsgPic,
                R.id.dtvDeactivated,
                R.id.dtvNeedsOptimization
            )

        }
    }
}
