/*
 * Holds camera-view state used when building metering points: the camera view, a clip rectangle
 * and a transform matrix. The constructor clears the clip and the inherited aspect ratio.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

public final class PreviewTransformHelper extends MeteringPointFactoryBase {
    public Rect clipRect;
    public static final PointF DEFAULT_FOCUS_POINT = new PointF(2.0F, 2.0F);

    public final androidx.camera.view.c cameraView;
    public Matrix matrix;

    public PreviewTransformHelper(androidx.camera.view.c cameraView) {
        this.aspectRatio = null;
        this.clipRect = null;
        this.cameraView = cameraView;
    }
}
