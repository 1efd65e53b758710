package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Chooses a transition for a loaded resource based on its data source.
 */
public interface ResourceTransformer2 {
    ImageTransition loadResource(DataSource dataSource);
}
