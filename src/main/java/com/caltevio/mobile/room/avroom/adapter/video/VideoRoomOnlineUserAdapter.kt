/*
 * Binds room member rows by item type. Types 0 and 1 show one member: role badge, gender icon,
 * nick coloured by VIP grade, avatar, level picture, VIP badge, headwear and pretty ID. Types 2
 * and 3 show a count text built from the item's memberCount. Types 2 to 5 also set public flags
 * that record a row of that type was bound, so code holding the adapter can check which sections
 * appeared. Role checks come from AvRoomDataManager; everything else comes from the item.
 */
package com.caltevio.mobile.room.avroom.adapter.video

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.VipIdView
import com.caltevio.mobile.ui.widget.view.ShimmerTextView
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import java.util.Locale
import unnamed.ColorUtils
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.StringFormatUtils

/**
 * 视频房间在线用户列表适配器
 */
class VideoRoomOnlineUserAdapter(list: MutableList<IMChatRoomMember>?) :
    BaseMultiItemQuickAdapter<IMChatRoomMember, BaseViewHolder>(list) {

    /**
     * Set to true once a type 4 row is bound; the next flag does the same for type 5.
     */
    var hasItemTypeFourSection = false
    var hasItemTypeFiveSection = false
    /**
     * Set to true when a type 3 row is bound; hasAudienceHeader does the same for type 2.
     */
    var hasVipHeader = false
    var hasAudienceHeader = false

    override fun convert(holder: BaseViewHolder, item: IMChatRoomMember?) {
        item ?: return
        when (item.itemType) {
            0, 1 -> {
                // Admin is checked before owner, so an account that is both gets the manager icon,
                // not the owner icon.
                if (AvRoomDataManager.get().isRoomAdmin(item.account)) {
                    holder.setVisible(R.id.iv_room_manager, true)
                    holder.setImageResource(R.id.iv_room_manager, R.drawable.ic_room_manager)
                } else if (AvRoomDataManager.get().isRoomOwner(item.account)) {
                    holder.setVisible(R.id.iv_room_manager, true)
                    holder.setImageResource(R.id.iv_room_manager, R.drawable.room_icon_fangzhu)
                } else {
                    // With false, setGone hides the badge, so a recycled row does not keep another
                    // member's icon.
                    holder.setGone(R.id.iv_room_manager, false)
                }
                // Gender 1 gets the male icon; any other value, including 0, gets the female icon.
                if (item.gender == 1) {
                    holder.setImageResource(R.id.iv_sex, R.mipmap.ic_ranking_male)
                } else {
                    holder.setImageResource(R.id.iv_sex, R.mipmap.ic_ranking_female)
                }
                val defaultNickColor =
                    ColorUtils.getColor(mContext, R.color.video_room_online_user_item_nick_name_color)
                (holder.getView(R.id.tv_nick) as ShimmerTextView).run {
                    setTextColor(
                        when (item.vip?.vipGrade ?: 0) {
                            1 -> 0xFFB88357.toInt()
                            2 -> 0xFF46BA65.toInt()
                            3 -> 0xFF3229D6.toInt()
                            4 -> 0xFF8728DA.toInt()
                            5 -> 0xFFDB3801.toInt()
                            else -> defaultNickColor
                        }
                    )
                    text = item.nick
                    // Shimmer is set on every bind, so a recycled view matches this item's flag.
                    setShimmerEnabled(item.isHasAofActOtherReward)
                }
                GlideImageLoader.loadImageWithDefaults(
                    holder.getView(R.id.iv_avatar) as ImageView,
                    item.avatar,
                    true,
                    0,
                    4,
                )
                // Gender 1 shows the video room experience level picture; any other gender shows
                // the charm level picture.
                if (item.gender == 1) {
                    HeadwearLoader.loadLevelPic(
                        holder.getView(R.id.iv_user_level) as AppCompatImageView,
                        item.video_room_exper_level_pic
                    )
                } else {
                    HeadwearLoader.loadLevelPic(
                        holder.getView(R.id.iv_user_level) as AppCompatImageView,
                        item.charm_level_pic
                    )
                }
                val vipLevelPic = holder.getView(R.id.iv_vip_level) as AppCompatImageView
                val vipLevelPicBg = holder.getView(R.id.iv_vip_level_bg) as AppCompatImageView
                // Yields null when there is no VIP or its vipPic is not valid, and 0 for a grade
                // outside 1 to 5; for example, grade 3 with a valid picture yields
                // bitmap_online_vip_member3.
                item.vip?.takeIf {
                    StringFormatUtils.isValid(it.vipPic)
                }?.let {
                    when (it.vipGrade) {
                        1 -> {
                            R.drawable.bitmap_online_vip_member1
                        }

                        2 -> {
                            R.drawable.bitmap_online_vip_member2
                        }

                        3 -> {
                            R.drawable.bitmap_online_vip_member3
                        }

                        4 -> {
                            R.drawable.bitmap_online_vip_member4
                        }

                        5 -> {
                            R.drawable.bitmap_online_vip_member5
                        }

                        else -> {
                            0
                        }
                    }
                }.also {
                    // Null and 0 both clear and hide the badge and show the divider; a drawable
                    // shows the badge over that background and hides the divider.
                    if (it == null || it == 0) {
                        vipLevelPicBg.setImageResource(0)
                        HeadwearLoader.loadLevelPic(vipLevelPic, "")
                        vipLevelPicBg.isVisible = false
                        holder.setGone(R.id.view_divider, true)
                    } else {
                        HeadwearLoader.loadLevelPic(vipLevelPic, item.vip?.vipPic)
                        vipLevelPicBg.isVisible = true
                        vipLevelPicBg.setImageResource(it)
                        holder.setGone(R.id.view_divider, false)
                    }
                }

                // 头饰展示
                // 处理头饰显示逻辑
                val headwearImageView = holder.getView(R.id.iv_headwear) as AppCompatImageView
                // Null and empty URLs both hide the view and drop its drawable, so no old headwear
                // stays on a reused row.
                if (item.headwear_url.isNullOrEmpty()) {
                    // 隐藏图片并清空内容
                    headwearImageView.visibility = View.GONE
                    headwearImageView.setImageDrawable(null)
                } else {
                    // 显示图片
                    headwearImageView.visibility = View.VISIBLE
                    // 加载图片
                    GlideImageLoader.loadImageWithCurrentDrawable(
                        headwearImageView,
                        item.headwear_url
                    )
                }


                // 用户靓号显示
                if (item.isHasPrettyErbanNo && item.prettyLv > 0) {
                    holder.getView<View>(R.id.tv_ids_vip).visibility = View.VISIBLE
                    (holder.getView(R.id.tv_ids_vip) as VipIdView).setPrettyId(
                        R.dimen.sp_8,
                        item.prettyLv,
                        item.erbanNo
                    )
                } else {
                    holder.getView<View>(R.id.tv_ids_vip).visibility = View.GONE
                }
            }

            2 -> {
                hasAudienceHeader = true
                holder.setText(
                    R.id.tv_count,
                    String.format(Locale.US, mContext.getString(R.string.online_audience_count), item.memberCount)
                )
            }

            3 -> {
                hasVipHeader = true
                // Registers the become-VIP button for the adapter's child click handling, so the
                // listener set on the adapter receives its taps.
                holder.addOnClickListener(R.id.tv_become_vip)
                holder.setText(
                    R.id.tv_count,
                    String.format(Locale.US, mContext.getString(R.string.online_vip_count), item.memberCount)
                )
            }

            4 -> {
                hasItemTypeFourSection = true
            }

            5 -> {
                hasItemTypeFiveSection = true
            }
        }
    }
}
