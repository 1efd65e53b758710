/*
 * FlowCollector that never emits: every emit call throws the throwable given at construction.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ErrorEmitter implements FlowCollector {
    public final Throwable error;

    public ErrorEmitter(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        throw sneakyThrow(this.error);
    }

    /**
     * The generic cast lets a checked throwable escape unwrapped without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
