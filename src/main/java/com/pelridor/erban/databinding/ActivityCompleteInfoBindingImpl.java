/*
 * Concrete binding for activity_complete_info that finds the root and its twelve id-bearing views
 * in one pass and hands them to the abstract parent's fields. The layout has no variables or
 * observed fields, so the rebind cycle only moves mDirtyFlags. The constructor calls
 * invalidateAll, which sets the flag to 1 and schedules a rebind, and executeBindings later resets
 * it to 0. hasPendingBindings reports only whether that flag is nonzero.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class ActivityCompleteInfoBindingImpl extends ActivityCompleteInfoBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so the ids
     * use 1 to 12 and the array needs 13 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_sex_title, 2);
        sViewsWithIds.put(R.id.tv_sex_tips, 3);
        sViewsWithIds.put(R.id.layoutMale, 4);
        sViewsWithIds.put(R.id.layoutFemale, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.tv_birth_title, 7);
        sViewsWithIds.put(R.id.tv_birth_tips, 8);
        sViewsWithIds.put(R.id.tv_birth, 9);
        sViewsWithIds.put(R.id.tv_invite_code_tip, 10);
        sViewsWithIds.put(R.id.et_invite_code, 11);
        sViewsWithIds.put(R.id.dtv_confirm, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCompleteInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 13, passing null because
        // there are no included layouts. For example, the view with id dtv_confirm lands in slot
        // 12 and becomes confirmButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityCompleteInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed local field count, which agrees with onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (com.ruffian.library.widget.REditText) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.ruffian.library.widget.RLinearLayout) bindings[5]
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so it can be
        // looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout dirty; the lock orders this write against
                // the reset in executeBindings.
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
        // Nothing is stored here: the value is dropped and true is returned for every id.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
