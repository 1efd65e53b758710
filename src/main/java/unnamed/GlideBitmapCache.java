/*
 * Size-bounded LRU cache of Bitmap2 values that passes each evicted value on through the cache
 * field once that field is set.
 */
package unnamed;

public final class GlideBitmapCache extends SizedLruCache {
    public com.bumptech.glide.load.engine.c cache;

    public GlideBitmapCache(long j) {
        super(j);
    }

    @Override
    public final int getSize(Object obj) {
        Bitmap2 bitmap22 = (Bitmap2) obj;
        // A null value counts as size 1, not 0.
        return bitmap22 == null ? 1 : bitmap22.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        Bitmap2 bitmap22 = (Bitmap2) obj2;
        com.bumptech.glide.load.engine.c cVar = this.cache;
        if (cVar == null || bitmap22 == null) {
            return;
        }
        cVar.e.a(bitmap22, true);
    }
}
