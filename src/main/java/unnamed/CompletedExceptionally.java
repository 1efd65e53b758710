/*
 * Holds the Throwable a computation ended with, plus a handled flag stored as a volatile int (1
 * for handled, 0 for not). The static block looks up that field's offset through
 * UnsafeAccess.UNSAFE and publishes it as HANDLED_OFFSET.
 */
package unnamed;

public class CompletedExceptionally {
    public static final long HANDLED_OFFSET;
    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        try {
            HANDLED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(
                    CompletedExceptionally.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable th) {
            // Any failure of the reflective lookup is thrown unchanged out of class
            // initialization.
            throw rethrow(th);
        }
    }

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        _handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
