/*
 * An empty abstract base for ChangeListener implementations that adds no behavior.
 */
package unnamed;

public abstract class BaseListener implements ChangeListener {}
