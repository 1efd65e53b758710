package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Abstract base with no members; it only ties the type to Flow.
 */
public abstract class AbstractTaggedSource implements Flow {
}
