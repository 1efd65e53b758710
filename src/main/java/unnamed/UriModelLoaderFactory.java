/*
 * Model loader for Uri models. handles accepts only the file, content and android.resource
 * schemes. buildLoadData keys each request by the Uri and picks a fetcher based on the resolver
 * source's type.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads {@link android.net.Uri}s with a file, content or android.resource scheme through a
 * {@link ContentResolver}.
 */
public final class UriModelLoaderFactory implements
        ModelLoader {


    /**
     * Wrapped as unmodifiable, so the shared static set cannot be changed at runtime.
     */
    public static final Set<String> ALLOWED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<>(
                            Arrays.asList(
                                    ContentResolver.SCHEME_FILE,
                                    ContentResolver.SCHEME_CONTENT,
                                    ContentResolver.SCHEME_ANDROID_RESOURCE)));


    public final ContentSyncFactory resolverSource;

    public UriModelLoaderFactory(ContentSyncFactory resolverSource) {
        this.resolverSource = resolverSource;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // A Uri with no scheme gives null, and contains answers false for it, so such models are
        // not handled.
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadRequest buildLoadData(
            Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;

        // The key is built from the Uri alone, so width, height and options play no part in it.
        ObjectKey parcelFileDescriptorKey = new ObjectKey(uri);
        DataFetcher dataFetcher;
        // Types 0 and 1 both build a ContentUriFetcher and pass the type through to it. Any other
        // type uses LocalUriFetcher.
        switch (resolverSource.type) {
            case 0:
                dataFetcher = new ContentUriFetcher(resolverSource.contentResolver, uri, 0);
                break;
            case 1:
                dataFetcher = new ContentUriFetcher(resolverSource.contentResolver, uri, 1);
                break;
            default:
                dataFetcher = new LocalUriFetcher(resolverSource.contentResolver, uri);
                break;
        }
        return new LoadRequest(parcelFileDescriptorKey, dataFetcher);
    }
}
