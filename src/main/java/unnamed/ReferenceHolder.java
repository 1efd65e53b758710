/*
 * Holds one process-wide AtomicReference, starting empty, for atomic shared access.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceHolder {

    public static final AtomicReference reference = new AtomicReference<>(null);
}
