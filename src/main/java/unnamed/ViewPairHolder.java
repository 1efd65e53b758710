/*
 * Adapter item that pairs a LazyComponentHolder on the left with a ComponentHolder on the right,
 * both fixed at construction.
 */
package unnamed;

public final class ViewPairHolder extends AdapterItem {
    public final LazyComponentHolder left;
    public final ComponentHolder right;

    public ViewPairHolder(LazyComponentHolder lazyComponentHolder, ComponentHolder componentHolder) {
        this.left = lazyComponentHolder;
        this.right = componentHolder;
    }
}
