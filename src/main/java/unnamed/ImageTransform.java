/*
 * Mutable holder of a crop rectangle, matrix, pivot, point list and scale, with no behavior of its
 * own.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.List;

public final class ImageTransform {
    public MultiRoleWrapper cropRect;
    public Matrix matrix;
    public Pivot pivot;
    public List points;
    public double scale;
}
