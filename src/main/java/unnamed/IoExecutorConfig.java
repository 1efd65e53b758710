/*
 * Config interface that exposes one option key, under which an Executor for I/O work can be
 * stored.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Configuration for I/O operations.
 */
public interface IoExecutorConfig extends ConfigDelegate {
    StreamUseCaseKey IO_EXECUTOR_OPTION =
            new StreamUseCaseKey("camerax.core.io.ioExecutor", Executor.class, null);
}
