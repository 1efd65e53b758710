package unnamed

import android.view.View
import com.netease.nim.uikit.session.dialog.PicturePreviewDialog
import com.pelridor.xchat_core.dynamic.PicturesInfo

/** A tap on a post's picture: the picture full-screen in the preview. */
class PictureItemHandler(private val pictures: List<PicturesInfo>?) : (View, Int) -> Unit {
    override fun invoke(view: View, index: Int) {
        val url = pictures?.getOrNull(index)?.url
        if (!url.isNullOrEmpty()) PicturePreviewDialog.show(view.context, url)
    }
}
