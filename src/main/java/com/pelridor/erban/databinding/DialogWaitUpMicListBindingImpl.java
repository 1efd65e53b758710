/*
 * Fills the DialogWaitUpMicListBinding fields from a root ConstraintLayout and five id-tagged
 * views. mapBindings builds a six-slot array, with the root in slot 0 and the views in slots 1 to
 * 5 as numbered in sViewsWithIds, and the private constructor casts the slots and passes them on.
 * dirtyFlags, guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings, which does nothing else.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public class DialogWaitUpMicListBindingImpl extends DialogWaitUpMicListBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llWaitUpMicTitle, 1);
        sViewsWithIds.put(R.id.tvWaitUpMicNum, 2);
        sViewsWithIds.put(R.id.srl_base_refresh, 3);
        sViewsWithIds.put(R.id.rv_base_list, 4);
        sViewsWithIds.put(R.id.dtvWaitUpMicState, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Begins at -1 so the binding reads as pending until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public DialogWaitUpMicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the root plus the five mapped ids; adding an id to sViewsWithIds means raising
        // this size.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogWaitUpMicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, so slot 5, dtvWaitUpMicState, comes first
        // and slot 1, llWaitUpMicTitle, comes second.
        super(bindingComponent, root, 0
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
