/*
 * Binds the intimacy rule dialog layout. mapBindings fills six slots from the root. The five child
 * views go to the abstract constructor, and the ConstraintLayout in slot 0 is kept here. After the
 * tag setup the binding marks itself dirty; with no variables bound, executing only resets the
 * dirty state.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.R;

import unnamed.AbstractBase;
import androidx.databinding.DataBindingComponent;

public class DialogIntimacyRuleBindingImpl extends DialogIntimacyRuleBinding  {

    @NonNull
    private final ConstraintLayout rootLayout;

    private static final AbstractBase sIncludes = null;
    /**
     * One slot per view id, and the constructor depends on these numbers: for example,
     * tvIntimacyRule is 5 and is cast from bindings[5].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIntimacyLevel, 1);
        sViewsWithIds.put(R.id.ivIntimacyMyAvatar, 2);
        sViewsWithIds.put(R.id.ivIntimacyTargetAvatar, 3);
        sViewsWithIds.put(R.id.tvNextIntimacyValue, 4);
        sViewsWithIds.put(R.id.tvIntimacyRule, 5);
    }

    private long mDirtyFlags = -1L;

    public DialogIntimacyRuleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: five ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogIntimacyRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 comes before slot 4 because the abstract constructor takes tvIntimacyRule before
        // tvNextIntimacyValue.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[4]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
