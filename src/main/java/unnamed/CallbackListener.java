package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Adds nothing to Flow; it only gives that contract its own type.
 */
public interface CallbackListener extends Flow {
}
