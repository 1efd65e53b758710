/*
 * Concrete pk-connect binding. mapBindings gathers six tagged views: four become the parent's
 * public fields and two are kept here as mboundView1 and mboundView3. Each view's tag is then
 * cleared and invalidateAll marks the binding dirty. No layout variables exist, so a rebind pass
 * only resets mDirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.qualerix.androidx.widget.DrawableTextView;

public class LayoutWidgetPkConnectBindingImpl extends LayoutWidgetPkConnectBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView3;

    public LayoutWidgetPkConnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }
    private LayoutWidgetPkConnectBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order is not field order: secondImageView comes from slot 0 and firstImageView from
        // slot 2, so editing one cast index rewires a different view.
        super(bindingComponent, roots[0]
            , 0
            , (DrawableTextView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[0]
            , (AppCompatTextView) bindings[4]
            );
        this.drawableTextView.setTag(null);
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit 1; hasPendingBindings only
                // tests for nonzero.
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
        // With no variables, every id is reported as set.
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
            // There are no expressions to evaluate, so clearing the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
