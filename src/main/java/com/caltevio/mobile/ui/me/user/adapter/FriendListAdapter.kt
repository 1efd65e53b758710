/*
 * Binds one followed user per row: nickname with VIP grade, id text, avatar and an optional
 * country flag. When the user has a roomDto, the row also shows the online marker, the animated
 * dynamic view and the find button. Only find_him_layout reports child clicks.
 */
package com.caltevio.mobile.ui.me.user.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.widget.DynamicView
import com.caltevio.mobile.ui.me.user.widget.VipNameView
import com.pelridor.xchat_core.user.bean.AttentionInfo
import unnamed.GlideImageLoader

class FriendListAdapter(layoutResId: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Null items are skipped.
        val info = item as AttentionInfo? ?: return
        holder.addOnClickListener(R.id.find_him_layout)
            .setText(R.id.tv_userName, info.nick)
            .setGone(R.id.online_state_fl, info.roomDto != null)
            .setGone(R.id.find_him_layout, info.roomDto != null)
            .setText(R.id.tv_id, mContext.getString(R.string.me_user_id, info.erbanNo))
        holder.getView<DynamicView>(R.id.dv).setupDynamicView(info.roomDto != null)
        GlideImageLoader.loadImageWithFade(
            holder.getView(R.id.imageView),
            info.avatar
        )

        holder.getView<AppCompatImageView>(R.id.iv_national_flag)?.let {
            // An empty countryIcon is treated the same as a missing one.
            val flagUrl = info.countryIcon?.takeIf { url -> url.isNotEmpty() }
            if (flagUrl != null) {
                it.visibility = View.VISIBLE
                // If the loader returns null, the flag is hidden again and its load cancelled.
                if (GlideImageLoader.loadImageWithCurrentDrawable(it, flagUrl) == null) {
                    it.visibility = View.GONE
                    GlideImageLoader.cancelLoad(it)
                }
            } else {
                it.visibility = View.GONE
                // Cancelling stops a load started for an earlier user from landing in this reused
                // row.
                GlideImageLoader.cancelLoad(it)
            }
        }
        // The VIP grade is applied after the nickname text has been set.
        holder.getView<VipNameView>(R.id.tv_userName).setVip(info.userVipGrade)
    }

}
