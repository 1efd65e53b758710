/*
 * Abstract task whose subclasses supply a single execute action.
 */
package unnamed;

public abstract class OneShotTask {
    public abstract void execute();
}
