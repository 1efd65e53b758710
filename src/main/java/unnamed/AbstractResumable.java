/*
 * Base for a resumable coroutine job that also serves as upstream provider and request source.
 * Subclasses supply resumeWith2 and the mapping from a result value to a Throwable.
 */
package unnamed;

public abstract class AbstractResumable extends ResumableCoroutineJob implements UpstreamProvider, RequestSource {
    public static final int INITIAL_STATE = 0;

    static {
        try {
            UnsafeHolder.UNSAFE.objectFieldOffset(AbstractResumable.class.getDeclaredField("e"));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable leaves without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

    // Looked up by name in the static initializer.
    private volatile long e;

    protected AbstractResumable() {
        super(null, false);
    }

    @Override
    public abstract Object resumeWith2(CoroutineFrame continuation, Object value);

    public abstract Throwable toThrowable(Object value);
}
