/*
 * On click, passes the view to CollectionUtils.markClicked and opens a preview of the gift image
 * when the held message carries an ImageUnlockAttachment.
 */
package unnamed

import android.view.View
import com.netease.nim.uikit.session.dialog.PicturePreviewDialog
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageUnlockAttachment

class ImageUnlockClickListener(@JvmField val view: View, @JvmField val holder: ImageHolder2) : View.OnClickListener {

    override fun onClick(v: View) {
        CollectionUtils.markClicked(view)
        val imageAttachment = (ImageHolder2.getMessage(holder).attachment as? ImageUnlockAttachment)
        if (imageAttachment != null) {
            val dialogContext = ImageHolder2.getContext(holder)
            PicturePreviewDialog.show(dialogContext, imageAttachment.giftImageUrl)
        }
        // Runs after either branch, so the view is enabled again 500 ms later even when no preview
        // opened.
        view.postDelayed({ view.isEnabled = true }, 500)
    }
}
