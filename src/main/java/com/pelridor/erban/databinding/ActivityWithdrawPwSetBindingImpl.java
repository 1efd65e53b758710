/*
 * Concrete binding for the withdraw-password layout that finds its 13 child views plus the root
 * LinearLayout in one tree walk and passes the children to the parent constructor by position.
 * viewIdMap gives each id a slot, mapBindings fills a 14-entry array, and the private constructor
 * casts each slot. No expressions are bound, so dirtyFlags only tracks whether a pass is pending.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public class ActivityWithdrawPwSetBindingImpl extends ActivityWithdrawPwSetBinding {
    /**
     * Resource id to slot, using slots 1 to 13, with slot 0 for the root. For example,
     * R.id.input_old_pw_ensure_edt maps to 4, and bindings[4] becomes oldPwEdit.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 marks every bit dirty, so a pass is reported as pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.gp_old_pw, 2);
        viewIdMap.put(R.id.tv_old_pw_title, 3);
        viewIdMap.put(R.id.input_old_pw_ensure_edt, 4);
        viewIdMap.put(R.id.v_old_pw_tip, 5);
        viewIdMap.put(R.id.tv_first_pw_title, 6);
        viewIdMap.put(R.id.input_first_pw_ensure_edt, 7);
        viewIdMap.put(R.id.v_first_pw_tip, 8);
        viewIdMap.put(R.id.tv_second_pw_title, 9);
        viewIdMap.put(R.id.input_second_pw_ensure_edt, 10);
        viewIdMap.put(R.id.v_second_pw_tip, 11);
        viewIdMap.put(R.id.tv_pw_input_warn, 12);
        viewIdMap.put(R.id.commit_btn, 13);
    }

    public ActivityWithdrawPwSetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root plus 13 mapped ids, and no included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private ActivityWithdrawPwSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[13], (Group) bindings[2], (AppCompatEditText) bindings[7], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[10], (AppToolBar) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (AppCompatTextView) bindings[12], (TextView) bindings[9], (View) bindings[8], (View) bindings[5], (View) bindings[11]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's view tag after mapping; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag updates happen under this object's lock so they do not interleave with
        // executeBindings.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state only, since there are no expressions to apply.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
