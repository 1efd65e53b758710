/*
 * Builds a HashSet of the given elements, with its initial capacity derived from their count.
 */
package unnamed;

import java.util.HashSet;

public class HashSetUtils extends SetUtils {
    public HashSetUtils() {
        super(0);
    }

    public HashSetUtils(int i) {
        super(0);
    }

    public static HashSet newHashSetOf(Object... objArr) {
        int length = objArr.length;
        HashSet hashSet = new HashSet(CapacityHelper.capacity(length));
        ArrayUtils.addAll(objArr, hashSet);
        return hashSet;
    }
}
