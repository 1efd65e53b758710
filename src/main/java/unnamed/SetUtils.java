/*
 * Static helper that returns an immutable one-element set from Collections.singleton.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public class SetUtils {
    public SetUtils(int i) {
    }

    public static Set singleton(Object obj) {
        return Collections.singleton(obj);
    }

    public SetUtils() {
    }
}
