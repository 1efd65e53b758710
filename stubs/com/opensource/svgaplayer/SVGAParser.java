// Stand-in for SVGAPlayer (com.opensource.svgaplayer core), not served by the registry: decodes
// .svga movies from assets, files, streams and URLs on a worker thread and reports on the main
// thread; decoded movies are kept in memory by key.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "svga-parser");
        thread.setDaemon(true);
        return thread;
    });
    /** Parsed animations by source (the shared cache of cache.a). */
    private static final LruCache<String, SVGAVideoEntity> MEMORY = com.opensource.svgaplayer.cache.a.c.getValue().b.getValue();
    private static SVGAParser shared;

    private Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public static synchronized SVGAParser shareParser() {
        if (shared == null) {
            shared = new SVGAParser(null);
        }
        return shared;
    }

    /** How many parsed animations the memory cache keeps. */
    public static void setCacheSize(int size) {
        MEMORY.resize(size);
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    /**
     * The playCallback is never called here, while SVGAPlayer passes it the movie's audio files.
     */
    public void decodeFromAssets(final String name, final ParseCompletion callback, final PlayCallback playCallback) {
        // Without a context this stub posts onError, whereas SVGAPlayer only logs the problem and
        // returns without calling either callback method.
        if (mContext == null) {
            fail(callback);
            return;
        }
        EXECUTOR.execute(() -> {
            try (InputStream in = mContext.getAssets().open(name)) {
                decodeNow(in, "asset://" + name, callback);
            } catch (IOException | RuntimeException e) {
                fail(callback);
            }
        });
    }

    public void decodeFromFile(final String path, final ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = new FileInputStream(path)) {
                decodeNow(in, "file://" + path, callback);
            } catch (IOException | RuntimeException e) {
                fail(callback);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    /**
     * Downloads are kept only in the memory cache; SVGAPlayer also keeps a file cache of
     * downloaded movies.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback, final PlayCallback playCallback) {
        final String key = url.toString();
        SVGAVideoEntity cached = MEMORY.get(key);
        if (cached != null) {
            complete(callback, cached);
            return;
        }
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                try (InputStream in = connection.getInputStream()) {
                    decodeNow(in, key, callback);
                }
            } catch (IOException | RuntimeException e) {
                fail(callback);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /** The fork's forms with decode options; the stand-in decodes whatever the size. */
    public void decodeFromURL(URL url, ParseOptions options, ParseCompletion callback, PlayCallback playCallback) {
        decodeFromURL(url, callback, playCallback);
    }

    public void decodeFromAssets(String name, ParseOptions options, ParseCompletion callback, PlayCallback playCallback) {
        decodeFromAssets(name, callback, playCallback);
    }

    public void decodeFromFile(String path, ParseOptions options, ParseCompletion callback) {
        decodeFromFile(path, callback);
    }

    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback, final boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            try {
                decodeNow(inputStream, cacheKey, callback);
            } catch (IOException | RuntimeException e) {
                fail(callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // already reported
                    }
                }
            }
        });
    }

    private void decodeNow(InputStream in, String key, ParseCompletion callback) throws IOException {
        SVGAVideoEntity cached = key == null ? null : MEMORY.get(key);
        if (cached == null) {
            cached = SVGAVideoEntity.decode(SVGAVideoEntity.readAll(in));
            if (key != null) {
                MEMORY.put(key, cached);
            }
        }
        complete(callback, cached);
    }

    private void complete(final ParseCompletion callback, final SVGAVideoEntity entity) {
        if (callback != null) {
            mainHandler.post(() -> callback.onComplete(entity));
        }
    }

    private void fail(final ParseCompletion callback) {
        if (callback != null) {
            mainHandler.post(callback::onError);
        }
    }

    static List<File> noFiles() {
        return Collections.emptyList();
    }
}
