/*
 * Binds ranking list rows from RankingItemInfo. convert fills in the rank number, amount, nickname
 * (coloured by vip level), gender icon, avatar, headwear, and one level badge chosen by rankType.
 * The animated headwear in svga_wear is not set in convert. It is set in the window attach and
 * detach callbacks, which look the item up again by adapter position. Attach loads the decrypted
 * animation when headwearVggUrl is non-empty, and detach always repeats the plain load.
 */
package com.caltevio.mobile.ui.rank.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.bean.RankingItemInfo
import unnamed.ColorUtils
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.StringFormatUtils
import unnamed.SvgaLoader

/**
 * rankType is fixed per adapter and decides which level badge view convert updates: 1 updates the
 * charm badge, 2 updates the experience badge, and any other value updates neither.
 */
class RankingAdapter(@JvmField val rankType: Int) :
    BaseQuickAdapter<RankingItemInfo, BaseViewHolder>(R.layout.item_chat_ranking_list) {

    public override fun convert(helper: BaseViewHolder, item: RankingItemInfo?) {
        if (item != null) {
            // Vip levels 1 to 5 replace this default with fixed colours below; any other level, 0
            // included, keeps the resource colour.
            var textColor = ColorUtils.getColor(helper.itemView.context, R.color.common_level_default_text_color)
            // Ranks are one-based: adapter position 0 shows "1" and position 9 shows "10".
            helper.setText(R.id.ranking_number, (helper.adapterPosition + 1).toString())
            helper.setText(R.id.number, item.diamondSum)
            helper.setText(R.id.nickname, item.nick)
            when (item.vipLevel) {
                1 -> textColor = 0xFFB88357.toInt()
                2 -> textColor = 0xFF46BA65.toInt()
                3 -> textColor = 0xFF3229D6.toInt()
                4 -> textColor = 0xFF8728DA.toInt()
                5 -> textColor = 0xFFDB3801.toInt()
            }
            helper.setTextColor(R.id.nickname, textColor)
            (if (item.gender == 1)
                R.mipmap.ic_ranking_male else R.mipmap.ic_ranking_female
                    )
                .let { helper.setImageResource(R.id.gender, it) }

            val view = helper.getView(R.id.avatar) as ImageView
            GlideImageLoader.loadImageWithDefaults(view, item.avatar, true, 0, 4)
            HeadwearLoader.load(
                helper.getView<AppCompatImageView>(R.id.iv_headwear),
                item.headwear_url,
                StringFormatUtils.isValid(item.headwearVggUrl)
            )
            // The level badge shown depends on the ranking type
            when (rankType) {
                1 -> {
                    helper.getView<AppCompatImageView>(R.id.iv_charm_level).apply {
                        // An empty pic hides the badge and cancels any pending load, so a recycled
                        // row cannot later show the previous item's badge.
                        if (StringFormatUtils.isNotEmpty(item.charmLevelPic)) {
                            GlideImageLoader.loadImageWithCurrentDrawable(this, item.charmLevelPic)
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                            GlideImageLoader.cancelLoad(this)
                        }
                    }
                }
                2 -> {
                    helper.getView<AppCompatImageView>(R.id.iv_exper_level).apply {
                        if (StringFormatUtils.isNotEmpty(item.experLevelPic)) {
                            GlideImageLoader.loadImageWithCurrentDrawable(this, item.experLevelPic)
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                            GlideImageLoader.cancelLoad(this)
                        }
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be -1, or past the end of data after changes; the indices check
        // turns both cases into no item, so nothing is loaded.
        val position = holder.adapterPosition
        val item = data.takeIf { it.isNotEmpty() && position in it.indices }?.get(position)
        item?.let {
            val svga = holder.getView<SVGAImageView>(R.id.svga_wear)
            if (StringFormatUtils.isNotEmpty(it.headwearVggUrl)) {
                // A non-empty headwearVggUrl is decrypted with the fixed second argument and
                // loaded at 62dp square with true as the third argument; the else branch passes
                // the empty value unchanged with false and 12.
                SvgaLoader.loadWithSize(
                    svga, CryptoUtils.decrypt(it.headwearVggUrl, "MIIBIjANBgkqhkiG9w0B"),
                    true, DensityUtils.dpToPx(62.0f), DensityUtils.dpToPx(62.0f),
                    it.isCustomHeadwear, it.nick
                )
            } else {
                SvgaLoader.load(
                    svga, it.headwearVggUrl,
                    false, it.isCustomHeadwear, it.nick, 12
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        val item = data.takeIf { it.isNotEmpty() && position in it.indices }?.get(position)
        item?.let {
            val svga = holder.getView<SVGAImageView>(R.id.svga_wear)
            // This runs for every valid item whatever its url and makes the same call as the
            // empty-url branch on attach, so a row leaving the window is put back into that state.
            SvgaLoader.load(svga, it.headwearVggUrl, false, it.isCustomHeadwear, it.nick, 12)
        }
    }
}
