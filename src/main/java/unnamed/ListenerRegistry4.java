package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The set built here is not stored anywhere.
 */
public abstract class ListenerRegistry4 {
    public static final int VERSION;

    static {
        VERSION = 0;
        new CopyOnWriteArraySet();
    }
}
