/*
 * A future that, when cancelled with interruption allowed, first cancels its wrapped Call2 task
 * and then cancels itself.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CompletableFutureHolder extends CompletableFuture {
    public final Call2 task;

    public CompletableFutureHolder(Call2 call2) {
        this.task = call2;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            this.task.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
