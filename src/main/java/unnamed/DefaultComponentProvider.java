/*
 * Abstract ComponentListener with a static factory that returns a new DefaultComponent on every
 * call.
 */
package unnamed;

public abstract class DefaultComponentProvider implements ComponentListener {

    public static DefaultComponent create() {
        return new DefaultComponent();
    }
}
