/*
 * Concrete binding for the view_user_home_cp layout: it finds the four views by scanning the
 * inflated roots and runs the rebind cycle on a single dirty bit. There are no variables or
 * observed fields, so each rebind only clears that bit and the views keep whatever the layout or
 * other code sets on them.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.ui.me.user.widget.CoupleDetailView;
import com.caltevio.mobile.ui.widget.view.LtRImageView;

public class ViewUserHomeCpBindingImpl extends ViewUserHomeCpBinding  {
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, is replaced by 0x1 in invalidateAll, and executeBindings resets it
     * to 0, which ends the pending state.
     */
    private long dirtyFlags = -1L;
    public ViewUserHomeCpBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private ViewUserHomeCpBindingImpl(DataBindingComponent bindingComponent, View[] roots,
                                     Object[] bindings) {
        // mapBindings returns the views by slot: 0 is the avatar, 1 the spacer, 2 the name text
        // and 3 the couple detail. Each cast must match the view type in that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, roots[0], 0
            , (CoupleDetailView) bindings[3]
            , (LtRImageView) bindings[0]
            , (Space) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.coupleDetail.setTag(null);
        this.avatar.setTag(null);
        this.spacer.setTag(null);
        this.nameText.setTag(null);
        setRootTag(roots);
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
    public boolean setVariable(int variableId, Object variable) {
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
            this.dirtyFlags = 0;
        }
    }
}
