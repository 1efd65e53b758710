package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base task turning a continuation into a result value.
 */
public abstract class ValueTransformer2 implements TaskBase {

    public abstract Object transform(final Continuation continuation);

}
