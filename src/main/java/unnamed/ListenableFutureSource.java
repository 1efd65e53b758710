/*
 * Supplies two asynchronous steps, prepare and finish, each returning a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableFutureSource {
    ListenableFuture prepare();

    ListenableFuture finish();
}
