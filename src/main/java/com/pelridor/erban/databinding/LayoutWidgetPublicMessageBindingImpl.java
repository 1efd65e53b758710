/*
 * Concrete public-message binding. mapBindings fills two slots, with slot 0 becoming recyclerView
 * and slot 1 becoming drawableTextView. Their tags are then cleared and invalidateAll schedules a
 * rebind. There are no variables or observed fields, so executeBindings only clears mDirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;

public class LayoutWidgetPublicMessageBindingImpl extends LayoutWidgetPublicMessageBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public LayoutWidgetPublicMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // A null sViewsWithIds means views are located by tag alone.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
    }
    private LayoutWidgetPublicMessageBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (RecyclerView) bindings[0]
            , (DrawableTextView) bindings[1]
            );
        // Clearing tags frees each view's tag once the field holds the view.
        this.recyclerView.setTag(null);
        this.drawableTextView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; this binding only uses the value 1.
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
            // Every id is accepted since no variables exist.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; after this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
