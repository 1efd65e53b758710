/*
 * prepare and finish both return the same static FailedFuture.DEFAULT, so every caller gets that
 * one future at either stage.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class NullFutureSupplier implements ListenableFutureSource {

    @Override
    public final ListenableFuture prepare() {
        return FailedFuture.DEFAULT;
    }

    @Override
    public final ListenableFuture finish() {
        return FailedFuture.DEFAULT;
    }
}
