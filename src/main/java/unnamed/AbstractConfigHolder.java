/*
 * Marks its subclasses as kotlinx coroutines Flow implementations and adds no members of its own.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public abstract class AbstractConfigHolder implements Flow {}
