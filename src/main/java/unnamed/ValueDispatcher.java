/*
 * Holds a long and, on each dispatch, boxes it to Long and hands it to the callback; value and
 * callback are fixed at construction.
 */
package unnamed;

public final class ValueDispatcher {
    public final long value;
    public final MultiCaseLambda callback;

    public ValueDispatcher(long value, MultiCaseLambda callback) {
        this.value = value;
        this.callback = callback;
    }

    public final void dispatch() {
        Long boxed = value;
        callback.invoke(boxed);
    }
}
