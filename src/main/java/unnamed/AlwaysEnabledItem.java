/*
 * ItemWrapper variant whose isEnabled always reports true; the source and observer go to the
 * wrapper unchanged.
 */
package unnamed;

public final class AlwaysEnabledItem extends ItemWrapper {
    public AlwaysEnabledItem(ItemSource source, LoaderObserver loaderObserver) {
        super(source, loaderObserver);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
