/*
 * ThreadPoolBase built on a supplied ThreadFactory, with a count starting at zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadPool extends ThreadPoolBase {
    public long count = 0L;

    public NamedThreadPool(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
