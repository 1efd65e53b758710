/*
 * Creates the music player binding by finding all 10 views through their binding tags and passing
 * them to the parent in its parameter order. It then clears those tags and registers itself on the
 * roots. A dirty flag marks pending rebinds from invalidation until executeBindings clears it, and
 * executeBindings updates no view.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutWidgetMusicPlayerViewBindingImpl extends LayoutWidgetMusicPlayerViewBinding {

    /**
     * With no id map, every one of the 10 views must be found by tag.
     */
    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags = -1L;

    public LayoutWidgetMusicPlayerViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 10 slots match the 10 tagged views, with indexes 0 through 9 each used once.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 10, null, viewIdMap));
    }
    private LayoutWidgetMusicPlayerViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The order follows the parent constructor. For example, bindings[9] becomes closeImage as
        // the first argument, and bindings[0] becomes dividerView, the only plain View.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[0]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            );
        // Clearing the tags removes the mapping markers from all 10 views before the binding is
        // attached to the roots.
        this.prevImage.setTag(null);
        this.nextImage.setTag(null);
        this.coverImage.setTag(null);
        this.closeImage.setTag(null);
        this.playImage.setTag(null);
        this.listImage.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.dividerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(roots);
        
        // Marks the binding dirty and schedules its first rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set without storing a value.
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
            // Resetting the flag ends the pending state reported by hasPendingBindings.
            dirtyFlags = 0;
        }
    }
}
