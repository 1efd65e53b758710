/*
 * Abstract CursorUtil subclass whose only constructor just calls the parent constructor.
 */
package unnamed;

public abstract class BaseAbstractTask extends CursorUtil {
    public BaseAbstractTask() {
        super();
    }
}
