/*
 * Keeps bitmaps behind weak references in an LruCache capped at n entries, since sizeOf is not
 * overridden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.WeakReference;

public final class BitmapWeakLruCache extends LruCache
{
    @Override
    public final void entryRemoved(final boolean b, final Object o, final Object o2, final Object o3) {
        final String s = (String)o;
        final WeakReference obj = (WeakReference)o2;
        final WeakReference weakReference = (WeakReference)o3;
        // Only eviction (b true) recycles the old bitmap and clears its reference. Explicit
        // removal or replacement leaves both alone, and a bitmap that was already collected or
        // recycled is skipped.
        if (b) {
            if (obj != null) {
                final Bitmap bitmap = (Bitmap)obj.get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (obj != null) {
                obj.clear();
            }
        }
    }


    public BitmapWeakLruCache(final int n) {
        super(n);
    }
}
