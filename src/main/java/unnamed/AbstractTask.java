/*
 * Declares an abstract subclass of TaskBase that adds no fields or methods.
 */
package unnamed;

public abstract class AbstractTask extends TaskBase {
}
