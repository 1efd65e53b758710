/*
 * Fills the banner binding's four fields from the inflated views and keeps the dirty-flag state
 * that the binding base queries. With no variables, observable fields or stubs, a bind pass has
 * nothing to apply and only clears the flag set by the constructor's invalidateAll.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

public class LayoutWidgetLuckyBagBannerBindingImpl extends LayoutWidgetLuckyBagBannerBinding  {

    /**
     * Null means no view is looked up by id; all four slots are filled from view tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutWidgetLuckyBagBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 4 is the slot count, and slots 0 to 3 are each read below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private LayoutWidgetLuckyBagBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order is not field order: slot 2 feeds secondIcon and slot 1 feeds thirdIcon, so
        // the parent's parameter order decides where each view lands.
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (MarqueeTextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            );
        // Clears the tags mapBindings used, now that each view is held in a field.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.marqueeText.setTag(null);
        this.thirdIcon.setTag(null);
        setRootTag(roots);
        // Raises the flag and schedules a first pass; once that pass runs, hasPendingBindings
        // returns false.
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
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Replaced with 1 by the constructor before anything reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets under the same lock that hasPendingBindings reads, so the two stay in step.
            mDirtyFlags = 0;
        }
    }
}
