/*
 * Fills one row of the call-history list from a RelationshipUserInfo: nickname, time of the last
 * call, a colored summary of how that call ended, the avatar, and one action button. The layout
 * passed in decides which button the row has. The female layout has an invite button, and any
 * other layout has a call icon. Whichever button exists is registered as a child-click target, so
 * the host's child-click listener handles the tap.
 */
package com.caltevio.mobile.ui.message.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.RelationshipUserInfo
import unnamed.GlideImageLoader
import unnamed.TimeUtils
import unnamed.ViewUtils

/**
 * layoutResId is kept as a property because convert compares it with the female layout on every
 * bind.
 */
class CallContactsAdapter(val layoutResId: Int, data: ArrayList<RelationshipUserInfo>) :
    BaseQuickAdapter<RelationshipUserInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RelationshipUserInfo?) {
        if (item == null) {
            return
        }
        helper.setText(R.id.tv_call_contact_name, item.nick ?: "")
            .setText(R.id.tv_call_contact_time, TimeUtils.formatChatTime(null, item.updateTime, true))

        val tvContent = helper.getView<TextView>(R.id.tv_call_contact_content)
        // lastState 1 shows the talk time in color_9800FF; for example, a callSeconds of 45 fills
        // duration_s with "45". State 3 shows the no-response text, and every other value, 0
        // included, shows the rejected text; both use color_FF495C.
        when (item.lastState) {
            1 -> {
                tvContent.text = ViewUtils.getFormattedString(R.string.duration_s,"${item.callSeconds}")
                tvContent.setTextColor(mContext.getColor(R.color.color_9800FF))
            }
            3 -> {
                tvContent.text = ViewUtils.getString(R.string.no_response)
                tvContent.setTextColor(mContext.getColor(R.color.color_FF495C))
            }
            else -> {
                tvContent.text = ViewUtils.getString(R.string.had_rejected)
                tvContent.setTextColor(mContext.getColor(R.color.color_FF495C))
            }
        }

        val img = helper.getView<ImageView>(R.id.iv_call_contact_avatar)
        GlideImageLoader.loadImageWithDefaults(img, item.avatar, true, 0, 4)

        if (layoutResId == R.layout.item_call_contact_female) {
            val btnInviteCall = helper.getView<TextView>(R.id.tv_call_contact_invite)
            // This is selected exactly when inviteCallState is 1, the same test the fragment uses
            // to choose between sending an invite and opening the chat.
            btnInviteCall.isSelected = item.inviteCallState == 1
            helper.addOnClickListener(R.id.tv_call_contact_invite)
        } else {
            val btnCall = helper.getView<ImageView>(R.id.iv_call_contact_call)
            // This is selected for userState 1 or 2, the states in which the fragment starts a
            // video call on tap instead of opening the chat.
            btnCall.isSelected = (item.userState == 1 || item.userState == 2)
            helper.addOnClickListener(R.id.iv_call_contact_call)
        }

    }
}
