/*
 * Builds image loaders that all share the OkHttp client passed in at construction as their call
 * factory; the model argument is ignored and teardown does nothing.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpModelLoaderFactory implements ImageLoaderFactory {
    public final Call.Factory callFactory;

    public OkHttpModelLoaderFactory(OkHttpClient client) {
        this.callFactory = client;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final ImageLoader build(GlideUrlModel model) {
        return new OkHttpImageLoader(this.callFactory);
    }
}
