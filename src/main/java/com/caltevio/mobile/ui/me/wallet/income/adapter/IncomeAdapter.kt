/*
 * Fills one income row: gift income shows the gift picture, and call income shows a video-call
 * icon and a duration. For money sent to someone or withdrawn, it then swaps the icon for the
 * other user's avatar and the labels for their nickname and time. The sign prefix is worked out
 * once and used by both branches. Every path gives both tv_time and tv_time1 an explicit
 * visibility, so a recycled row never keeps the layout of the row it showed before.
 */
package com.caltevio.mobile.ui.me.wallet.income.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.bills.adapter.BillBaseAdapter
import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import unnamed.GlideImageLoader
import unnamed.TimeUtils
import unnamed.ViewUtils

class IncomeAdapter(val displayMode: Int) :
    BillBaseAdapter<IncomeInfo>(R.layout.fragment_list_income_item) {
    override fun bindBillInfo(holder: BaseViewHolder, item: BaseBillInfo) {
        val info = item as IncomeInfo
        // A send or withdrawal always gets "-". Otherwise a negative amount gets no prefix because
        // its own minus sign already shows, so -30 shows "-30" and 30 shows "+30".
        val symbol = if (info.isSendToOther || info.isSendToSelf || info.isWithdraw) "-" else {
            if (info.diamondNum < 0) "" else "+"
        }

        // Display mode 1 sends every row to the call branch, whatever its icon.
        if (info.iconResId == 0 && displayMode != 1) {
            //礼物
            val imageView = holder.getView<ImageView>(R.id.img_avatar)
            GlideImageLoader.loadImageWithCurrentDrawable(imageView, info.giftPic)
            holder.setText(R.id.tv_gold, "${symbol}${info.diamondNum}")
                .setText(R.id.tv_name, info.giftName)
                .setText(
                    R.id.tv_time,
                    TimeUtils.formatDate(info.recordTime, "HH:mm:ss")
                )
        } else{
            //1v1收益
            val duration = info.giftNum
            val imageView = holder.getView<ImageView>(R.id.img_avatar)
            imageView.setImageResource(R.drawable.icon_video_call)
            // giftNum is read as the call's duration; tv_time gets a fixed label and tv_time1 the
            // formatted duration.
            holder.setText(R.id.tv_gold, "${symbol}${info.diamondNum}")
                    .setText(R.id.tv_name, info.giftName)
                    .setText(R.id.tv_time, ViewUtils.getString(R.string.call_time))
                    .setText(R.id.tv_time1, TimeUtils.formatDuration(duration))
                    .setVisible(R.id.tv_time1, true)
        }
        val sendOrWithdrawInfo =
            if (info.isSendToOther || info.isWithdraw) info else null

        sendOrWithdrawInfo?.let {
            val imageView = holder.getView<ImageView>(R.id.img_avatar)
            // Overrides the image set in either branch above; tv_time now shows the target's
            // nickname and tv_time1 the record time.
            GlideImageLoader.loadImageWithDefaults(imageView, info.targetAvatar, true, 0, 4)
            holder.setVisible(R.id.tv_time1, true)
                .setVisible(R.id.tv_time, true)
                .setText(R.id.tv_time, ViewUtils.getStringFormat(R.string.target_nick, it.targetNick))
                .setText(
                    R.id.tv_time1,
                    TimeUtils.formatDate(info.recordTime, "HH:mm:ss")
                )
        } ?: run {
            // Money sent to oneself has no target, so the time moves to tv_time1 and tv_time is
            // hidden.
            if (info.isSendToSelf) {
                holder.setText(
                    R.id.tv_time1,
                    TimeUtils.formatDate(info.recordTime, "HH:mm:ss")
                )
                holder.setVisible(R.id.tv_time1, true)
                holder.getView<View>(R.id.tv_time).visibility = View.GONE
            } else {
                // Call rows keep tv_time1 visible because the call branch has just filled it with
                // the duration.
                if (info.iconResId == 0 && displayMode != 1) holder.setVisible(R.id.tv_time1, false)
                holder.getView<View>(R.id.tv_time).visibility = View.VISIBLE
            }
        }
    }
}
