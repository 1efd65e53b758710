/*
 * Flat float buffer sized from a tensor shape's dimensions.
 */
package unnamed;

import kotlin.ranges.IntRange;

public final class TensorShape {
    public int[] dimensions;
    public int elementCount;
    public float[] data;

    public TensorShape(int[] iArr) {
        this.dimensions = iArr;
        if (iArr.length == 0) {
            SdkToggleTask.throwUnsupported("Empty array can't be reduced.");
            // Ensures the constructor never completes for an empty shape.
            throw null;
        }
        int length = iArr.length;
        int product = iArr[0];
        IntIterator it = new IntRange(1, length - 1, 1).iterator();
        // Multiplies every dimension after the first into the first; for example, [2, 3, 4] gives
        // 2 * 3 * 4 = 24 floats, and [5] gives 5.
        while (it.hasMore) {
            product *= iArr[it.nextInt()];
        }
        this.elementCount = product;
        this.data = new float[product];
    }
}
