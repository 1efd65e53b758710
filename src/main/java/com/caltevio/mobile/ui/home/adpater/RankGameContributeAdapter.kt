/*
 * Binds a contribution ranking list of RankGameDetailInfo rows, taking each rank from the adapter
 * position. The first three rows show rank images and later rows show a rank number. Each row also
 * shows the nickname, avatar, an optional country flag, a gold count, a level medal and a
 * pretty-id badge. A tap on the avatar opens that user's profile.
 */
package com.caltevio.mobile.ui.home.adpater

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import unnamed.UserInfoNavigator
import com.caltevio.mobile.ui.widget.VipIdView
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.StringUtils

class RankGameContributeAdapter(layoutResId: Int) : BaseQuickAdapter<RankGameDetailInfo, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RankGameDetailInfo?) {
        item?.let {
            // Positions above 2 show a text rank equal to position + 1, so position 3 shows rank
            // 4. Ranks below 10 go through StringUtils.withPrefix with "0", and from 10 on the
            // plain number is shown.
            if (helper.getAdapterPosition() > 2) {
                helper.setVisible(R.id.tv_rank, true)
                helper.setGone(R.id.iv_rank, false)
                val index = helper.getAdapterPosition() + 1
                helper.setText(R.id.tv_rank, if (index < 10) StringUtils.withPrefix(index, "0") else index.toString())
            } else {
                helper.setVisible(R.id.iv_rank, true)
                helper.setGone(R.id.tv_rank, false)
                val rankImage = helper.getView(R.id.iv_rank) as ImageView
                // Positions 0, 1 and 2 pick the first, second and third rank images; any other
                // position falls to resource 0.
                val rankRes = when (helper.getAdapterPosition()) {
                    0 -> R.mipmap.icon_rank_first
                    1 -> R.mipmap.icon_rank_second
                    2 -> R.mipmap.icon_rank_third
                    else -> 0
                }
                GlideImageLoader.loadDrawableResource(rankImage, rankRes)
            }

            // A null nickname is shown as empty text.
            helper.setText(R.id.tv_nick, item.getNick() ?: "")

            val avatarImage = helper.getView(R.id.iv_avatar) as ImageView
            GlideImageLoader.loadImageNormalPriority(avatarImage, item.getAvatar(), 0, 6)

            // The flag is shown and loaded only for a non-empty icon URL; otherwise it is hidden.
            if (!item.getCountryIcon().isNullOrEmpty()) {
                helper.setVisible(R.id.iv_country, true)
                GlideImageLoader.loadImageNormalPriority(helper.getView(R.id.iv_country), item.getCountryIcon(), 0, 4)
            } else {
                helper.setGone(R.id.iv_country, false)
            }

            // The gold amount is converted with toInt() before it is turned into text.
            helper.setText(R.id.tv_count, item.getInvestGoldNum().toInt().toString())
            helper.getView<AppCompatImageView>(R.id.iv_avatar).setOnClickListener { UserInfoNavigator.start(mContext, item.getUid()) }
            // setGone keeps the view visible when its flag is true, so the medal appears only when
            // a level picture URL exists.
            helper.setGone(R.id.iv_medal, !item.getExperLevelPic().isNullOrEmpty())
            HeadwearLoader.loadLevelPic(helper.getView(R.id.iv_medal), item.getExperLevelPic())

            // The badge appears only for a pretty level above 0, and is hidden otherwise so a
            // reused row does not keep another user's badge.
            if (item.getPrettyLv() > 0) {
                helper.getView<VipIdView>(R.id.vip_id_view).apply {
                    setVisibility(View.VISIBLE)
                    setPrettyId(R.dimen.sp_8, item.getPrettyLv(), item.getErbanNO())
                }
            } else {
                helper.getView<VipIdView>(R.id.vip_id_view).setVisibility(View.GONE)
            }

        }
    }

    companion object {
        /**
         * Opens the profile through UserInfoNavigator.openUserInfo with the adapter's context,
         * whereas the avatar click in convert uses UserInfoNavigator.start.
         */
        @JvmStatic
        fun openUserProfile(adapter: RankGameContributeAdapter, info: RankGameDetailInfo) {
            UserInfoNavigator.openUserInfo(adapter.mContext!!, info.getUid())
        }
    }
}
