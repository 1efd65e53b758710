/*
 * Declares an abstract event subscriber on top of BaseJob, and subclasses supply onEvent. When the
 * class loads, it looks up the memory offsets of its two volatile fields through Unsafe and
 * rethrows any failure unchecked.
 */
package unnamed;

import kotlin.Unit;

import sun.misc.Unsafe;

public abstract class AbstractEventSubscriber extends BaseJob implements EventSubscriber {
    public static final int INITIAL_STATE;
    private volatile long e;
    private volatile Object f;

    static {
        try {
            INITIAL_STATE = 0;
            // Resolves the offsets of the atomically updated fields
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            unsafe.objectFieldOffset(AbstractEventSubscriber.class.getDeclaredField("e"));
            unsafe.objectFieldOffset(AbstractEventSubscriber.class.getDeclaredField("f"));
        } catch (Throwable throwable) {
            // A static initializer cannot throw checked exceptions, so the caught Throwable is
            // passed through sneakyThrow and class initialization fails with it.
            throw sneakyThrow(throwable);
        }
    }

    public abstract Unit onEvent(EventContinuation continuation);

    protected AbstractEventSubscriber() {
        super(null, false);
    }

    /**
     * The cast to the erased type T lets a checked Throwable escape undeclared. The
     * RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
     * treats the branch as ended.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
