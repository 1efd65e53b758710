/*
 * Binds the quick-reply edit dialog layout. The public constructor turns the root view into an
 * array of six views through mapBindings and the id table. The private constructor casts each slot
 * and passes the views to the superclass, then marks the binding dirty. No variable or observable
 * field is bound, so executeBindings only clears the dirty flag.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.netease.nim.uikit.R;

import unnamed.AbstractBase;
import androidx.databinding.DataBindingComponent;

public class DialogChatQuickReplyEditBindingImpl extends DialogChatQuickReplyEditBinding  {

    private static final AbstractBase sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and the casts below follow it:
     * edt_greeting is slot 4 and is read as bindings[4]. Slot 0 is kept for the root layout, which
     * is why six slots are requested for five ids.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_greeting, 2);
        sViewsWithIds.put(R.id.tv_add_quick_reply, 3);
        sViewsWithIds.put(R.id.edt_greeting, 4);
        sViewsWithIds.put(R.id.tvReplyLimitNum, 5);
    }

    /**
     * Starts with every bit set; invalidateAll sets it to 1 and executeBindings sets it to 0. Any
     * nonzero value means a rebind is pending. It is only read or written under this object's
     * monitor.
     */
    private long mDirtyFlags = -1L;

    public DialogChatQuickReplyEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogChatQuickReplyEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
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
