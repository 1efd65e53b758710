/*
 * Supplies an input stream, index and path for one image Uri. open first looks in the streamCache
 * of the CameraHolder singleton, keyed by the Uri string, and returns a cached stream after
 * calling reset on it. Otherwise it opens the Uri through that holder. On an exception it falls
 * back to the ContentResolver directly, and then to the holder once more.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import top.zibin.luban.Checker;

public final class UriImageSource extends ImageStreamSource {

    public final Uri uri;
    public final int index;
    public final CameraHolder loader;

    public UriImageSource(CameraHolder loader, Uri uri, int index) {
        this.loader = loader;
        this.uri = uri;
        this.index = index;
    }

    @Override
    public final InputStream open() {
        CameraHolder hw = CameraHolder.getInstance();
        // The resolver comes from the loader's context, while cache lookups and holder opens go
        // through the getInstance singleton.
        ContentResolver contentResolver = ((Context) loader.context).getContentResolver();
        Uri uri1 = uri;
        try {
            top.zibin.luban.io.a cached = (top.zibin.luban.io.a) ((ConcurrentHashMap) hw.streamCache).get(uri1.toString());
            if (cached != null) {
                cached.reset();
                return cached;
            }
            return hw.openInputStream(contentResolver, uri1);
        } catch (Exception e) {
            try {
                return contentResolver.openInputStream(uri1);
            } catch (Exception fileNotFoundException) {
                fileNotFoundException.printStackTrace();
                // If the resolver also throws, the holder is tried again, and any exception from
                // that last call leaves open.
                return hw.openInputStream(contentResolver, uri1);
            }
        }
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final String getPath() {
        Uri uri1 = uri;
        // Strings that Checker.isContent accepts keep the full Uri text. Other Uris give only
        // their path component, so a file Uri yields just its file path.
        return Checker.isContent(uri1.toString()) ? uri1.toString() : uri1.getPath();
    }
}
