/*
 * Abstract base that adds nothing to the ValueCollector interface.
 */
package unnamed;

public abstract class AbstractStateHolder implements ValueCollector {}
