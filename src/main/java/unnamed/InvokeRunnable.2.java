package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin no-argument function to Task2, so run simply invokes it and discards its result.
 */
public final class InvokeRunnable implements Task2 {
    public final Function0 block;

    public InvokeRunnable(Function0 block) {
        this.block = block;
    }

    @Override
    public final void run() {
        block.invoke();
    }
}
