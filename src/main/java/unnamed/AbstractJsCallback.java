package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Base class with no members of its own; subclasses supply Flow.
 */
public abstract class AbstractJsCallback implements Flow {
}
