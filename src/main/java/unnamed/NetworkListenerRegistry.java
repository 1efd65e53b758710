/*
 * Abstract holder of a VERSION constant that its static initializer sets to 0.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class NetworkListenerRegistry {
    public static final int VERSION;

    static {
        VERSION = 0;
        new CopyOnWriteArraySet();
    }
}
