/*
 * Coroutine context element that carries a key and an androidx.room.coroutines.e value. getKey
 * returns the key, and fold, get and minusKey hand this element to static helpers of
 * kotlin.coroutines.e.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElementWrapper implements CoroutineContext.Element {
    public final kotlin.coroutines.f key;
    public final androidx.room.coroutines.e transactionElement;

    public ContextElementWrapper(kotlin.coroutines.f key, androidx.room.coroutines.e transactionElement) {
        this.key = key;
        this.transactionElement = transactionElement;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return kotlin.coroutines.e.a(this, initial, operation);
    }

    @Override
    public CoroutineContext.Element get(kotlin.coroutines.f key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override
    public kotlin.coroutines.f getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(kotlin.coroutines.f key) {
        return kotlin.coroutines.e.c(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext p0) {
        // Passes the other context first and this element second, the reverse of the argument
        // order the other helpers receive.
        return kotlin.coroutines.e.d(p0, this);
    }
}
