/*
 * Coroutine context element that carries one room coroutines connection, so code in that context
 * can find it by key. Every context operation is delegated to helper functions in
 * kotlin.coroutines.e.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class RoomTransactionElement implements CoroutineContext.Element {
    /**
     * One static key is shared by all instances, so a lookup by this key matches any of them.
     */
    public static final ModuleParams key = new ModuleParams(16);

    public final androidx.room.coroutines.b connection;

    public RoomTransactionElement(androidx.room.coroutines.b connection) {
        this.connection = connection;
    }

    @Override
    public final kotlin.coroutines.f getKey() {
        return key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return kotlin.coroutines.e.a(this, initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(kotlin.coroutines.f contextKey) {
        return kotlin.coroutines.e.b(this, contextKey);
    }

    @Override
    public final CoroutineContext minusKey(kotlin.coroutines.f contextKey) {
        return kotlin.coroutines.e.c(this, contextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return kotlin.coroutines.e.d(context, this);
    }
}
