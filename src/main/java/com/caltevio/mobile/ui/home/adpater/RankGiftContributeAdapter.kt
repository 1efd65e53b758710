/*
 * Binds one contributor row of a gift ranking from RankGiftDetailInfo.rankInfo: a rank badge or
 * padded number, the nick, avatar, optional country flag, gift count and level medal. The rank
 * comes from the holder's adapterPosition rather than from the data, so it follows list order.
 * Tapping the avatar calls UserInfoNavigator.start with the uid, while openUserInfo offers
 * UserInfoNavigator.openUserInfo for a given item.
 */
package com.caltevio.mobile.ui.home.adpater

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import unnamed.UserInfoNavigator
import com.pelridor.xchat_core.rank.RankGiftDetailInfo
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.StringUtils

class RankGiftContributeAdapter(layoutResId: Int) : BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item returns early. A non-null item of another type throws ClassCastException at
        // the cast.
        val giftInfo = item as RankGiftDetailInfo.rankInfo? ?: return
        
        // 根据索引设置排名图
        if(helper.adapterPosition > 2) {
            helper.setVisible(R.id.tv_rank, true)
            helper.setGone(R.id.iv_rank, false)
            val tvRanking = helper.adapterPosition + 1
            helper.setText(R.id.tv_rank, if(tvRanking < 10) "0$tvRanking" else tvRanking.toString())
        } else {
            helper.setVisible(R.id.iv_rank, true)
            helper.setGone(R.id.tv_rank, false)
            // A position outside 0..2, such as -1 on an unbound holder, reaches else and passes
            // resource 0 to the loader.
            val resources: Int = when(helper.adapterPosition) {
                0 -> R.mipmap.icon_rank_first
                1 -> R.mipmap.icon_rank_second
                2 -> R.mipmap.icon_rank_third
                else -> 0
            }
            GlideImageLoader.loadDrawableResource(helper.getView(R.id.iv_rank), resources)
        }
        
        // 设置昵称
        helper.setText(R.id.tv_nick, giftInfo.name ?: "")
        
        // 设置头像
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        GlideImageLoader.loadImageNormalPriority(ivAvatar, giftInfo.avatar, 0, 6)
        
        // 设置国家图标
        if(giftInfo.countryIcon.isNullOrEmpty().not()){
            helper.setVisible(R.id.iv_country, true)
            val ivCountry = helper.getView<ImageView>(R.id.iv_country)
            GlideImageLoader.loadImageNormalPriority(ivCountry, giftInfo.countryIcon, 0, 4)
        }else{
            helper.setGone(R.id.iv_country, false)
        }

        
        // 设置计数
        helper.setText(R.id.tv_count, "x" + giftInfo.count)
        
        helper.getView<AppCompatImageView>(R.id.iv_avatar).let{
            it.setOnClickListener { UserInfoNavigator.start(mContext, giftInfo.uid) }
        }

        // The medal is visible only when experLevelPic is non-null and non-empty; the loader is
        // called either way.
        helper.setGone(R.id.iv_medal,giftInfo.experLevelPic.isNullOrEmpty().not())
        val ivMedal = helper.getView<AppCompatImageView>(R.id.iv_medal)
        helper.getView<AppCompatImageView?>(R.id.iv_pretty)
        HeadwearLoader.loadMedal(ivMedal, giftInfo.experLevelPic)

    }



    
    fun openUserInfo(rankInfo: RankGiftDetailInfo.rankInfo) {
        UserInfoNavigator.openUserInfo(mContext!!, rankInfo.uid)
    }
}
