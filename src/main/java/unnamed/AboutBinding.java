/*
 * Data binding for an about screen with no bindable variables. sViewsWithIds maps four view ids to
 * slots in the bindings array. The constructor passes the toolbar and the versions text view to
 * the base class. mDirtyFlags only records whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class AboutBinding extends AboutBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.img_about_logo, 2);
        sparseIntArray.put(R.id.versions, 3);
        sparseIntArray.put(R.id.about_slogan, 4);
    }

    public AboutBinding(View view) {
        // mapBindings is asked for 5 slots; slot 0 is the root RelativeLayout, whose tag is
        // cleared below.
        this(view, BaseViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private AboutBinding(View view, Object[] bindings) {
        super(view,
                (AppToolBar) bindings[1],
                (AppCompatTextView) bindings[3]);
        // Starts all-dirty; invalidateAll then sets it to 1 and schedules a rebind.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to bind, so executing only clears the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Reports any variable id as handled without storing anything.
        return true;
    }
}
