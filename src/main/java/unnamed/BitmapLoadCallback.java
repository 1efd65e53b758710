/*
 * Receives either a loaded bitmap with its pool or notice that the load was cleared.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
    void onBitmapReady(BitmapPool bitmapPool, Bitmap bitmap);

    void onLoadCleared();
}
