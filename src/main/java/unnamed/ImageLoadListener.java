package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Load outcomes arrive with Glide's GlideException and DataSource types.
 */
public interface ImageLoadListener {
    void onLoadFailed(GlideException exception, LoadTarget target);
    boolean onResourceReady(Object resource, Object model, DataSource dataSource);
}
