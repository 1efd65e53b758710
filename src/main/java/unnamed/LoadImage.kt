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
