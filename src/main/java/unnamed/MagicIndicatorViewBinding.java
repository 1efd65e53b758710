/*
 * Binding for a layout with a LinearLayout, a MagicIndicator and an RtlViewPager. It has no
 * variables and no observed fields, so a rebind only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class MagicIndicatorViewBinding extends MagicIndicatorBinding {
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.magic_indicator, 1);
        viewIdMap.put(R.id.viewpager, 2);
    }

    public MagicIndicatorViewBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 3, null, viewIdMap));
    }

    private MagicIndicatorViewBinding(View view, Object[] bindings) {
        super(view, (MagicIndicator) bindings[1], (RtlViewPager) bindings[2]);
        // The dirty flags start at -1. invalidateAll then sets them to 1 and requests a rebind,
        // and executeBindings later resets them to 0.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as handled and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
