/*
 * Coroutine internal node base whose h() check always returns false.
 */
package unnamed;

public abstract class NonRemovableNode extends kotlinx.coroutines.internal.a {
    @Override
    public final boolean h() {
        return false;
    }
}
