/*
 * Data binding for a three-image layout that has no variables. It only tracks whether a rebind is
 * pending and performs no view updates.
 */
package unnamed;

public final class ThreeImageBinding extends ThreeImageLayoutBinding {
    public long dirtyFlags;

    public ThreeImageBinding(android.view.View[] viewArr) {
        // The view array is mapped three times with the same arguments. Each mapping yields the
        // three image views, passed in reverse index order.
        super(viewArr[0], (androidx.appcompat.widget.AppCompatImageView) mapImageViews(viewArr)[2], (androidx.appcompat.widget.AppCompatImageView) mapImageViews(viewArr)[1], (androidx.appcompat.widget.AppCompatImageView) mapImageViews(viewArr)[0]);
        // -1 marks everything dirty until invalidateAll below sets its own flag.
        this.dirtyFlags = -1L;
        // Clearing tags on the three image views, then setRootTag, must come before invalidateAll.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        setRootTag(viewArr);
        invalidateAll();
    }

    private static java.lang.Object[] mapImageViews(android.view.View[] viewArr) {
        return BaseViewDataBinding.mapBindings(null, viewArr, 3, null, null);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables exist, so executing only clears the dirty flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, java.lang.Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, java.lang.Object obj) {
        // Reports any variable id as accepted even though nothing is stored.
        return true;
    }
}
