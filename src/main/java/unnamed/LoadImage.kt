package unnamed

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads a picture from its address into this view with Glide; circle crops it round (the avatar
 * of the last account on the login screen). An empty address clears the view.
 */
fun ImageView.loadImage(url: String?, circle: Boolean = false) {
    if (url.isNullOrEmpty()) {
        setImageDrawable(null)
        return
    }
    val request = Glide.with(this).load(url)
    if (circle) {
        request.apply(RequestOptions.circleCropTransform()).into(this)
    } else {
        request.into(this)
    }
}

/** GlideImageLoader.loadImageWithCurrentDrawable on this view. */
fun ImageView.loadImageWithCurrentDrawable(url: String?) {
    GlideImageLoader.loadImageWithCurrentDrawable(this, url)
}

/** GlideImageLoader.loadImageWithDefaults on this view: round picks the circle loader; size 100 by default. */
fun ImageView.loadImageWithDefaults(url: String?, round: Boolean = false, size: Int = 100) {
    GlideImageLoader.loadImageWithDefaults(this, url, round, size, 0)
}

fun ImageView.loadImageWithListener(url: String?, defaultDraweeId: Int) {
    GlideImageLoader.loadImageWithListener(this, url, defaultDraweeId)
}

/** GlideImageLoader.loadRoundedImage on this view: roundSize is a dimension resource. */
fun ImageView.loadRoundedImage(url: String?, roundSize: Int, placeholder: Int) {
    GlideImageLoader.loadRoundedImage(this, url, roundSize, placeholder)
}
