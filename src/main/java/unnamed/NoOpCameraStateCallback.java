/*
 * CameraDevice.StateCallback whose open, close, disconnect and error callbacks all do nothing. The
 * camera device passed in is neither kept nor closed.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

/** 空的摄像头状态回调。*/
public final class NoOpCameraStateCallback extends CameraDevice.StateCallback {
    @Override
    public final void onOpened(CameraDevice camera) {
        // No op
    }

    @Override
    public final void onClosed(CameraDevice camera) {
        // No op
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        // No op
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        // No op
    }
}
