package unnamed

import android.widget.ImageView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.PicturesInfo

/** The feed's nine-grid pictures through Glide: centre-cropped with rounded corners, as the voice group's pictures. */
class NineGlideAdapter : NineGridViewAdapter() {
    override fun loadImage(imageView: ImageView, picture: PicturesInfo) {
        GlideImageLoader.loadImageRoundedEmpty(imageView, picture.url, R.dimen.dp_6, 300)
    }
}
