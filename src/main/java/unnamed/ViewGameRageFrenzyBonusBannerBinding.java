/*
 * Data binding of the frenzy bonus banner, built from an array of root views and holding no
 * variables. Its whole state is a dirty flag: it starts as all bits set, invalidateAll sets it to
 * 1 and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


/**
 * The concrete frenzy bonus banner binding: the merge layout's views are bound together, the
 * banner's background first and its text second.
 */
public final class ViewGameRageFrenzyBonusBannerBinding extends GameRageFrenzyBonusBannerBinding {
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1;

    public ViewGameRageFrenzyBonusBannerBinding(View[] views) {
        // Two slots are filled from tagged views alone, because no ID table is given. Slot 0 is
        // the background view and slot 1 is the banner text.
        this(views, BaseViewDataBinding.mapBindings(null, views, 2, null, sViewsWithIds));
    }

    private ViewGameRageFrenzyBonusBannerBinding(View[] views, Object[] components) {
        super(views[0], (TextView) components[1]);
        ((View) components[0]).setTag(null);
        // Clearing the tags stops these views from being matched again as unbound views.
        bannerText.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled without storing it, since this binding keeps none.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
