/*
 * Glide calls this once the splash picture's request ends. Each callback reports the outcome to
 * the activity and then leaves Glide's normal handling of the target in place.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caltevio.mobile.ui.launch.activity.SplashActivity

/** Tells the splash screen whether its picture loaded; either way the splash goes on. */
class SplashImageListener(private val activity: SplashActivity) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        activity.onSplashDrawableLoaded(false)
        // Returning false lets Glide go on to the target's own failure handling, such as an error
        // drawable.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.onSplashDrawableLoaded(true)
        // Returning false lets Glide still hand the drawable to the target, so the picture is
        // shown.
        return false
    }
}
