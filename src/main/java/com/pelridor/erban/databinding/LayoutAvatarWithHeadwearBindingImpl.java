/*
 * Builds the avatar-with-headwear binding from an array of root views rather than a single root.
 * The three views fill slots 0 to 2, in the same order the base constructor takes them. The layout
 * has no variables, so the rebind cycle only sets and clears dirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutAvatarWithHeadwearBindingImpl extends LayoutAvatarWithHeadwearBinding {

    /**
     * Null, so no slot is filled through an id lookup.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags;

    public LayoutAvatarWithHeadwearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // The array size 3 matches the three views, one slot each.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutAvatarWithHeadwearBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first view in the root array becomes the binding's root.
        super(bindingComponent, root[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            );
        // Set to all ones here, then narrowed to 1 by invalidateAll a few lines below.
        this.dirtyFlags = 0xffffffffffffffffL;
        // The tags on the three views are cleared once mapping is done. setRootTag then registers
        // this binding on every view in the root array.
        this.avatarImage.setTag(null);
        this.avatarFrameImage.setTag(null);
        this.headwearSvga.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and ignored.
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
            // Only clears the flag. No view is changed.
            this.dirtyFlags = 0;
        }
    }
}
