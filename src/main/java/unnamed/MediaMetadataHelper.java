/*
 * Static helper that points a MediaMetadataRetriever at a MediaDataSource, an overload Android has
 * had since API 23.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaMetadataHelper {
    public static void setRetrieverSource(final MediaMetadataRetriever mediametadataretriever, final MediaDataSource dataSource) {
        mediametadataretriever.setDataSource(dataSource);
    }

}
