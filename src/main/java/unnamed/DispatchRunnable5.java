/*
 * Runnable that calls one action on its target by mode: 0 calls runPrimary, any other value calls
 * runSecondary.
 */
package unnamed;

public final class DispatchRunnable5 implements Runnable {
    public final int mode;
    public final ActionTarget target;

    public DispatchRunnable5(ActionTarget actionTarget, int i) {
        this.mode = i;
        this.target = actionTarget;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.runPrimary();
                return;
            default:
                this.target.runSecondary();
                return;
        }
    }
}
