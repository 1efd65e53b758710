/*
 * Holds a coroutine context and returns it as its coroutine context; closing the holder passes
 * that context, with a null second argument, to b.c.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeHolder implements AutoCloseable, CoroutineContextProvider
{
    public final CoroutineContext context;
    
    public CoroutineScopeHolder(CoroutineContext context) {
        super();
        this.context = context;
    }
    
    @Override
    public final void close() {
        kotlinx.coroutines.b.c(this.context, null);
    }
    
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
