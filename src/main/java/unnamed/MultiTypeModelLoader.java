/*
 * Loads three model kinds, selected by kind, with source holding a different dependency for each.
 * Kind 0 takes byte arrays with a ByteDecoder. Kind 1 takes Uris with a Context. Any other kind
 * wraps URLs and delegates to another ModelLoader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.net.URL;

public final class MultiTypeModelLoader implements ModelLoader {
    public final int kind;
    public final Object source;

    public MultiTypeModelLoader(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final boolean handles(Object model) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // Only kind 1 filters models. The other kinds accept anything, so a model of the
                // wrong type fails at the cast in buildLoadData.
                return Preconditions.canHandle((Uri) model);
            default:
                return true;
        }
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0: {
                byte[] bArr = (byte[]) model;
                return new LoadRequest(new ObjectKey(bArr), new DataFetcherImpl(1, bArr, (ByteDecoder) source));
            }
            case 1: {
                Uri uri = (Uri) model;
                return new LoadRequest(new ObjectKey(uri), new DataFetcherImpl(0, (Context) source, uri));
            }
            default:
                URL url = (URL) model;
                // The URL is wrapped and delegated, so the key and fetcher come from the source
                // loader.
                return ((ModelLoader) source).buildLoadData(new UrlWrapper(url), width, height, options);
        }
    }
}
