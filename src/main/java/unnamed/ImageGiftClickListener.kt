/*
 * Handles taps on an image-gift message by locking the bound view, then, for received messages
 * only, opening a picture preview when the attachment state is 1 or otherwise asking the personal
 * chat delegate, if one is set, to unlock the gift.
 */
package unnamed

import android.view.View
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.dialog.PicturePreviewDialog
import com.netease.nim.uikit.session.helper.PersonalChatDelegate
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment

class ImageGiftClickListener(
    val view: View,
    val holder: ImageGiftViewHolder
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        CollectionUtils.lockClick(this.view)

        if (holder.isReceivedMessage()) {
            val attachment: ImageGiftAttachment =
                (ImageGiftViewHolder.messageOf(holder).attachment) as ImageGiftAttachment

            if (attachment.state == 1) {
                // 显示图片查看器
                val context = ImageGiftViewHolder.contextOf(holder)
                val url = attachment.url

                PicturePreviewDialog.show(context, url)
            } else {
                // 尝试付款查看
                val delegate: PersonalChatDelegate? = NimUIKit.getPersonalChatDelegate()
                if (delegate != null) {
                    delegate.personalChatDelegateImageGiftUnlock(ImageGiftViewHolder.messageOf(holder), false)
                }
            }
        }

        // The stored view, not the tapped one, is re-enabled 500 ms later, even when the message
        // was sent rather than received.
        this.view.postDelayed({ CollectionUtils.enableView(this.view) }, 500L)
    }
}
