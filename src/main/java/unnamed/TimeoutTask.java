/*
 * Runnable whose kind code picks how the stored long is delivered to its target; the two-argument
 * constructor always builds kind 0.
 */
package unnamed;

/**
 * Runs one deferred action on its target: kind 0 requests more items, the others report a timeout.
 */
public final class TimeoutTask implements Runnable {

    public final int kind;
    public final long value;
    public final Object target;

    public TimeoutTask(long timeout, RequestSource parent){
        kind = 0;
        this.target = parent;
        this.value = timeout;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long value = this.value;
        Object target = this.target;
        // The target is cast by kind, so it must be a RequestSource for 0, a TimeoutCallback for 1
        // and a TimeoutListener2 for any other code, or a ClassCastException is thrown.
        switch (kind) {
            case 0:
                ((RequestSource) target).request(value);
                return;
            case 1:
                ((TimeoutCallback) target).onTimeout(value);
                return;
            default:
                ((TimeoutListener2) target).onTimeout(value);
                return;
        }
    }

    public TimeoutTask(int kind, long value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }
}
