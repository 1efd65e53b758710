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

/*
 * The extension forms of the loaders in GlideImageLoader, as the Kotlin screens call them.
 */

/** Circle-cropped at normal priority when [round], else with the default avatar as placeholder; [size] px. */
fun ImageView?.loadImageWithDefaults(url: String?, round: Boolean = false, size: Int = 100) {
    GlideImageLoader.loadImageIfValid(this, url, round, size)
}

fun ImageView?.loadAvatar(url: String?, round: Boolean = false) {
    loadImageWithDefaults(url, round)
}

/** Keeps the picture shown until the new one arrives. */
fun ImageView?.loadImageWithCurrentDrawable(url: String?) {
    GlideImageLoader.loadImageWithCurrentDrawable(this, url)
}

/** [roundSize] is a dimension resource id. */
fun ImageView?.loadRoundedImage(url: String?, roundSize: Int, placeholder: Int) {
    GlideImageLoader.loadRoundedImage(this, url, roundSize, placeholder)
}

fun ImageView?.loadImageWithListener(url: String?, defaultDraweeId: Int) {
    GlideImageLoader.loadImageWithListener(this, url, defaultDraweeId)
}
