/*
 * Binds one scheduled show in a preview list: cover, host avatar and name, start time, title,
 * subscriber count, and an action button. The button style is chosen by checking living first,
 * then subscribeState, then falling back to the book style. A show that is both live and
 * subscribed therefore shows the live style. The adapter only sets up the views; taps on the
 * action area are left to whoever listens for child clicks.
 */
package com.caltevio.mobile.ui.message.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.home.TrailerItemInfo
import unnamed.ColorUtils
import unnamed.GlideImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MultiShowPreviewAdapter(layoutResId: Int, data: MutableList<TrailerItemInfo>?) :
    BaseQuickAdapter<TrailerItemInfo, BaseViewHolder>(layoutResId, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: TrailerItemInfo?) {
        if (item == null) return
        // This is registered on every bind so taps on the action area reach the host's child-click
        // listener.
        helper.addOnClickListener(R.id.layoutAction)
        val context = helper.itemView.context

        // load cover image
        GlideImageLoader.loadImageWithCurrentDrawable(
            helper.getView<ImageView>(R.id.ivCover),
            item.trailerCover
        )

        // load avatar
        GlideImageLoader.loadImageWithCurrentDrawable(
            helper.getView<ImageView>(R.id.ivAvatar),
            item.userInfo?.avatar
        )
        // A startTime of 0 or less leaves the time blank. Otherwise the value is read as epoch
        // milliseconds and shown as MM/dd HH:mm.
        val startTimeText = if (item.startTime <= 0) {
            ""
        } else {
            // SimpleDateFormat uses the device's default time zone, so the same startTime can show
            // different clock times on devices in different zones.
            val formatter = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
            formatter.format(Date(item.startTime))
        }

        // time
        helper.setText(R.id.tvStartTime, startTimeText)

        // room name
        helper.setText(R.id.tvRoomTitle, item.trailerTitle)

        // anchor name
        helper.setText(R.id.tvAnchorName, item.userInfo?.nick ?: "")

        // number of subscribers
        helper.setText(R.id.tvOnlineNum, "${item.subscribedNum}")

        val tvAction = helper.getView<AppCompatTextView>(R.id.tvAction)
        val layoutAction = helper.getView<ViewGroup>(R.id.layoutAction)
        val svgaLive = helper.getView<SVGAImageView>(R.id.svgaLive)
        // Every branch sets visibility, background, text color and label, because a recycled row
        // keeps whatever an earlier item set on it.
        if (item.living) {
            svgaLive.visibility = View.VISIBLE
            svgaLive.l()
            svgaLive.i()
            layoutAction.setBackgroundResource(R.drawable.bg_multi_show_btn_living)
            tvAction.setTextColor(ColorUtils.getColor(context, R.color.white))
            tvAction.text = context.getString(R.string.msg_multi_show_action_living)
        } else if (item.subscribeState) {
            svgaLive.l()
            svgaLive.visibility = View.GONE
            layoutAction.setBackgroundResource(R.drawable.bg_multi_show_btn_reserved)
            tvAction.setTextColor(ColorUtils.getColor(context, R.color.color_b4b4b4))
            tvAction.text = context.getString(R.string.msg_multi_show_action_booked)
        } else {
            svgaLive.l()
            svgaLive.visibility = View.GONE
            layoutAction.setBackgroundResource(R.drawable.bg_multi_show_btn_reserve)
            tvAction.setTextColor(ColorUtils.getColor(context, R.color.white))
            tvAction.text = context.getString(R.string.msg_multi_show_action_book)
        }
    }
}
