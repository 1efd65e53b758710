/*
 * Wraps either a Bitmap owned by a BitmapPool (type 0) or a Resources plus an inner bitmap
 * Resource (type 1) behind one Resource interface. The constructor that ran fixes type, and every
 * method switches on it to read data and pool as different kinds: for type 0 they are the Bitmap
 * and its pool, for type 1 the Resources and the wrapped Resource. Type 1 delegates size,
 * initialize and recycle to the wrapped resource and builds a fresh BitmapDrawable on each get.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapResource implements Resource, Initializable {
    public final int type;
    public final Object data;
    public final Object pool;

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return (Bitmap) this.data;
            default:
                // The wrapped resource must yield a Bitmap, or this cast throws
                // ClassCastException.
                return new BitmapDrawable((Resources) this.data, (Bitmap) ((Resource) this.pool).get());
        }
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                return MainThreadHandler.getBitmapByteSize((Bitmap) this.data);
            default:
                return ((Resource) this.pool).getSize();
        }
    }

    @Override
    public final void initialize() {
        switch (this.type) {
            case 0:
                ((Bitmap) this.data).prepareToDraw();
                return;
            default:
                Resource resource = (Resource) this.pool;
                // Initialisation is forwarded only when the wrapped resource supports it;
                // otherwise this branch does nothing.
                if (resource instanceof Initializable) {
                    ((Initializable) resource).initialize();
                    return;
                }
                return;
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0:
                ((BitmapPool) this.pool).put((Bitmap) this.data);
                return;
            default:
                ((Resource) this.pool).recycle();
                return;
        }
    }

    /**
     * Both arguments are null-checked before being stored; data holds the Resources and pool holds
     * the wrapped Resource.
     */
    public BitmapResource(Resources resources, Resource resource) {
        this.type = 1;
        ViewUtils.checkNotNull(resources, "Argument must not be null");
        this.data = resources;
        ViewUtils.checkNotNull(resource, "Argument must not be null");
        this.pool = resource;
    }

    public static BitmapResource obtain(BitmapPool bitmapPool, Bitmap bitmap) {
        // A null bitmap gives null here instead of reaching the constructor's null check and
        // failing.
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmapPool, bitmap);
    }

    public BitmapResource(BitmapPool bitmapPool, Bitmap bitmap) {
        this.type = 0;
        ViewUtils.checkNotNull(bitmap, "Bitmap must not be null");
        this.data = bitmap;
        ViewUtils.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.pool = bitmapPool;
    }
}
