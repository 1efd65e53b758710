package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualerix.library_utils.log.LogUtil;

/**
 * Load outcomes arrive with Glide's GlideException and DataSource types. Each call site passes its
 * view and its own number, so a failed load in the log says where it came from; both callbacks
 * return false, so Glide still sets the error image or the loaded picture itself.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ImageView view;
    public final int site;

    public ImageLoadListener(ImageView view, int site) {
        this.view = view;
        this.site = site;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        LogUtil.e("ImageLoadListener", "load " + site + " failed for " + model + ": " + exception);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
