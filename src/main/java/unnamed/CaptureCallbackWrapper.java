/*
 * Holds a camera capture callback as a camera state listener; a null callback makes construction
 * fail through throwNullPointer.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCallbackWrapper extends CameraStateListener {
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback captureCallback2) {
        if (captureCallback2 != null) {
            this.captureCallback = captureCallback2;
        } else {
            AudioLogger.throwNullPointer("captureCallback is null");
            throw null;
        }
    }
}
