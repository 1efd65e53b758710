/*
 * Fills the pound banner binding's four fields from the inflated views and tracks one dirty flag
 * for the binding base. There are no variables or observable fields, so a bind pass has nothing to
 * apply beyond clearing that flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.androidx.widget.DrawableTextView;

public class LayoutWidgetLuckyPoundBannerBindingImpl extends LayoutWidgetLuckyPoundBannerBinding  {

    /**
     * Null: every slot is located by view tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutWidgetLuckyPoundBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 4 slots, with indexes 0 to 3 each read below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private LayoutWidgetLuckyPoundBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slots cross over: slot 3 feeds rightIcon, slot 2 amountText and slot 1 labelText, so
        // a change in the parent's parameter order moves views between fields.
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[0]
            , (AppCompatImageView) bindings[3]
            , (DrawableTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the tags used to locate the views.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.amountText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(roots);
        // Raises the flag and schedules the first pass once every field is set.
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
        // Accepts every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Replaced with 1 by the constructor's invalidateAll before use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset shares hasPendingBindings' lock, so a concurrent check never reads a
            // partly written long.
            mDirtyFlags = 0;
        }
    }
}
