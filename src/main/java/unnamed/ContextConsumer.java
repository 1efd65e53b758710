package unnamed;

import android.content.Context;

/**
 * Implementations receive a Context after they are constructed.
 */
public interface ContextConsumer {

    /**
     * Bind the context to this instance.
     */
    void bindContext(Context context);

}
