/*
 * Concrete MediaServiceImplBase bound to a MediaBrowserServiceCompat that adds nothing beyond the
 * base behavior.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserServiceHelper extends MediaServiceImplBase {
    public MediaBrowserServiceHelper(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        super(mediaBrowserServiceCompat);
    }
}
