/*
 * Lottie layer that draws nothing and reports zero-size bounds, whatever its model holds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class NoOpEdgeTreatment extends BaseLayer {
    @Override
    public final void computeEdgePath(RectF edgeRect, Matrix matrix, boolean flat) {
        super.computeEdgePath(edgeRect, matrix, flat);
        // Zeroing after the base call overwrites the bounds it computed, so the layer never
        // enlarges the area being measured.
        edgeRect.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void drawEdge(Canvas canvas, Matrix matrix, int alpha) {
    }

    public NoOpEdgeTreatment(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
    }
}
