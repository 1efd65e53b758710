/*
 * Abstract base that builds its ForwardingBase with a null argument.
 */
package unnamed;

public abstract class BaseDelegate extends ForwardingBase implements MicroStateSource {

    protected BaseDelegate() {
        super(null);
    }
}
