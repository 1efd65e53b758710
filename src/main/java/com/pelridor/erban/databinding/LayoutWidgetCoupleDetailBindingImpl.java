/*
 * Concrete binding for the couple detail layout. It maps ten view slots from the inflated tree,
 * hands nine of them to the base constructor and keeps the tenth, an image with no public field,
 * in a private field. No variables are bound, so the dirty flag set by invalidateAll is only
 * cleared by executeBindings.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWidgetCoupleDetailBindingImpl extends LayoutWidgetCoupleDetailBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at construction, so hasPendingBindings returns true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds slot 5 so its tag can be cleared; it is not exposed through the base class.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView extraImage;

    public LayoutWidgetCoupleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, null, sViewsWithIds));
    }
    private LayoutWidgetCoupleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot numbers follow the layout, not the parameter list: slot 0 becomes avatarImage and
        // slot 9 becomes leftSvga.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView) bindings[9]
            , (com.pelridor.erban.libcommon.widget.image.RecycledShapeableImageView) bindings[0]
            , (com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.backgroundImage.setTag(null);
        this.leftSvga.setTag(null);
        this.avatarImage.setTag(null);
        this.rightSvga.setTag(null);
        this.badgeImage.setTag(null);
        this.centerSvga.setTag(null);
        // Assigned after super because the base constructor has no parameter for this view, and it
        // must be set before the setTag call below.
        this.extraImage = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.extraImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only zeroes the flag.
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
            mDirtyFlags = 0;
        }
    }
}
