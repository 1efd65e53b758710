/*
 * Callback with a single method that receives a Surface from its caller.
 */
package unnamed;

import android.view.Surface;

public interface SurfaceConsumer {
    void onSurface(Surface surface);
}
