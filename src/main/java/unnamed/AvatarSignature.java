package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualerix.library_utils.log.LogUtil;

/**
 * The shared listener of GlideImageLoader's avatar loads: a failed avatar is logged with its url,
 * and Glide then shows the request's error image.
 */
public final class AvatarSignature implements RequestListener<Drawable> {

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        LogUtil.e("GlideImageLoader", "avatar load failed for " + model + ": " + exception);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
