/*
 * Concrete binding for the view_room_message layout: it finds its two views by scanning the
 * inflated roots, then runs the rebind cycle on a single dirty bit. Nothing is bound or observed,
 * so a rebind only clears that bit.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class ViewRoomMessageBindingImpl extends ViewRoomMessageBinding  {
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    public ViewRoomMessageBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a two-slot array from the roots; slot 0 becomes the tab layout and
        // slot 1 the pager.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
    }
    private ViewRoomMessageBindingImpl(DataBindingComponent bindingComponent, View[] roots,
                                     Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (TabLayout) bindings[0]
            , (ViewPager2) bindings[1]
            );
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as accepted without storing it, since this binding holds no
        // variable fields.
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
            this.dirtyFlags = 0;
        }
    }
}
