/*
 * Abstract TaskBase whose subclasses turn a coroutine Continuation into a result object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationTask implements TaskBase {

    public abstract Object transform(final Continuation continuation);

}
