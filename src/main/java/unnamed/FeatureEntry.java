/*
 * Pairs a CacheCheckCallback with a FeatureManager feature in two final fields set only by the
 * constructor.
 */
package unnamed;

import com.facebook.internal.FeatureManager;

public final class FeatureEntry {

    public final CacheCheckCallback source;

    public final FeatureManager.Feature feature;

    public FeatureEntry(CacheCheckCallback source, FeatureManager.Feature feature) {
        this.source = source;
        this.feature = feature;
    }
}
