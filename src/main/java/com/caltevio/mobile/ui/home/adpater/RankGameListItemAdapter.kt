/*
 * Binds one game-ranking row from a RankGameDetailInfo, splitting on investGoldNum into a
 * placeholder row when it is zero and a member row otherwise. Because holders are reused, each
 * branch sets the visibility and the click listener of every view that differs between the two
 * states. The medal, avatar, game icon and amount are then bound after the branch for both states.
 * Avatar taps on a member row go to a RankGameClickListener built from this adapter and the item,
 * and openUserInfo opens the profile for an item's uid through UserInfoNavigator.
 */
package com.caltevio.mobile.ui.home.adpater

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import unnamed.UserInfoNavigator
import com.caltevio.mobile.ui.widget.VipIdView
import com.caltevio.mobile.ui.widget.view.ShimmerTextView
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.RankGameClickListener
import unnamed.ViewUtils

//游戏榜
class RankGameListItemAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // The cast smart-casts item for the rest of the method. A non-null value of another type
        // throws ClassCastException, and null returns before any view is touched.
        item as RankGameDetailInfo?
        if (item == null) return

        helper.getView<ViewGroup>(R.id.root_layout)
            .setBackgroundResource(R.drawable.bg_rank_game_item)
        val textView = helper.getView<AppCompatTextView>(R.id.tv_count)
        textView.setTextColor(Color.parseColor("#FFFFFF"))

        val tvNick = helper.getView<ShimmerTextView>(R.id.tv_nick)
        // Exactly zero marks an empty slot. The nick shows the no-member text without shimmer, the
        // flag and VIP id are hidden, and tv_count shows the be-first prompt. The avatar listener
        // is cleared so that a recycled view no longer opens a profile.
        if (item.investGoldNum == 0.0) {
            tvNick.setTextColor(ViewUtils.getColor(R.color.color_white))
            tvNick.text = ViewUtils.getString(R.string.no_member_on_list)
            tvNick.setShimmerEnabled(false)

            helper.setGone(R.id.iv_country, false)
            helper.setText(R.id.tv_count, ViewUtils.getString(R.string.be_first_member))
            helper.setVisible(R.id.tv_count, true)
            helper.getView<AppCompatImageView>(R.id.iv_avatar).setOnClickListener(null)
            helper.getView<View>(R.id.vip_id_view).visibility = View.GONE
        } else {
            // VIP levels 1 to 5 map to fixed ARGB colors. Any other level, including 0 or a
            // negative value, falls back to the white color resource.
            val color =
                when (item.vipLevel) {
                    1 -> 0xFFB88357.toInt()
                    2 -> 0xFF46BA65.toInt()
                    3 -> 0xFF3229D6.toInt()
                    4 -> 0xFF8728DA.toInt()
                    5 -> 0xFFDB3801.toInt()
                    else -> ViewUtils.getColor(R.color.color_white)
                }
            tvNick.setTextColor(color)
            tvNick.text = item.nick ?: ViewUtils.getString(R.string.no_member_on_list)
            tvNick.setShimmerEnabled(item.isHasAofActOtherReward)
            helper.getView<AppCompatImageView>(R.id.iv_country)?.let {
                GlideImageLoader.loadImageNormalPriority(it, item.countryIcon, 0, 4)
            }


            helper.setVisible(R.id.iv_country, true)
            // tv_count is used only by the placeholder branch, so it is hidden here in case a
            // recycled placeholder row left it visible.
            helper.getView<View>(R.id.tv_count).visibility = View.GONE
            helper.getView<AppCompatImageView>(R.id.iv_avatar)
                .setOnClickListener(RankGameClickListener(this, item))

            // A pretty level above zero shows the VipIdView with that level and erbanNO. Zero or
            // less takes the elvis branch and hides the view.
            item.prettyLv.takeIf { it > 0 }?.let {
                helper.getView<View>(R.id.vip_id_view).visibility = View.VISIBLE

                helper.getView<VipIdView>(R.id.vip_id_view)
                    .setPrettyId(R.dimen.sp_8, it, item.erbanNO)
            } ?: let {
                helper.getView<View>(R.id.vip_id_view).visibility = View.GONE
            }
        }
        // In both states the medal is visible only when experLevelPic is non-null and non-empty.
        helper.setGone(R.id.iv_medal, item.experLevelPic.isNullOrEmpty().not())
        helper.getView<AppCompatImageView>(R.id.iv_medal)?.let {
            HeadwearLoader.loadMedal(it, item.experLevelPic)
        }
        helper.getView<AppCompatImageView>(R.id.iv_avatar)?.let {
            GlideImageLoader.loadImageNormalPriority(it, item.avatar, 0, 6)
        }

        helper.getView<AppCompatImageView>(R.id.iv_gift)?.let {
            GlideImageLoader.loadImageWithCurrentDrawable(it, item.gameIcon)
        }

        // toInt truncates toward zero, so 1234.9 shows as 1234 and a placeholder row shows 0.
        helper.setText(R.id.tv_price, "${item.investGoldNum.toInt()}")
    }


    fun openUserInfo(itemData: RankGameDetailInfo) {
        UserInfoNavigator.openUserInfo(mContext, itemData.uid)

    }
}
