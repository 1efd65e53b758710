/*
 * Binds a layout holding a RecyclerView and a text view. The public constructor collects the two
 * tagged views with mapBindings, passes them up as memberList and memberCountText, clears their
 * tags and marks the binding dirty. There are no variables or observed fields, so a rebind pass
 * only clears mDirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutWidgetOnlineMemberBindingImpl extends LayoutWidgetOnlineMemberBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public LayoutWidgetOnlineMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The bindings array has size 2, one slot per tagged view. A null sViewsWithIds means
        // views are found by tag only.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
    }
    private LayoutWidgetOnlineMemberBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (RecyclerView) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        // Clearing the tags leaves each view's tag free for other use once its field holds the
        // reference.
        this.memberList.setTag(null);
        this.memberCountText.setTag(null);
        setRootTag(roots);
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
            // There is nothing to apply, so the pass just clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
