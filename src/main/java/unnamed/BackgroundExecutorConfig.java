/*
 * Declares one config key, typed as Executor, naming the camerax background executor option for
 * configs built on ConfigDelegate.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface BackgroundExecutorConfig extends ConfigDelegate {
    public static final StreamUseCaseKey BACKGROUND_EXECUTOR =
            new StreamUseCaseKey("camerax.core.thread.backgroundExecutor", Executor.class, null);
}
