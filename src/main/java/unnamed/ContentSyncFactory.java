/*
 * Factory holding a ContentResolver and an int variant. Its build method returns a new
 * UriModelLoaderFactory wrapping this factory for every variant value, so the loader reaches the
 * resolver through that reference.
 */
package unnamed;

import android.content.ContentResolver;

public final class ContentSyncFactory implements LoaderFactory {
    public final int variant;
    public final ContentResolver contentResolver;

    public ContentSyncFactory(ContentResolver resolver, int i) {
        this.variant = i;
        this.contentResolver = resolver;
    }

    private final void releaseResources() {
    }

    private final void releaseCache() {
    }

    private final void releaseLoaders() {
    }

    @Override
    public final ResourceLoader build(GlideUrlModel multiFactory) {
        // All three branches build the same loader type from this factory alone, and the
        // GlideUrlModel argument is not passed to it.
        switch (this.variant) {
            case 0:
                return new UriModelLoaderFactory(this);
            case 1:
                return new UriModelLoaderFactory(this);
            default:
                return new UriModelLoaderFactory(this);
        }
    }

    @Override
    public final void teardown() {
        int variant = this.variant;
    }
}
