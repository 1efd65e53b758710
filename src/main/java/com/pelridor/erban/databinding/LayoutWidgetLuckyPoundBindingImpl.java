/*
 * Fills the two fields of the lucky pound binding from the inflated views and keeps a single dirty
 * flag. There is nothing to observe or apply, so a bind pass just clears the flag raised by the
 * constructor.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.qualerix.androidx.widget.DrawableTextView;

public class LayoutWidgetLuckyPoundBindingImpl extends LayoutWidgetLuckyPoundBinding  {

    /**
     * Null: both slots are filled from view tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutWidgetLuckyPoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 2 slots: index 0 for the animation view and 1 for the text.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
    }
    private LayoutWidgetLuckyPoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (LottieAnimationView) bindings[0]
            , (DrawableTextView) bindings[1]
            );
        // Clears the tags that mapBindings read.
        this.animationView.setTag(null);
        this.actionText.setTag(null);
        setRootTag(roots);
        // Raises the flag and schedules the first pass after both fields are set.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Overwritten with 1 in the constructor before it is read.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
