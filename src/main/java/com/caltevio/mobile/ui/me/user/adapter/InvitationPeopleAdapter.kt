/*
 * Binds invited-people rows with nickname, registration date formatted as yyyy-MM-dd, and avatar
 * loaded with a fade. Null items are skipped.
 */
package com.caltevio.mobile.ui.me.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.invitation.InvitationPeopleInfo
import unnamed.GlideImageLoader
import unnamed.TimeUtils

class InvitationPeopleAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val invitationPeopleInfo = item as InvitationPeopleInfo? ?: return
        holder.setText(R.id.tv_nickname, invitationPeopleInfo.nick)
            .setText(
                R.id.tv_time,
                TimeUtils.formatDate(
                    invitationPeopleInfo.registerTime,
                    "yyyy-MM-dd"
                )
            )
        GlideImageLoader.loadImageWithFade(
            holder.getView(R.id.iv_user_head),
            invitationPeopleInfo.avatar
        )
    }
}
