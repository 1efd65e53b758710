/*
 * Holds seven lazily created components, each built by a ComponentInitializer given this holder
 * and a distinct selector from 0 to 6.
 */
package unnamed;

public final class LazyComponentHolder implements ComponentScope, ComponentProvider, ComponentEntry {
    public final LazyComponentHolder self = this;

    public final ComponentListener lazyAlpha = Lazies.create(new ComponentInitializer(this, 0));
    public final ComponentListener lazyBeta = Lazies.create(new ComponentInitializer(this, 1));
    /**
     * Gamma uses selector 3 and delta uses 2, so field order does not follow selector order.
     */
    public final ComponentListener lazyGamma = Lazies.create(new ComponentInitializer(this, 3));
    public final ComponentListener lazyDelta = Lazies.create(new ComponentInitializer(this, 2));
    public final ComponentListener lazyEpsilon = Lazies.create(new ComponentInitializer(this, 4));
    public final ComponentListener lazyZeta = Lazies.create(new ComponentInitializer(this, 5));
    public final ComponentListener lazyEta = Lazies.create(new ComponentInitializer(this, 6));
}
