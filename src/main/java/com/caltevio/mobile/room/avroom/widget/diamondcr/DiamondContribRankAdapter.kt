/*
 * Binds diamond-rain winners into rank rows. The row's adapter position picks the rank badge and
 * the background, and the winner supplies the avatar, nickname, luck mark and amount. Avatar and
 * nickname views hide when their value is blank, so rows stay compact.
 */
package com.caltevio.mobile.room.avroom.widget.diamondcr

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainWinner
import unnamed.GlideImageLoader

class DiamondContribRankAdapter(layoutResId: Int) : BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId) {

    companion object {
        private val rankIcons = intArrayOf(
            R.drawable.ic_dialog_dcr_text1,
            R.drawable.ic_dialog_dcr_text2,
            R.drawable.ic_dialog_dcr_text3,
            R.drawable.ic_dialog_dcr_text4,
            R.drawable.ic_dialog_dcr_text5,
        )
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item returns before any view is touched.
        val winner = item as DiamondRainWinner? ?: return
        val position = helper.adapterPosition
        // Clamps the badge index so positions past 4 reuse the fifth badge and NO_POSITION (-1)
        // uses the first, which keeps the array read in bounds.
        val validPosition = position.coerceIn(0, 4)

        helper.itemView.setBackgroundResource(
            if (position == 0) {
                R.drawable.ic_dialog_dcr_item_bg_top1   // 第 1 名使用专属背景
            } else {
                R.drawable.ic_dialog_dcr_item_bg
            }
        )

        helper.setImageResource(R.id.iv_rank, rankIcons[validPosition])

        // 头像：先 cancelLoad，再按是否有头像决定显示
        val iv = helper.getView<ImageView>(R.id.iv_avatar)
        // Cancelling the pending load on a recycled holder keeps a previous winner's avatar from
        // arriving in this row.
        GlideImageLoader.cancelLoad(iv)
        if (winner.avatar.isNullOrBlank()) {
            iv.visibility = View.GONE
        } else {
            iv.visibility = View.VISIBLE
            GlideImageLoader.loadImageWithDefaults(iv, winner.avatar, true)
        }

        // 昵称：为空即隐藏
        val tvNick = helper.getView<TextView>(R.id.tv_nick)
        if (winner.nickname.isNullOrBlank()) {
            tvNick.text = ""
            tvNick.visibility = View.GONE
        } else {
            tvNick.text = winner.nickname
            tvNick.visibility = View.VISIBLE
        }

        // 幸运标识：仅 luckiest 时显示
        val ivLuck = helper.getView<ImageView>(R.id.iv_luck)
        if (winner.luckiest) {
            ivLuck.visibility = View.VISIBLE
        } else {
            ivLuck.visibility = View.GONE
        }

        // The amount is written as a plain decimal string.
        helper.setText(R.id.tv_diamond_count, winner.amount.toString())
            .setGone(R.id.tv_diamond_count, true)
            .setGone(R.id.iv_diamond, true)
    }
}
