/*
 * Binds rows of the wealth and charm rankings from RankItemInfo. The background and the medal
 * source are chosen by comparing layoutType against RankContributeListActivity.DEFAULT_RANK_TYPE
 * and 1. convert sets the static content, including a static headwear. The animated SVGA headwear
 * is loaded only while a row is attached to the window, and it is reloaded through the default
 * loader when the row detaches. Both lifecycle callbacks map the holder back to a data item by
 * subtracting headerLayoutCount, and they skip rows whose view type is not 0. Any change to
 * headers must therefore keep that offset consistent with the rank number computed in convert.
 */
package com.caltevio.mobile.ui.home.adpater

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity
import com.caltevio.mobile.ui.home.widget.DynamicView
import com.caltevio.mobile.ui.widget.VipIdView
import com.caltevio.mobile.ui.widget.view.ShimmerTextView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.rank.RankItemInfo
import unnamed.DensityUtils
import unnamed.CryptoUtils
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.SvgaLoader
import unnamed.StringFormatUtils
import unnamed.ViewUtils

//财富榜&魅力榜
class RankListItemAdapter(val layoutType: Int) :
    BaseQuickAdapter<RankItemInfo, BaseViewHolder>(R.layout.fragment_layout_rank_list_item) {

    override fun convert(helper: BaseViewHolder, item: RankItemInfo?) {
        // A null item binds nothing and leaves the recycled views as they were.
        val item = item ?: return
        val background = helper.getView<ViewGroup>(R.id.root_layout)
        // Only DEFAULT_RANK_TYPE gets the wealth background; every other type gets the charm one.
        background.setBackgroundResource(
            if (layoutType == RankContributeListActivity.DEFAULT_RANK_TYPE)
                R.drawable.icon_rank_wealth_list_item_bg
            else
                R.drawable.icon_rank_charm_list_item_bg
        )
        val nickTextView = helper.getView<ShimmerTextView>(R.id.tv_nick)
        val color = when (item.vipLevel) {
            1 -> 0xFFB88357.toInt()
            2 -> 0xFF46BA65.toInt()
            3 -> 0xFF3229D6.toInt()
            4 -> 0xFF8728DA.toInt()
            5 -> 0xFFDB3801.toInt()
            else -> ViewUtils.getColor(R.color.color_white)
        }
        nickTextView.setTextColor(color)
        nickTextView.text = item.nick
        nickTextView.setShimmerEnabled(item.isHasAofActOtherReward)
        // The displayed rank is the data index plus 4. For example, with one header the first data
        // row has adapterPosition 1, giving 1 - 1 + 4 = 4.
        val position = helper.adapterPosition - headerLayoutCount + 4
        helper.setText(R.id.tv_position, "$position")
        // The medal view is shown only for DEFAULT_RANK_TYPE and type 1, the two types that load a
        // medal picture further down.
        helper.setGone(R.id.iv_medal, layoutType == RankContributeListActivity.DEFAULT_RANK_TYPE || layoutType == 1)

        helper.setText(R.id.tv_number, StringFormatUtils.formatDistance(item.distance))
        
        // Load country icon using GlideImageLoader
        GlideImageLoader.loadImageWithDefaults(
            helper.getView<ImageView>(R.id.iv_country),
            item.countryIcon,
            true,
            0,
            4
        )

        // Load avatar using GlideImageLoader
        GlideImageLoader.loadImageWithDefaults(
            helper.getView<ImageView>(R.id.iv_avatar),
            item.avatar,
            true,
            0,
            4
        )

        helper.getView<DynamicView>(R.id.dv_onLive).setupDynamicView(item.isRoomOpenFlag)

        val iv_medal_iv = helper.getView<AppCompatImageView>(R.id.iv_medal)

        // A pretty level above zero shows tv_ids_vip with that level and erbanNo. Zero or less
        // hides it through the elvis branch.
        item.prettyLv.takeIf { it > 0 }?.let {
            helper.getView<View>(R.id.tv_ids_vip).visibility = View.VISIBLE
            helper.getView<VipIdView>(R.id.tv_ids_vip).setPrettyId(R.dimen.sp_8, it, item.erbanNo)
        } ?: let {
            helper.getView<View>(R.id.tv_ids_vip).visibility = View.GONE
        }

        // The medal source follows the same type split as the visibility above. Other types pass
        // an empty string while the medal view stays hidden.
        if(layoutType == RankContributeListActivity.DEFAULT_RANK_TYPE){
            HeadwearLoader.loadMedal(iv_medal_iv, item.videoRoomExperLevelPic)
        }else if(layoutType == 1){
            HeadwearLoader.loadMedal(iv_medal_iv, item.charmLevelPic)
        }else{
            HeadwearLoader.loadMedal(iv_medal_iv,"")
        }

        // The last argument tells loadHeadwear whether an SVGA headwear URL is present. The SVGA
        // itself is loaded in onViewAttachedToWindow.
        HeadwearLoader.loadHeadwear(helper.getView<AppCompatImageView>(R.id.iv_headwear),
                                     item.headwearUrl,StringFormatUtils.isNotEmpty(item.headwearVggUrl)
        )
    }

    /**
     * Loads the headwear SVGA when the item view is attached.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition counts headers, so subtracting headerLayoutCount gives the data index.
        // The guard returns without loading on empty data, on a negative or out-of-range index, or
        // on any row whose view type is not 0.
        val adapterPos = holder.adapterPosition
        val position = adapterPos - headerLayoutCount
        val item = data
            .takeIf { it.isNotEmpty() && position >= 0 && position < it.size && getItemViewType(adapterPos) == 0 }
            ?.get(position)
            ?: return

        val svgaView = holder.getView<SVGAImageView>(R.id.svga_wear)
        // A valid URL is passed through CryptoUtils.encode with a fixed string argument and loaded
        // at 65 dp in both dimensions. Otherwise the raw URL goes to the default loader.
        if (StringFormatUtils.isValidUrl(item.headwearVggUrl)) {
            SvgaLoader.loadHeadwearSvga(
                svgaView,
                CryptoUtils.encode(item.headwearVggUrl, "MIIBIjANBgkqhkiG9w0B"),
                true,
                DensityUtils.dpToPx(65f),
                DensityUtils.dpToPx(65f),
                item.isCustomHeadwear,
                item.nick
            )
        } else {
            SvgaLoader.loadHeadwearSvgaDefault(
                svgaView,
                item.headwearVggUrl,
                false,
                item.isCustomHeadwear,
                item.nick,
                12
            )
        }
    }

    /**
     * Reloads the headwear with the default loader when the item view is detached.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // This uses the same index mapping and guard as onViewAttachedToWindow, so rows that were
        // skipped on attach are skipped here as well.
        val adapterPos = holder.adapterPosition
        val position = adapterPos - headerLayoutCount
        val item = data
            .takeIf { it.isNotEmpty() && position >= 0 && position < it.size && getItemViewType(adapterPos) == 0 }
            ?.get(position)
            ?: return
        // The default loader replaces whatever the attach step loaded into svga_wear, using the
        // same raw URL, custom flag and nick arguments as the attach fallback.
        SvgaLoader.loadHeadwearSvgaDefault(
            holder.getView(R.id.svga_wear),
            item.headwearVggUrl,
            false,
            item.isCustomHeadwear,
            item.nick,
            12
        )
    }
}
