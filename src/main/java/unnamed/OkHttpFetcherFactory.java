/*
 * Model loader factory whose loaders all fetch through one OkHttpClient shared by every instance.
 * The client is created lazily with double-checked locking on the volatile static field, so
 * concurrent first constructions build only one. teardown does nothing, so the client stays in
 * place.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpFetcherFactory implements ModelLoaderFactory {
    public final Call.Factory callFactory;

    public static volatile OkHttpClient internalClient;

    public OkHttpFetcherFactory() {
        if (internalClient == null) {
            synchronized (OkHttpFetcherFactory.class) {
                if (internalClient == null) {
                    internalClient = new OkHttpClient();
                }
            }
        }
        OkHttpClient okHttpClient = internalClient;
        this.callFactory = okHttpClient;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final ModelLoader build(GlideUrlModel glideUrlModel) {
        return new OkHttpStreamFetcher(this.callFactory);
    }
}
