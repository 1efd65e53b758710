/*
 * Static pass-through that returns the value type of the attribute at index i in a TypedArray.
 */
package unnamed;

import android.content.res.TypedArray;

public abstract class TypedArrayHelper {
    public static int getAttrType(TypedArray typedArray, int i) {
        return typedArray.getType(i);
    }
}
