/*
 * Wraps a switch of ActivityDialogQueue's enabled flag as a Kotlin no-argument function, returning
 * Unit in both modes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 disables the queue; any other mode enables it and tries to show the next entry.
 */
public final class FlagToggleAction implements Function0 {

    public final int mode;
    public final ActivityDialogQueue target;

    public FlagToggleAction(ActivityDialogQueue queue, int i) {
        this.mode = i;
        target = queue;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                synchronized (this.target.queueLock) {
                    this.target.enabled = false;
                }
                return Unit.INSTANCE;
            }
            default: {
                synchronized (this.target.queueLock) {
                    this.target.enabled = true;
                }
                // Called after the synchronized block ends, so tryShowNext runs without this code
                // holding queueLock and already sees the flag as true.
                this.target.tryShowNext();
                return Unit.INSTANCE;
            }
        }
    }
}
