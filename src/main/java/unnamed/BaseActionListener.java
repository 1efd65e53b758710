package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Empty abstract base that lets listeners extend it instead of implementing Flow
 * directly.
 */
public abstract class BaseActionListener implements Flow {
}
