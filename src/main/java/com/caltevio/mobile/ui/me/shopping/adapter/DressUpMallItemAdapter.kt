/*
 * Renders dress-up mall items. itemType picks which picture, loader flag and animation path apply,
 * and displayMode decides whether the arrow option can show. Owning code writes selectedPosition
 * and wearingPosition. Those values only take effect on the next bind, when convert compares them
 * with each row's adapterPosition to choose the selection background, the owned-tag colour and the
 * arrow drawable. SVGA previews are loaded in the attach callback rather than in convert, and
 * detaching reloads the plain URL.
 */
package com.caltevio.mobile.ui.me.shopping.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.user.bean.DressUpInfo
import unnamed.ColorUtils
import unnamed.CollectionUtils
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.HeadwearLoader
import unnamed.StringFormatUtils
import unnamed.SvgaLoader

class DressUpMallItemAdapter(private val itemType: Int, private val displayMode: Int) :
    BaseQuickAdapter<DressUpInfo, BaseViewHolder>(R.layout.fragment_dress_up_mall_list_item) {

    /**
     * The row at this position gets the stroked background. Because -1 is negative, no row at a
     * valid position matches it.
     */
    var selectedPosition: Int = -1

    /**
     * Neither read nor written by this adapter's own methods.
     */
    var selectedInfo: DressUpInfo? = null

    /**
     * The worn row's position, which picks the owned-tag colour and the selected arrow. The
     * default -2 matches no row.
     */
    var wearingPosition: Int = -2


    override fun convert(helper: BaseViewHolder, item: DressUpInfo?) {
        item?.let { info ->
            helper.apply {
                // Taps on the arrow option and the play view reach the adapter's child-click
                // listener.
                addOnClickListener(R.id.tv_car_type, R.id.play)
                setText(R.id.tv_car_price, "${item.getGoldPrice()}")


                val title = item.getLocalItemName(itemType) ?: ""
                setText(R.id.tv_car_name, title)
                setBackgroundRes(
                    R.id.tv_select,
                    if (selectedPosition == adapterPosition)
                        R.drawable.bg_corner_stoke_8
                    else R.drawable.icon_shop_item_normal_bg
                )

                // isPurse 0 shows effectiveTime and any other value shows daysRemaining. For
                // example, isPurse 1 with daysRemaining 3 formats 3 into tv_car_dealine_time.
                val s = if (item.isPurse == 0) item.effectiveTime else item.daysRemaining
                setText(R.id.tv_car_time, mContext.getString(R.string.tv_car_dealine_time, s))
                //未拥有 不展示已拥有
                //购买后展示为已拥有
                if (item.isPurchased || item.isPurchasedAndWear) {
                    setGone(R.id.car_tag_have_tv, true)
                } else {
                    setGone(R.id.car_tag_have_tv, false)
                }

                setTextColor(
                    R.id.car_tag_have_tv, ColorUtils.getColor(
                        mContext, when {
                            // An owned row gets the first colour only when it is the worn row.
                            // Unowned rows get transparent text.
                            item.isPurchased || item.isPurchasedAndWear -> {
                                if (wearingPosition == adapterPosition) R.color.color_ff8737ff
                                else R.color.color_fffdb8c0
                            }
                            else -> R.color.transparent
                        }
                    )
                )

                when {
                    // Outside displayMode 1 the arrow option is always gone. In mode 1 it shows
                    // only for owned items.
                    displayMode != 1 -> {
                        setGone(R.id.tv_car_type, false)
                    }
                    else -> {
                        setGone(R.id.tv_car_type, item.isPurchased || item.isPurchasedAndWear)
                    }
                }
                setImageResource(R.id.tv_car_type, when{
                    item.isPurchased || item.isPurchasedAndWear -> {
                        if (wearingPosition == adapterPosition) R.drawable.ic_shop_option_arrow_select
                        else R.drawable.ic_shop_option_arrow_normal
                    }
                    else -> 0
                })
                val titleTab = helper.getView<AppCompatTextView>(R.id.title_tab_tv)
                val tag = item.getTag()
                // The text is assigned even when the view is hidden, so a null or empty tag also
                // clears the previous row's text.
                CollectionUtils.setVisible(titleTab, !tag.isNullOrEmpty())
                titleTab.text = tag
                // The level background needs both isAllowPurse and a non-zero leftLevel. Otherwise
                // the activity background is used.
                if (item.isAllowPurse && item.leftLevel != 0) {
                    titleTab.setBackgroundResource(R.drawable.shape_shop_car_item_level)
                } else {
                    titleTab.setBackgroundResource(R.drawable.shape_shop_car_item_activity)
                }
                val iv = helper.getView<AppCompatImageView>(R.id.iv_car_style)
                // itemType 2 takes the badge picture and every other type takes the regular
                // picture.
                val imgUrl = if (itemType == 2) item.getBadgesPicUrl() else item.getPicUrl()
                when {
                    // Only itemType 0 with a vggUrl passing isSpecialFormat loads with false. The
                    // same test selects the keyed SVGA path on attach.
                    itemType == 0 && StringFormatUtils.isSpecialFormat(item.vggUrl) -> {
                        HeadwearLoader.load(iv, imgUrl, false)
                    }
                    else -> {
                        HeadwearLoader.load(iv, imgUrl, true)
                    }
                }
                // The headwear margin view shows only for itemType 0.
                CollectionUtils.setVisible(
                    helper.getView<View>(R.id.play_headwear_margin),
                    itemType == 0
                )
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val pos = holder.adapterPosition
        // Skips the load when data is empty or the holder's position lies outside it, for example
        // a negative position.
        data?.takeIf { it.isNotEmpty() && pos in it.indices }?.get(pos)?.let { info ->
            val svga = holder.getView<SVGAImageView>(R.id.svga_wear)
            if (itemType == 0 && StringFormatUtils.isSpecialFormat(info.vggUrl)) {
                // Special-format headwear URLs pass through CryptoUtils.applyKey with a fixed key
                // and load at 100dp square with true as the third argument.
                SvgaLoader.load(
                    svga,
                    CryptoUtils.applyKey(info.vggUrl,"MIIBIjANBgkqhkiG9w0B"),
                    true,
                    DensityUtils.dpToPx(100.0f),
                    DensityUtils.dpToPx(100.0f),
                    false, null
                )
            } else {
                SvgaLoader.load(svga, info.vggUrl, false, 0, 0, false, null)
            }
        }
    }

    /**
     * Reloads the raw URL with the same arguments as the plain branch above, replacing any keyed
     * animation set on attach.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val pos = holder.adapterPosition
        data?.takeIf { it.isNotEmpty() && pos in it.indices }?.get(pos)?.let { info ->
            SvgaLoader.load(holder.getView<SVGAImageView>(R.id.svga_wear), info.vggUrl, false, 0, 0, false, null)
        }
    }
}
