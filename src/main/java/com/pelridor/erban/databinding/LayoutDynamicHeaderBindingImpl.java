/*
 * Binds the header layout's views, which can span several top-level roots, to typed fields and
 * tracks whether a rebind is pending. The constructor maps the views into a six-slot array, passes
 * five of them to the base class, clears their lookup tags and marks the binding dirty.
 * executeBindings then only clears that mark, because no variable or observable field feeds any
 * view here.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.view.Banner;

public class LayoutDynamicHeaderBindingImpl extends LayoutDynamicHeaderBinding {

    /**
     * Ids listed here are found by id, for example R.id.tv_title goes to slot 4, which becomes the
     * fourth view argument to the base constructor; slots 0 to 2 are not listed and are found by
     * their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_hot_banner, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_topic, 5);
    }

    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutDynamicHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six is the slot count: one more than the highest index, 5, used below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }

    private LayoutDynamicHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (Banner) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Tag-located views have their tags cleared once mapped, because the tags served only the
        // lookup.
        this.containerLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(roots);
        // Marks the binding dirty and schedules a first pass, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and its value ignored; true tells the caller the call was
        // handled.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since no view takes a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
