/*
 * Binds the quick-reply list dialog layout. It looks up its five views with ids plus the root,
 * casts them into the abstract binding's fields, and then marks itself dirty. No variable or
 * observable field is bound, so a rebind only resets the dirty flag.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;

import unnamed.AbstractBase;
import androidx.databinding.DataBindingComponent;

public class DialogChatQuickReplyListBindingImpl extends DialogChatQuickReplyListBinding  {

    private static final AbstractBase sIncludes = null;
    /**
     * Slot numbers for mapBindings, which the constructor reads back. For example, ivBack is
     * registered at 2 and passed as bindings[2], even though it is the first view argument.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tv_greeting, 3);
        sViewsWithIds.put(R.id.rv_greeting, 4);
        sViewsWithIds.put(R.id.tv_add_quick_reply, 5);
    }

    private long mDirtyFlags = -1L;

    public DialogChatQuickReplyListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: five ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogChatQuickReplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                );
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
        // Reports success for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the only work, so hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
