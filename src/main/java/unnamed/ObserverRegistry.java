/*
 * Shared weak-keyed listener map, whose entries drop once their keys are collected, plus a
 * false-initialized flag.
 */
package unnamed;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ObserverRegistry {

    public static final WeakHashMap listeners = new WeakHashMap();

    public static final AtomicBoolean initialized;

    static {
        initialized = new AtomicBoolean(false);
    }
}
