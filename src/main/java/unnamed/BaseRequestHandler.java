/*
 * Abstract base for handlers that build a Dispatcher2 and get a DataRequest back through success
 * and failure callbacks; the no-argument constructor passes a new Dispatcher2 along.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class BaseRequestHandler {
    public BaseRequestHandler() {
        this(new Dispatcher2());
    }

    public final void initialize() {
    }

    public BaseRequestHandler(Dispatcher2 dispatcher) {
    }

    @NonNull
    public abstract Dispatcher2 createDispatcher();

    public abstract void onSuccess(DataRequest dataRequest);

    public abstract void onFailure(DataRequest dataRequest);
}
