/*
 * Holds one shared synchronized WeakHashMap, whose entries go away once their keys are no longer
 * strongly reachable.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakMapCache {
    public static final Map cache;
    
    static {
        cache = Collections.synchronizedMap((Map)new WeakHashMap());
    }
}
