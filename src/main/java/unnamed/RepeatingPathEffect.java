/*
 * Stores a pattern path normalized to run from (0,0) to (1,0), then maps that copy onto any
 * requested segment by scaling, rotating and translating it.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

public final class RepeatingPathEffect extends PathEffectBase {
    public final Path alignedPath = new Path();
    public final Matrix alignMatrix = new Matrix();

    public RepeatingPathEffect(Path pattern) {
        PathMeasure measure = new PathMeasure(pattern, false);
        float length = measure.getLength();
        float[] pos = new float[2];
        measure.getPosTan(length, pos, null);
        float endX = pos[0];
        float endY = pos[1];
        measure.getPosTan(0f, pos, null);
        float startX = pos[0];
        float startY = pos[1];
        // A pattern that ends where it starts has no direction, and its zero chord would divide by
        // zero below.
        if (startX == endX && startY == endY) {
            SdkToggleTask.throwIllegalArgumentMessage("pattern must not end at the starting point");
            throw null;
        }
        alignMatrix.setTranslate(-startX, -startY);
        float dx = endX - startX;
        float dy = endY - startY;
        float l = 1f / (float) Math.sqrt(dx * dx + dy * dy);
        alignMatrix.postScale(l, l);
        // Example: a pattern from (10,10) to (10,20) is shifted so it ends at (0,10), scaled by
        // 0.1 to (0,1), then rotated by -90 degrees to (1,0).
        alignMatrix.postRotate((float) Math.toDegrees(-Math.atan2(dy, dx)));
        pattern.transform(alignMatrix, alignedPath);
    }

    @Override
    public final Path getPath(float startX, float startY, float endX, float endY) {
        float dx = endX - startX;
        float dy = endY - startY;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        double angle = Math.atan2(dy, dx);
        // This reuses alignMatrix and overwrites its value, so overlapping calls on one instance
        // would corrupt each other's transform.
        alignMatrix.setScale(length, length);
        alignMatrix.postRotate((float) Math.toDegrees(angle));
        alignMatrix.postTranslate(startX, startY);
        Path dst = new Path();
        alignedPath.transform(alignMatrix, dst);
        return dst;
    }
}
