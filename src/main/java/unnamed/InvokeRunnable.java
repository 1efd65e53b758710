package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Runs a Kotlin block from a Runnable, for code that needs a plain Runnable such as a handler
 * post.
 */
public final class InvokeRunnable implements java.lang.Runnable {
    public final int index;
    public final Function0 action;

    public InvokeRunnable(Function0 block) {
        // Uses index 0, which selects the same path as every other index.
        this(0, block);
    }

    public InvokeRunnable(int i, Function0 function0) {
        this.index = i;
        this.action = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                // Calling getClass() on the block's result throws NullPointerException if the
                // block returns null.
                function0.invoke().getClass();
                return;
            default:
                function0.invoke().getClass();
                return;
        }
    }
}
