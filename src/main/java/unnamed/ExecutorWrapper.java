/*
 * Passes a ThreadFactory straight to ThreadFactoryBase and adds no behaviour of its own.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ExecutorWrapper extends ThreadFactoryBase {
public ExecutorWrapper(ThreadFactory factory) {
super(factory);
}
}
