/*
 * An OptionsMap over an Android ArrayMap; each createEmpty call wraps a new, empty ArrayMap.
 */
package unnamed;

import android.util.ArrayMap;

public final class EmptyArrayMap extends OptionsMap {
    public static EmptyArrayMap createEmpty() {
        return new EmptyArrayMap(new ArrayMap());
    }

    public EmptyArrayMap(ArrayMap arrayMap) {
        super(arrayMap);
    }
}
