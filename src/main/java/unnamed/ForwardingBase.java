/*
 * Abstract DelegateBase that holds another DelegateBase, fixed at construction, for subclasses.
 */
package unnamed;

public abstract class ForwardingBase extends DelegateBase {
    public final DelegateBase delegate;

    public ForwardingBase(DelegateBase delegate) {
        this.delegate = delegate;
    }
}
