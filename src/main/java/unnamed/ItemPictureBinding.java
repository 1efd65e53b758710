/*
 * Data-binding class for a layout with a LinearLayout root and one ImageView, found through
 * viewIdMap. It has no variables, so binding only manages a dirty flag: invalidateAll sets it to 1
 * and requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it
 * is non-zero. Every read and write of the flag is synchronized on the instance.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltevio.mobile.R;

public final class ItemPictureBinding extends ItemPictureBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The ImageView with this id is placed in slot 1 of the mapped bindings array; slot 0
        // holds the root view.
        viewIdMap.put(R.id.iv_picture, 1);
    }

    public ItemPictureBinding(View view) {
        // The array size of 2 covers exactly slots 0 and 1.
        this(view, BaseViewDataBinding.mapBindings(null, view, 2, null, viewIdMap));
    }

    // Bindings are mapped before the superclass constructor runs.
    private ItemPictureBinding(View view, Object[] mapBindings) {
        super(view, 0, null);
        // The flag starts at -1, meaning all dirty; invalidateAll then sets it to 1.
        this.dirtyFlags = -1L;
        ImageView imageView = (ImageView) mapBindings[1];
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        linearLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observable fields, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Reports every variable id as accepted, even though nothing is stored.
        return true;
    }
}
