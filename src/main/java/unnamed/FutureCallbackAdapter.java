/*
 * Adapts future callbacks onto a completer, and kind chooses the behaviour. Kind 0 expects a list:
 * success passes a copy of it to b, a timeout failure goes to d, and any other failure passes an
 * empty list to b. Every other kind passes the result to b, or the failure to d.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class FutureCallbackAdapter implements FutureCallback {
    public final int kind;
    public final androidx.concurrent.futures.b completer;

    public FutureCallbackAdapter(final androidx.concurrent.futures.b completer, final int kind) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public final void onFailure(final Throwable t) {
        switch (this.kind) {
            case 0: {
                if (t instanceof TimeoutException) {
                    this.completer.d(t);
                } else {
                    this.completer.b(Collections.EMPTY_LIST);
                }
                break;
            }
            default: {
                this.completer.d(t);
            }
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        switch (this.kind) {
            case 0: {
                // Copies into a new ArrayList, so later changes to the source list don't reach the
                // completer.
                this.completer.b(new ArrayList<>((List)o));
                break;
            }
            default: {
                try {
                    this.completer.b(o);
                }
                catch (final Throwable t) {
                    this.completer.d(t);
                }
            }
        }
    }
}
