/*
 * Consumer that tears down one output surface once a surface request finishes. It clears the
 * holder's output fields under its lock, detaches and releases the SurfaceTexture and Surface,
 * then lowers the owner's active count and calls releaseIfIdle.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaseCallback implements Consumer2 {
    public final ConditionalRunner owner;
    /**
     * Holder whose output texture and surface fields are cleared here.
     */
    public final BackgroundTaskHolder surfaceTexture;
    public final SurfaceTexture linkedList;
    public final Surface obtainMessage;

    public SurfaceReleaseCallback(ConditionalRunner conditionalRunner, BackgroundTaskHolder backgroundTaskHolder, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = conditionalRunner;
        this.surfaceTexture = backgroundTaskHolder;
        this.linkedList = surfaceTexture;
        this.obtainMessage = surface;
    }

    @Override
    public final void accept(Object obj) {
        ConditionalRunner conditionalRunner = this.owner;
        BackgroundTaskHolder backgroundTaskHolder = this.surfaceTexture;
        SurfaceTexture surfaceTexture = this.linkedList;
        Surface surface = this.obtainMessage;
        SurfaceRequestResult result = (SurfaceRequestResult) obj;
        // Clearing under the holder's lock first means readers holding that lock see null rather
        // than a released surface.
        synchronized (backgroundTaskHolder.lock) {
            backgroundTaskHolder.outputSurfaceTexture = null;
            backgroundTaskHolder.outputSurface = null;
        }
        // The frame listener is removed before release, so no callback reaches a released texture.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        // The count drops last, so releaseIfIdle sees this surface as gone only after it is fully
        // released.
        conditionalRunner.activeCount--;
        conditionalRunner.releaseIfIdle();
    }
}
