/*
 * Binds a video room ranking list with two item types from RoomRankInfo. Type 0 rows show one
 * ranked user. Type 1 is a header that shows up to three users from the item's topList through
 * bindTopRankItem. The male and female icons are resolved once and shared by both paths. The
 * animated headwear is bound only in the window attach and detach callbacks, only for type 0 rows,
 * which are looked up again by adapter position.
 */
package com.caltevio.mobile.ui.rank.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.rank.RoomRankInfo
import unnamed.ColorUtils
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.StringFormatUtils
import unnamed.SvgaLoader
import unnamed.ViewUtils

class VideoRankListAdapter :
    BaseMultiItemQuickAdapter<RoomRankInfo, BaseViewHolder>(null) {
    /**
     * These icons are resolved on first use from mContext, so they must not be read before the
     * adapter has a context; LazyThreadSafetyMode.NONE does no locking, so the values are meant
     * for single-threaded use.
     */
    val maleDrawable by lazy(LazyThreadSafetyMode.NONE) {
        ColorUtils.getDrawable(mContext, R.mipmap.ic_ranking_male)
    }
    val femaleDrawable by lazy(LazyThreadSafetyMode.NONE) {
        ColorUtils.getDrawable(mContext, R.mipmap.ic_ranking_female)
    }

    init {
        // The itemType of each RoomRankInfo must be 0 or 1 to match a layout registered here.
        addItemType(0, R.layout.fragment_video_rank_list_item)
        addItemType(
            1,
            R.layout.fragment_video_rank_list_header
        )
    }

    public override fun convert(holder: BaseViewHolder, item: RoomRankInfo?) {
        if (item != null) {
            when (item.itemType) {
                0 -> {
                    // Position p shows p + 3, so position 1 shows "4" and position 5 shows "8",
                    // continuing after the three places the header can show.
                    holder.setText(R.id.ranking_number, (holder.adapterPosition + 3).toString())
                    (if (item.gender == 2) femaleDrawable else {
                        maleDrawable
                    }).let { holder.setImageDrawable(R.id.gender, it) }
                    holder.setText(R.id.number, item.diamondSum)
                    holder.setText(R.id.nickname, item.nick)
                    val vipLevel = item.vipLevel
                    // This is the nick colour for vip levels outside 1 to 5; levels 1 to 5 map to
                    // the same fixed colours used in bindTopRankItem.
                    var nickColor = ViewUtils.getColor(R.color.common_text_primary)
                    when (vipLevel) {
                        1 -> nickColor = 0xFFB88357.toInt()
                        2 -> nickColor = 0xFF46BA65.toInt()
                        3 -> nickColor = 0xFF3229D6.toInt()
                        4 -> nickColor = 0xFF8728DA.toInt()
                        5 -> nickColor = 0xFFDB3801.toInt()
                    }
                    holder.setTextColor(R.id.nickname, nickColor)
                    HeadwearLoader.loadLevelPic(
                        holder.getView<AppCompatImageView>(R.id.iv_user_level),
                        item.videoRoomExperLevelPic
                    )
                    val view = holder.getView(R.id.avatar) as ImageView
                    GlideImageLoader.loadImageWithDefaults(view, item.avatar, true, 0, 4)
                    val avatarFrame = holder.getView(R.id.iv_headwear) as AppCompatImageView
                    HeadwearLoader.load(
                        avatarFrame, item.headwearUrl, StringFormatUtils.isValid(item.headwearVggUrl)
                    )
                }
                1 -> {
                    // A null or empty topList returns from convert early, leaving the header views
                    // with whatever they last showed.
                    val topList = item.topList ?: return
                    if (topList.isEmpty()) return
                    // setGone shows the view when the condition is true and hides it otherwise:
                    // one entry hides both groups, and two entries hide only the third.
                    holder.setGone(R.id.group_second, topList.size >= 2)
                    holder.setGone(R.id.group_third, topList.size >= 3)
                    // Taps on the three headwear views go to the adapter's item child click
                    // listener rather than to the row click.
                    holder.addOnClickListener(
                        R.id.iv_first_headwear,
                        R.id.iv_second_headwear, R.id.iv_third_headwear
                    )
                    // Index 0 fills the first slot, index 1 fills the second, and every index from
                    // 2 up fills the third slot.
                    topList.forEachIndexed { index, model ->
                        when (index) {
                            0 -> bindTopRankItem(
                                holder.getView(R.id.item_header_first_avatar_civ),
                                holder.getView(R.id.item_header_first_gender),
                                holder.getView(R.id.item_header_first_name_tv),
                                holder.getView(R.id.item_header_first_user_level_view),
                                holder.getView(R.id.item_header_first_num_tv), model
                            )
                            1 -> bindTopRankItem(
                                holder.getView(R.id.item_header_second_avatar_civ),
                                holder.getView(R.id.item_header_second_gender),
                                holder.getView(R.id.item_header_second_name_tv),
                                holder.getView(R.id.item_header_second_user_level_view),
                                holder.getView(R.id.item_header_second_num_tv), model
                            )
                            else -> bindTopRankItem(
                                holder.getView(R.id.item_header_third_avatar_civ),
                                holder.getView(R.id.item_header_third_gender),
                                holder.getView(R.id.item_header_third_name_tv),
                                holder.getView(R.id.item_header_third_user_level_view),
                                holder.getView(R.id.item_header_third_num_tv), model
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Fills one header slot from a top-list entry; a null entry leaves the slot unchanged. The
     * nick colour defaults to white, unlike the primary text colour of type 0 rows, and vip levels
     * 1 to 5 override it.
     */
    fun bindTopRankItem(
        avatarView: ImageView,
        genderView: ImageView,
        nameView: TextView,
        levelView: ImageView,
        numView: DrawableTextView,
        item: RoomRankInfo?
    ) {
        if (item != null) {
            nameView.text = item.nick
            val vipLevel = item.vipLevel
            var nickColor = ViewUtils.getColor(R.color.color_white)
            when (vipLevel) {
                1 -> nickColor = 0xFFB88357.toInt()
                2 -> nickColor = 0xFF46BA65.toInt()
                3 -> nickColor = 0xFF3229D6.toInt()
                4 -> nickColor = 0xFF8728DA.toInt()
                5 -> nickColor = 0xFFDB3801.toInt()
            }
            nameView.setTextColor(nickColor)
            GlideImageLoader.loadImageWithDefaults(avatarView, item.avatar, true, 0, 4)
            // An empty level pic hides the view and cancels a pending load, so a reused header
            // cannot show an older badge.
            if (StringFormatUtils.isNotEmpty(item.videoRoomExperLevelPic)) {
                GlideImageLoader.loadImageWithCurrentDrawable(
                    levelView,
                    item.videoRoomExperLevelPic
                )
                levelView.visibility = View.VISIBLE
            } else {
                levelView.visibility = View.GONE
                GlideImageLoader.cancelLoad(levelView)
            }
            numView.text = item.diamondSum
            (if (item.gender == 2) femaleDrawable else {
                maleDrawable
            }).let { genderView.setImageDrawable(it) }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // A missing or out-of-range position (such as -1) and any header row give no item, so
        // header views are never searched for svga_wear.
        val item = data.takeIf { it.isNotEmpty() && position in it.indices }?.get(position)
            ?.takeIf { getItemViewType(position) == 0 }
        item?.let {
            val svga = holder.getView<SVGAImageView>(R.id.svga_wear)
            if (StringFormatUtils.isNotEmpty(it.headwearVggUrl)) {
                // A non-empty headwearVggUrl is decrypted with the fixed second argument and shown
                // at 62dp square; otherwise the empty value is passed as is with false and 12.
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
            ?.takeIf { getItemViewType(position) == 0 }
        item?.let {
            val svga = holder.getView<SVGAImageView>(R.id.svga_wear)
            // This is the same call as the empty-url branch of attach, made for every type 0 row
            // whatever its url.
            SvgaLoader.load(svga, it.headwearVggUrl, false, it.isCustomHeadwear, it.nick, 12)
        }
    }
}
