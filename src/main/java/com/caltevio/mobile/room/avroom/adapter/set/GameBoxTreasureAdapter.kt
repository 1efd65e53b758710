/*
 * Binds GameBoxRecordInfo.receiveData rows of a game-box record: avatar, name, and an amount cell
 * that shows either the amount with a trailing coin icon or an inactive label.
 */
package com.caltevio.mobile.room.avroom.adapter.set

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.GameBoxRecordInfo
import unnamed.GlideImageLoader
import unnamed.ViewUtils
import unnamed.ScreenMetricsUtil

class GameBoxTreasureAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, data: Any?) {
        val user = data as GameBoxRecordInfo.receiveData? ?: return
        GlideImageLoader.loadImageNormalPriority(
            helper.getView<ImageView>(R.id.iv_avatar),
            user.avatar,
            0,
            6
        )
        helper.setText(R.id.tv_nick, user.name)
        // A positive amount, e.g. 250, shows "250" followed by the coin; zero or a negative amount
        // falls to the label.
        if (user.amount > 0) {
            val field = (helper.getView<TextView>(R.id.tv_amount))
            // The coin stands after the amount, 16dp square.
            ContextCompat.getDrawable(field.context, R.drawable.ic_icon_coin)?.let { coin ->
                val size = ScreenMetricsUtil.dpToPx(field.context, 16f)
                coin.setBounds(0, 0, size, size)
                field.setCompoundDrawablesRelative(null, null, coin, null)
            }
            helper.setText(R.id.tv_amount, user.amount.toString())
        } else {
            val role = (helper.getView<AppCompatTextView>(R.id.tv_amount))
            // Drawables are cleared here because a recycled view may still carry the coin set
            // while it showed a positive row.
            role.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            helper.setText(R.id.tv_amount, ViewUtils.getString(R.string.inactived))
        }
    }
}
