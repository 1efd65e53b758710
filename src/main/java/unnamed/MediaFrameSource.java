/*
 * Two ways to load media into a source: from a metadata retriever, or from an extractor that may
 * throw IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaFrameSource {
    void loadFromRetriever(MediaMetadataRetriever retriever, Object arg);

    void loadFromExtractor(MediaExtractor extractor, Object arg) throws IOException;

}
