/*
 * Data-binding implementation for a layout that declares no variables. The constructor maps the
 * root and three children into an array and passes the tv_mission view to MissionBindingBase.
 * dirtyFlags is the only state: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public final class MissionBindingImpl extends MissionBindingBase {
    /**
     * Maps view IDs to slots in the array that mapBindings fills. Slot 0 is the root, so
     * tv_content, divider and tv_mission take slots 1 to 3 and the array needs 4 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so pending work is reported before the first
     * executeBindings. The field is read and written only while holding this.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.tv_mission, 3);
    }

    public MissionBindingImpl(View root) {
        this(root, BaseViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private MissionBindingImpl(View root, Object[] allViews) {
        super(root, (TextView) allViews[3]);
        View dividerView = (View) allViews[2];
        TextView contentTextView = (TextView) allViews[1];

        ConstraintLayout dialogContainer = (ConstraintLayout) allViews[0];
        dialogContainer.setTag(null);

        setRootTag(root);
        // Leaves the new binding dirty with a rebind already requested.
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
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
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object variable) {
        // Reports success for every id and stores nothing.
        return true;
    }
}
