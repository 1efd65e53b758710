/*
 * Holds a future built once by FutureUtils.immediateFuture from a fixed value and exposes it as a
 * FutureObservable. removeObserver does nothing, while addObserver runs a SwitchRunnable wrapping
 * the callback on the given executor through the future's listener.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Wraps a future and implements a {@code FutureObservable}.
 */
public final class FutureHolder implements FutureObservable {

  public final FailedFuture future;

  /**
   * Shared instance whose future is built from null.
   */
  public static final FutureHolder EMPTY = new FutureHolder(null);

  public FutureHolder(final Object possiblyNull) {
    this.future = FutureUtils.immediateFuture(possiblyNull);
  }

  @Override
  public final ListenableFuture fetchData() {
    return future;
  }

  @Override
  public final void removeObserver(final CallbackKey suppressed) {
  }

  @Override
  public final void addObserver(final Executor input,
      final CallbackKey callback) {
    Runnable yieldRunnable = new SwitchRunnable(25, this, callback);
    future.addListener(yieldRunnable, input);
  }
}
