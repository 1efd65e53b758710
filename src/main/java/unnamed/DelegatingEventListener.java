/*
 * Passes each segment cancellation, with its index, unchanged to the continuation given at
 * construction.
 */
package unnamed;

public final class DelegatingEventListener implements EventListener2 {
    public final Continuation3 delegate;

    @Override
    public final void onCancellation(Segment segment, int index) {
        this.delegate.onCancellation(segment, index);
    }

    public DelegatingEventListener(Continuation3 delegate) {
        this.delegate = delegate;
    }
}
