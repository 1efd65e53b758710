/*
 * Supplies an ImageTransition for the Glide DataSource a resource was loaded from.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface ImageTransitionFactory {
    ImageTransition loadResource(DataSource dataSource);
}
