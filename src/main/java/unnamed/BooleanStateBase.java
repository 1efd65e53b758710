/*
 * Base type that gives its subclasses one mutable enabled flag, false until set.
 */
package unnamed;

public abstract class BooleanStateBase {
    public boolean enabled;
}
