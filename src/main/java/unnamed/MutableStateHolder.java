/*
 * Groups a HashMap cache, a StateLock created with 0 and an initialized flag that starts false.
 */
package unnamed;

import java.util.HashMap;

public final class MutableStateHolder {
    public final HashMap cache = new HashMap();
    public final StateLock lock = new StateLock(0);
    public boolean initialized = false;
}
