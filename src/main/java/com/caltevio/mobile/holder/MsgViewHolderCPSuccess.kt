/*
 * Displays a CP success chat message as a centered item with no avatar or bubble. The two avatars
 * come from a CPSuccessAttachment. The open button does not read the message: it opens the CP
 * space for the logged-in uid taken from IAuthCore.
 */
package com.caltevio.mobile.holder

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.caltevio.mobile.R
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.im.custom.bean.CPSuccessAttachment
import unnamed.RoomActionUtils
import unnamed.ServiceLocator
import unnamed.GlideImageLoader

class MsgViewHolderCPSuccess(adapter: BaseMultiItemFetchLoadAdapter<*, *>?)
    : MsgViewHolderBase(adapter) {
    /**
     * These fields stay null until inflateContentView runs, which is why each use goes through ?.
     */
    var ivCpLeftAvatar: AppCompatImageView? = null
    var ivCpRightAvatar: AppCompatImageView? = null
    var tvCpOpen: AppCompatTextView? = null

    override fun getContentResId() = R.layout.layout_msg_view_holder_cp_success

    override fun inflateContentView() {
        ivCpLeftAvatar = findViewById(R.id.ivCpLeftAvatar) as AppCompatImageView?
        ivCpRightAvatar = findViewById(R.id.ivCpRightAvatar) as AppCompatImageView?
        tvCpOpen = findViewById(R.id.tvCpSucOpen) as AppCompatTextView?
        tvCpOpen?.clickSkip {
            // Uses the current user's uid rather than data from the attachment, and passes an
            // empty string as the third argument.
            RoomActionUtils.openCpSpace(context, ServiceLocator.getCore(IAuthCore::class.java).currentUid, "")
        }
    }

    override fun isMiddleItem() = true

    override fun isShowHeadImage() = false

    override fun isShowBubble() = false

    override fun bindContentView() {
        val attachment = (message.attachment as? CPSuccessAttachment)
        // Both avatars are reloaded on every bind; a missing attachment passes null URLs to the
        // loader.
        ivCpLeftAvatar?.let { GlideImageLoader.loadImageWithCurrentDrawable(it, attachment?.cpLeftAvatar) }
        ivCpRightAvatar?.let { GlideImageLoader.loadImageWithCurrentDrawable(it, attachment?.cpRightAvatar) }
    }

}
