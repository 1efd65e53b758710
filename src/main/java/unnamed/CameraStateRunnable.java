/*
 * Defers one CameraDevice.StateCallback notification for the stored camera until run: kind 0 calls
 * onClosed, kind 1 onDisconnected, and every other kind onOpened. The callback is read from the
 * holder's stateCallback field and cast only when run executes.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraStateRunnable implements Runnable {
    public final int kind;
    public final CameraCallbacks callback;
    public final CameraDevice camera;

    public CameraStateRunnable(CameraCallbacks cameraCallbacks, CameraDevice cameraDevice, int kind) {
        this.kind = kind;
        this.callback = cameraCallbacks;
        this.camera = cameraDevice;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CameraDevice cameraDevice = this.camera;
        CameraCallbacks cameraCallbacks = this.callback;
        switch (kind) {
            case 0:
                ((CameraDevice.StateCallback) cameraCallbacks.stateCallback).onClosed(cameraDevice);
                return;
            case 1:
                ((CameraDevice.StateCallback) cameraCallbacks.stateCallback).onDisconnected(cameraDevice);
                return;
            // Any value other than 0 or 1, for example 2, lands here and reports the camera as
            // opened.
            default:
                ((CameraDevice.StateCallback) cameraCallbacks.stateCallback).onOpened(cameraDevice);
                return;
        }
    }
}
