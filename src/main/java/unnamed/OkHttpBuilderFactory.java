/*
 * Builds one OkHttpClient lazily and returns that same instance on every later call. getClient
 * uses double-checked locking on the volatile client field. The first caller builds a client with
 * a shared connection pool, a dispatcher capped at 32 concurrent requests, and a 10 MiB disk cache
 * under the app cache directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * OkHttpClient 构建工厂
 */
public final class OkHttpBuilderFactory {

    public static final OkHttpBuilderFactory INSTANCE = new OkHttpBuilderFactory();

    /**
     * Keeps up to 10 idle connections, each for at most 5 minutes.
     */
    public static final ConnectionPool connectionPool = new ConnectionPool(10, 5L, java.util.concurrent.TimeUnit.MINUTES);

    public static volatile okhttp3.OkHttpClient client;

    public static volatile Cache cache;

    public final okhttp3.OkHttpClient getClient(Context context) {
        okhttp3.OkHttpClient innerClient = client;
        if (innerClient != null) return innerClient;
        synchronized (this) {
            // Reading client again inside the lock stops a second thread from building another
            // client after the first has finished.
            innerClient = client;
            if (innerClient == null) {

                // configure the dispatcher's request limits
                Dispatcher dispatcher = new Dispatcher();
                // setMaxRequests changes the limit under the dispatcher's own lock, then acts on
                // the new value.
                dispatcher.setMaxRequests(32);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectionPool(connectionPool);

                OkHttpBuilderFactory instance = INSTANCE;
                if (cache == null) {
                    synchronized (instance) {
                        if (cache == null) {
                            File cacheDir = new File(context.getCacheDir(), "http_cache");
                            // 10L * 1024 * 1024 is 10,485,760 bytes; the Context is used only on
                            // this first build.
                            cache = new Cache(cacheDir, 10L * 1024 * 1024);
                        }
                    }
                }
                Cache newCache = cache;
                builder.cache(newCache);

                builder.dispatcher(dispatcher);
                client = builder.build();
                return client;
            }
        }
        return innerClient;
    }
}
