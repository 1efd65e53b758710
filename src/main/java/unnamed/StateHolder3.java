/*
 * Holds a nullable listener, an atomic started flag that begins false, and a shared empty buffer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateHolder3 {
    public static final FixedSizeBuffer EMPTY = new FixedSizeBuffer(0);
    public StateListener listener = null;
    public final AtomicBoolean started = new AtomicBoolean(false);
}
