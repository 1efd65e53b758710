/*
 * Renders a shared user-profile card. bindContentView colours the nickname and ID text according
 * to the message direction, loads the shared avatar, and makes the card background open that
 * user's UserInfoActivity. Whether the ID line appears depends on the logged-in user's cached
 * info, not on the attachment.
 */
package com.caltevio.mobile.holder

import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.im.custom.bean.ShareUserHomeAttachment
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import unnamed.GlideImageLoader

/**
 * 分享个人主页消息体
 */
open class MsgViewHolderShareUserHome(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    private var avatar: AppCompatImageView? = null
    private var tvUserID: AppCompatTextView? = null
    private var tvNick: AppCompatTextView? = null
    private var bg: View? = null

    override fun inflateContentView() {
        tvNick = findViewById(R.id.tv_nick)
        tvUserID = findViewById(R.id.tv_title)
        avatar = findViewById(R.id.iv_avatar)
        bg = findViewById(R.id.ll_bg)
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_share_user_home
    }

    override fun bindContentView() {
        val attachment = message.attachment as ShareUserHomeAttachment
        if (isReceivedMessage) {
            // Received messages use the dark received-text colour; sent messages use white.
            tvNick?.setTextColor(getColor(R.color.common_received_message_text_dark_color))
            tvUserID?.setTextColor(getColor(R.color.common_received_message_text_dark_color))
        } else {
            tvNick?.setTextColor(Color.WHITE)
            tvUserID?.setTextColor(Color.WHITE)
        }
        tvNick?.text = attachment.nick

        // The avatar url is passed to the loader with R.dimen.dp_8 and 120.
        GlideImageLoader.loadImageRoundedEmpty(avatar, attachment.avatar, R.dimen.dp_8, 120)

        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        // The ID row shows only when cached login info exists and its isOuterTube flag is set. For
        // example, id 1234 fills id_with_number with "1234". With no cached user, the row is
        // hidden.
        if (userInfo != null && userInfo.isOuterTube) {
            tvUserID?.visibility = View.VISIBLE
            tvUserID?.text = getString(R.string.id_with_number, attachment.id.toString())
        } else {
            tvUserID?.visibility = View.GONE
        }
        // The listener is set again on every bind, so a recycled holder opens the uid of the
        // message it currently shows.
        bg?.setOnClickListener {
            UserInfoActivity.start(context, attachment.uid)
        }
    }

}
