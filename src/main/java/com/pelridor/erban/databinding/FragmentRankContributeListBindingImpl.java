/*
 * Builds a binding object for a fragment layout whose root holds three views with ids, and that
 * binding has no variables and watches no fields. The constructor walks the view tree once through
 * sViewsWithIds to fill a slot array, hands three slots to the superclass, tags the root and marks
 * itself dirty. A later rebind runs executeBindings, which only clears that dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class FragmentRankContributeListBindingImpl extends FragmentRankContributeListBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FragmentRankContributeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentRankContributeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order the superclass constructor takes them, 2 then 1 then 3 by cast
        // type; a local field count of 0 means nothing is registered for onFieldChange.
        super(bindingComponent, root, 0
            , (com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator) bindings[2]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (com.qualerix.androidx.international.widget.viewpager.RtlViewPager) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root once mapping is done; setRootTag then links this
        // binding to root so later lookups on that view return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 initial value with 1 and schedules a rebind, so hasPendingBindings
        // returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values to set, so a rebind only resets the flag under the same lock
            // invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
}
