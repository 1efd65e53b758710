package unnamed;

import java.util.HashMap;

/**
 * Fills the data-binding mapper's table from "layout/<name>_0" tags to layout ids, two entries a
 * call (LayoutKeyMapper).
 */
public final class MapHelpers {
    private MapHelpers() {
    }

    @SuppressWarnings("unchecked")
    public static void putLayoutKeys(int firstLayout, HashMap map, String firstKey, int secondLayout, String secondKey) {
        map.put(firstKey, firstLayout);
        map.put(secondKey, secondLayout);
    }
}
