/*
 * Holds one value per instance that is decided once by compare-and-swap. A field starts at the
 * UNDECIDED marker, and the first thread to swap in a result from createValue wins; later or
 * losing callers return the winner's value. getOrCreate drives this and calls notifyResolved with
 * the final value on each path, so subclasses supply createValue and react in notifyResolved. The
 * field offset is resolved once in the static initializer through Unsafe.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class CasLazyValue {

    // Read and written only through Unsafe at CONSENSUS_OFFSET.
    private volatile Object _consensus$volatile = HiltViewModelFactories.UNDECIDED;
    /**
     * Set once at class load; if the reflective lookup fails, the error is rethrown unchecked and
     * the class fails to initialize.
     */
    public static final long CONSENSUS_OFFSET;
    static {
        long offset;
        try {
            offset = UnsafeHolder.UNSAFE.objectFieldOffset(CasLazyValue.class.getDeclaredField("_consensus$volatile"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

        CONSENSUS_OFFSET = offset;
    }

    public final Object getOrCreate(Object input) {
        Unsafe unsafe = UnsafeHolder.UNSAFE;
        long offset = CONSENSUS_OFFSET;
        Object current = unsafe.getObjectVolatile(this, offset);
        DecisionSymbol undecided = HiltViewModelFactories.UNDECIDED;
        if (current == undecided) {
            // Several threads may run createValue at the same time; only one result is kept and
            // the others are discarded.
            DecisionSymbol created = this.createValue(input);
            // Read again after creating, since another thread may have published its value in the
            // meantime.
            current = unsafe.getObjectVolatile(this, offset);
            if (current == undecided) {
                // Publish the created value unless another thread decided first.
                Unsafe casUnsafe;
                do {
                    casUnsafe = UnsafeHolder.UNSAFE;
                    // Retries while the field is still UNDECIDED. On success this thread's value
                    // is returned; if another thread wins, the loop exits and that thread's value
                    // is read below.
                    if (casUnsafe.compareAndSwapObject(this, CONSENSUS_OFFSET, undecided, created)) {
                        current = created;
                        this.notifyResolved(input, current);
                        return current;
                    }
                } while (casUnsafe.getObjectVolatile(this, offset) == undecided);

                current = casUnsafe.getObjectVolatile(this, offset);
            }
        }
        this.notifyResolved(input, current);
        return current;
    }

    public abstract DecisionSymbol createValue(Object input);

    public abstract void notifyResolved(Object input, Object result);

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + '@' + DensityUtils.identityHex(this);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
