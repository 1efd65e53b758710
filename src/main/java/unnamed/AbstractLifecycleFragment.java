/*
 * Abstract base that combines DelegateBase with MicroStateSource and adds no members.
 */
package unnamed;

public abstract class AbstractLifecycleFragment extends DelegateBase implements MicroStateSource {
}
