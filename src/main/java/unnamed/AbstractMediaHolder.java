/*
 * Abstract base that adds nothing to the coroutines Flow interface.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public abstract class AbstractMediaHolder implements Flow {
}
