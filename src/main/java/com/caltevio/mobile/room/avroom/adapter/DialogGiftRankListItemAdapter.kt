/*
 * Binds the rows of a gift ranking list. convert fills each row with the nickname, coloured by VIP
 * level and optionally shimmering, plus the rank number, total, sex icon, avatar, level badge and
 * static headwear. The animated headwear in svga_wear is loaded separately, in the attach and
 * detach callbacks. Those callbacks act only on valid data rows of view type 0.
 */
package com.caltevio.mobile.room.avroom.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.view.ShimmerTextView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.rank.RankItemInfo
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.SvgaLoader
import unnamed.StringFormatUtils
import unnamed.ViewUtils

class DialogGiftRankListItemAdapter(layoutResId: Int) : BaseQuickAdapter<RankItemInfo, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: RankItemInfo?) {
        val s: RankItemInfo? = item
        // A null item leaves the recycled row exactly as it was last bound.
        if (s != null) {
            val tvName = holder.getView<ShimmerTextView>(R.id.tv_nick)
            val isVipName = s.getVipLevel()
            var isVipColor = ViewUtils.getColor(R.color.color_white)
            // VIP levels 1 to 5 each get their own fixed colour. Any other level, such as 0 or 6,
            // keeps white.
            if (isVipName != 1) {
                if (isVipName == 2) {
                    isVipColor = -12141979
                } else if (isVipName == 3) {
                    isVipColor = -13489706
                } else if (isVipName == 4) {
                    isVipColor = -7919398
                } else if (isVipName == 5) {
                    isVipColor = -2410495
                }
            } else {
                isVipColor = -4684969
            }
            tvName.setTextColor(isVipColor)
            tvName.text = s.getNick()
            tvName.setShimmerEnabled(s.isHasAofActOtherReward())
            // Rank numbers start at 4. For example, the first data row, at adapter position 0 with
            // no headers, shows "4", and the next shows "5". The header count is subtracted so
            // headers do not shift the numbering.
            holder.setText(R.id.tv_position, (holder.adapterPosition - headerLayoutCount + 4).toString())
            holder.setText(R.id.tv_number, StringFormatUtils.formatNumber(s.getTotal()))
            val sex = holder.getView<AppCompatImageView>(R.id.iv_sex)
            sex.setImageResource(if (s.isMan()) R.mipmap.ic_gift_rank_male else R.mipmap.ic_gift_rank_female)
            GlideImageLoader.loadImageWithDefaults(holder.getView(R.id.iv_avatar), s.getAvatar(), true, 0, 4)
            // Male users get the experience badge; all others get the charm badge.
            HeadwearLoader.loadLevelPic(holder.getView(R.id.iv_level), if (s.isMan()) s.getExperLevelPic() else s.getCharmLevelPic())
            val info = s.getHeadwearUrl()
            // The last argument is true whenever the animated headwear url is not blank.
            HeadwearLoader.loadHeadwear(holder.getView(R.id.iv_headwear), info, StringFormatUtils.isNotBlank(s.getHeadwearVggUrl()))
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val adapterPosition = holder.adapterPosition
        val list = data
        // No animation is loaded when the list is empty, when the position is -1 or past the end,
        // or when the row is not view type 0.
        val info = if (list.isNullOrEmpty() || adapterPosition < 0 || adapterPosition >= list.size || getItemViewType(adapterPosition) != 0)
            null else list[adapterPosition]
        if (info != null) {
            val svgaWear = holder.getView<SVGAImageView>(R.id.svga_wear)
            // Encrypted urls are decrypted with a fixed key and loaded at a fixed 65dp square.
            // Plain urls use the shorter load call below.
            if (StringFormatUtils.isEncrypted(info.getHeadwearVggUrl())) {
                SvgaLoader.loadWithSize(
                    svgaWear,
                    CryptoUtils.decrypt(info.getHeadwearVggUrl(), "MIIBIjANBgkqhkiG9w0B"),
                    true,
                    DensityUtils.dpToPx(65f),
                    DensityUtils.dpToPx(65f),
                    info.isCustomHeadwear(),
                    info.getNick()
                )
            } else {
                SvgaLoader.load(svgaWear, info.getHeadwearVggUrl(), false, info.isCustomHeadwear(), info.getNick(), 12)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val adapterPosition = holder.adapterPosition
        val list = data
        // Uses the same guard as the attach callback. Rows that fail it are left untouched on
        // detach.
        val info = if (list.isNullOrEmpty() || adapterPosition < 0 || adapterPosition >= list.size || getItemViewType(adapterPosition) != 0)
            null else list[adapterPosition]
        if (info != null) {
            val svgaWear = holder.getView<SVGAImageView>(R.id.svga_wear)
            // On detach the stored url is passed as is, without the encryption check done on
            // attach.
            SvgaLoader.load(
                svgaWear,
                info.getHeadwearVggUrl(),
                false,
                info.isCustomHeadwear(),
                info.getNick(),
                12
            )
        }
    }
}
