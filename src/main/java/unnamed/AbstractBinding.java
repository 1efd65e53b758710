/*
 * Empty abstract base whose subclasses inherit the BindingContract interface.
 */
package unnamed;

public abstract class AbstractBinding implements BindingContract {
}
