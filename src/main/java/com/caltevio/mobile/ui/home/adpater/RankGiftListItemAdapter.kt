/*
 * Binds one gift-ranking row from RankGiftItemInfo.giftItemInfo, styled by layoutType, and splits
 * on count into a placeholder row when it is zero and a member row otherwise. The layout resource
 * is fixed, so the constructor argument only changes the background and the count text color.
 * Because holders are reused, convert explicitly resets the views and listeners that differ
 * between the two states. It then binds the avatar, gift picture, price and medal for every row.
 * Avatar taps on member rows call UserInfoNavigator.start, and openUserInfo calls
 * UserInfoNavigator.openUserInfo for an item's uid.
 */
package com.caltevio.mobile.ui.home.adpater

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import unnamed.UserInfoNavigator
import com.caltevio.mobile.ui.widget.VipIdView
import com.caltevio.mobile.ui.widget.view.ShimmerTextView
import com.pelridor.xchat_core.rank.RankGiftItemInfo
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.ViewUtils

//礼物榜
class RankGiftListItemAdapter(val layoutType: Int) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.fragment_layout_rank_gift_list_item) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item returns early. A non-null item of another type throws ClassCastException at
        // the cast.
        val giftItemInfo = item as RankGiftItemInfo.giftItemInfo? ?: return
        
        val background = helper.getView<ViewGroup>(R.id.root_layout)
        // Only layoutType 5 gets the send background and its count color. Every other value,
        // including unexpected ones, gets the receive background and the other color.
        background.setBackgroundResource(when (layoutType) {
            5 -> R.drawable.bg_rank_gift_item_send
            else -> R.drawable.bg_rank_gift_item_receive
        })
        
        val textView = helper.getView<AppCompatTextView>(R.id.tv_count)
        textView.setTextColor(Color.parseColor(if (layoutType == 5) "#C6D1FF" else "#ED99FF"))

        val tvNick = helper.getView<ShimmerTextView>(R.id.tv_nick)
        // A count of zero marks an empty slot. The nick shows the no-gift text without shimmer,
        // and the flag and VIP id are hidden. tv_count holds the be-first prompt, and the avatar
        // click is removed so that a recycled row stops opening a profile.
        if (giftItemInfo.count == 0) {
            tvNick.setTextColor(ViewUtils.getColor(R.color.color_white))
            tvNick.text = ViewUtils.getString(R.string.no_gift_member)
            tvNick.setShimmerEnabled(false)

            helper.setGone(R.id.iv_country,false)
            helper.setText(R.id.tv_count,ViewUtils.getString(R.string.be_first_member))
            helper.getView<AppCompatImageView>(R.id.iv_avatar).setOnClickListener(null)
            helper.getView<View>(R.id.vip_id_view).visibility = View.GONE
        }else{
            // VIP levels 1 to 5 map to fixed ARGB colors; any other level falls back to the white
            // color resource.
            val color = when (giftItemInfo.vipLevel) {
                1 -> 0xFFB88357.toInt()
                2 -> 0xFF46BA65.toInt()
                3 -> 0xFF3229D6.toInt()
                4 -> 0xFF8728DA.toInt()
                5 -> 0xFFDB3801.toInt()
                else -> ViewUtils.getColor(R.color.color_white)
            }
            tvNick.setTextColor(color)
            tvNick.text = giftItemInfo.name ?: ViewUtils.getString(R.string.no_gift_member)
            tvNick.setShimmerEnabled(giftItemInfo.isHasAofActOtherReward)
            
            GlideImageLoader.loadImageNormalPriority(helper.getView<ImageView>(R.id.iv_country), giftItemInfo.countryIcon, 0, 4)
            helper.setVisible(R.id.iv_country,true)

            // Here tv_count holds the count, so 7 shows as x7, which replaces the prompt a
            // recycled placeholder row may have left.
            helper.setText(R.id.tv_count, "x${giftItemInfo.count}")
            helper.getView<AppCompatImageView>(R.id.iv_avatar).run{
                setOnClickListener { UserInfoNavigator.start(mContext, giftItemInfo.uid) }
            }

            // A pretty level above zero shows the VipIdView with that level and erbanNo. Zero or
            // less hides the view through the elvis branch.
            giftItemInfo.prettyLv.takeIf { it > 0 }?.let {
                helper.getView<View>(R.id.vip_id_view).visibility = View.VISIBLE
                helper.getView<VipIdView>(R.id.vip_id_view).setPrettyId(R.dimen.sp_8, it,giftItemInfo.erbanNo)
            } ?: let {
                helper.getView<View>(R.id.vip_id_view).visibility = View.GONE
            }
        }

        // The avatar and the gift picture are loaded for placeholder rows too, so an empty slot
        // still shows whatever avatar and giftPic its item carries.
        GlideImageLoader.loadImageNormalPriority(helper.getView<ImageView>(R.id.iv_avatar), giftItemInfo.avatar, 0, 6)
        GlideImageLoader.loadImageWithDefaults(helper.getView<ImageView>(R.id.iv_gift), giftItemInfo.giftPic, true, 0, 4)
        
        // The price is shown as the raw toString of giftGoldPrice, with no grouping or unit.
        helper.setText(R.id.tv_price, giftItemInfo.giftGoldPrice.toString())

        // The medal is visible only when experLevelPic is non-null and non-empty.
        helper.setGone(R.id.iv_medal,giftItemInfo.experLevelPic.isNullOrEmpty().not())
        val ivMedal = helper.getView<AppCompatImageView>(R.id.iv_medal)
        HeadwearLoader.loadMedal(ivMedal, giftItemInfo.experLevelPic)
    }
    

    
    fun openUserInfo(giftItemInfo: RankGiftItemInfo.giftItemInfo) {
        UserInfoNavigator.openUserInfo(mContext!!, giftItemInfo.uid)

    }
}
