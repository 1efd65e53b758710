/*
 * Holds the view references for the minimized widget layout and keeps its binding state. The
 * constructor collects all 14 views from the inflated hierarchy by their binding tags and passes
 * them to the parent type. It then clears those tags and registers the binding on the root views.
 * A single dirty flag shared by all the methods records whether a rebind is pending: it is set on
 * invalidation and cleared when bindings execute, which here updates no view.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutWidgetMinimizeBindingImpl extends LayoutWidgetMinimizeBinding {

    /**
     * Because no id map is given, mapBindings finds views only through their binding tags, so each
     * of the 14 slots must be filled by a tagged view.
     */
    private static final SparseIntArray viewIdMap = null;

    /**
     * Starts with every bit set, so a binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    public LayoutWidgetMinimizeBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array has 14 slots because 14 tagged views are read from it. Indexes 0 through 13
        // are each used exactly once below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 14, null, viewIdMap));
    }
    private LayoutWidgetMinimizeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // The tags served only to locate views during mapping. Clearing them for all 14 views
        // leaves those views without binding markers, and setRootTag then attaches this binding to
        // the roots.
        this.closeIcon.setTag(null);
        this.minimizeText.setTag(null);
        this.container.setTag(null);
        this.expandedGroup.setTag(null);
        this.collapsedGroup.setTag(null);
        this.avatarImage.setTag(null);
        this.giftIcon.setTag(null);
        this.coinIcon.setTag(null);
        this.tagIcon.setTag(null);
        this.crownIcon.setTag(null);
        this.svgaAnimation.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(roots);
        
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flag happen under the binding's own lock, as in hasPendingBindings and
        // executeBindings, so a reader on another thread sees a consistent value.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether 1 or the initial -1, means a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed change ever schedules a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work done, and it makes hasPendingBindings return false
            // until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
