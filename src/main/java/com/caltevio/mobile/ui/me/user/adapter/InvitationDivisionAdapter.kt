/*
 * Binds a list that mixes date header rows (itemType 1) with bonus rows. Header rows show only a
 * date. Bonus rows show nickname, signed bonus, avatar, record time and a settlement label whose
 * text and enabled state follow settlementStatus.
 */
package com.caltevio.mobile.ui.me.user.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.invitation.BonusInfo
import unnamed.GlideImageLoader
import unnamed.TimeUtils
import unnamed.ViewUtils

class InvitationDivisionAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val bonusInfo = item as BonusInfo? ?: return
        // Header rows return early, so none of the bonus fields are set on them.
        if (bonusInfo.itemType == 1) {
            // time is converted with toLong() before being formatted as yyyy-MM-dd.
            val time = bonusInfo.time
            holder.setText(
                R.id.tv_date,
                TimeUtils.formatDate(time.toLong(), "yyyy-MM-dd")
            )
            return
        }
        // bonusNum gets a leading plus sign; a bonus of 20 shows as "+20".
        holder.setText(R.id.tv_user_name, bonusInfo.nick)
            .setText(R.id.tv_income, "+" + bonusInfo.bonusNum)
            .setEnabled(R.id.dtv_income_state, bonusInfo.settlementStatus == 0)
            .setText(
                R.id.dtv_income_state,
                when (bonusInfo.settlementStatus) {
                    1 -> ViewUtils.getString(R.string.settled)
                    0 -> ViewUtils.getString(R.string.pending_settlement)
                    else -> ViewUtils.getString(R.string.reward_is_invalid)
                }
            )
            .setText(
                R.id.tv_recharge_date,
                TimeUtils.formatDate(bonusInfo.recordTime, "HH:mm:ss")
            )
        GlideImageLoader.loadImageWithFade(
            holder.getView(R.id.iv_user_avatar),
            bonusInfo.avatar
        )
    }
}
