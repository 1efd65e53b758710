/*
 * Clears the shared CameraHolder cache. Each key in its primary set has its entry in the secondary
 * map closed, with close errors ignored, and then removed. After that the set is emptied and the
 * ByteArrayPool in extra is evicted down to size zero. Subclasses only supply openInputStream.
 */
package unnamed;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CompressCacheCleaner implements InputStreamSource {

    /**
     * 关闭并移除所有缓存的输入流
     */
    public final void clearCache() {
        CameraHolder cameraHolder = CameraHolder.getInstance();
        Iterator i = ((HashSet<String>) cameraHolder.primary).iterator();

        while(i.hasNext()) {
            String key = (String)i.next();
            top.zibin.luban.io.a stream = (top.zibin.luban.io.a)((ConcurrentHashMap) cameraHolder.secondary).get(key);
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }

            ((ConcurrentHashMap) cameraHolder.secondary).remove(key);
        }

        ((HashSet) cameraHolder.primary).clear();
        ByteArrayPool pool = (ByteArrayPool) cameraHolder.extra;
        // Eviction holds the pool's own monitor, so it cannot interleave with other code that
        // synchronizes on the same pool.
        synchronized(pool) {
            pool.evictToSize(0);
        }
    }

    /**
     * 通过此方法读取数据源的输入流
     */
    public abstract InputStream openInputStream();
}
