/*
 * Base for capture session lifecycle callbacks, each handed the session: the open, configured,
 * closed and surface-prepared events default to doing nothing, so a subclass must supply only the
 * other four.
 */
package unnamed;

import android.view.Surface;

public abstract class CaptureSessionStateCallback {
    public void onOpened(SurfaceProcessorNodeSafe session) {
    }

    public void onConfigured(SurfaceProcessorNodeSafe session) {
    }

    public void onClosed(SurfaceProcessorNodeSafe session) {
    }

    public abstract void onConfigureFailed(SurfaceProcessorNodeSafe session);

    public abstract void onReady(SurfaceProcessorNodeSafe session);

    public abstract void onActive(SurfaceProcessorNodeSafe session);

    public void onSurfacePrepared(SurfaceProcessorNodeSafe session, Surface surface) {
    }

    public abstract void onReleased(SurfaceProcessorNodeSafe session);
}
