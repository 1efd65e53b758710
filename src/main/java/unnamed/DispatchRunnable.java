/*
 * Deferred task that calls one of three methods on an h83 target with a stored integer, chosen by
 * an action code set at construction.
 */
package unnamed;

public final class DispatchRunnable implements PendingTask {
    public final int action;
    public final int value;
    public final h83 target;

    /**
     * Watch the argument order: i is the value passed to the target, and i2 picks the action.
     */
    public DispatchRunnable(h83 target, int i, int i2) {
        this.action = i2;
        this.target = target;
        this.value = i;
    }

    @Override
    public final void run() {
        h83 target = this.target;
        int action = this.action;
        int value = this.value;
        switch (action) {
            case 0:
                target.f(value);
                return;
            case 1:
                target.j(value);
                return;
            // Any action other than 0 or 1, negatives included, goes to g.
            default:
                target.g(value);
                return;
        }
    }
}
