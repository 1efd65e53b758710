/*
 * Defers a call on a captured CustomCameraView until the Runnable runs, choosing one of three
 * static CustomCameraView methods by the kind fixed at construction: 0 calls b, 1 calls a, and any
 * other value calls d.
 */
package unnamed;

import com.luck.lib.camerax.CustomCameraView;

public final class CameraViewTask implements Runnable {
    public final int kind;
    public final CustomCameraView cameraView;

    public CameraViewTask(CustomCameraView view, int i) {
        this.kind = i;
        this.cameraView = view;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CustomCameraView view = this.cameraView;
        switch (i) {
            case 0:
                CustomCameraView.b(view);
                return;
            case 1:
                CustomCameraView.a(view);
                return;
            default:
                CustomCameraView.d(view);
                return;
        }
    }
}
