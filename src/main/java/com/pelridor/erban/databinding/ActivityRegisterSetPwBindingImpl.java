/*
 * Concrete binding for activity_register_set_pw with no variables, so rebinding only clears a
 * dirty flag. mapBindings fills a ten-slot array, with the root LinearLayout in slot 0 and the
 * nine ids of sViewsWithIds in slots 1 to 9. The private constructor then casts those slots, in
 * the base constructor's parameter order, into the public fields. mDirtyFlags is read and written
 * only under the instance lock: invalidateAll sets it and requests a rebind, and executeBindings
 * resets it to zero.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public class ActivityRegisterSetPwBindingImpl extends ActivityRegisterSetPwBinding {

    /**
     * Maps id to slot; for example R.id.tv_pw_input_warn maps to slot 8, which becomes
     * pwInputWarnText.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.tv_first_pw_title, 2);
        sparseIntArray.put(R.id.input_first_pw_ensure_edt, 3);
        sparseIntArray.put(R.id.v_first_pw_tip, 4);
        sparseIntArray.put(R.id.tv_second_pw_title, 5);
        sparseIntArray.put(R.id.input_second_pw_ensure_edt, 6);
        sparseIntArray.put(R.id.v_second_pw_tip, 7);
        sparseIntArray.put(R.id.tv_pw_input_warn, 8);
        sparseIntArray.put(R.id.commit_btn, 9);
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public ActivityRegisterSetPwBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 slots: the root plus the nine mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private ActivityRegisterSetPwBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot indexes must match the id table: slot 3 is input_first_pw_ensure_edt and becomes
        // firstPwEnsureInput, slot 6 becomes secondPwEnsureInput, and slots 4 and 7 become the two
        // tip views.
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[9], (AppCompatEditText) objArr[3], (AppCompatEditText) objArr[6], (AppToolBar) objArr[1], (TextView) objArr[2], (AppCompatTextView) objArr[8], (TextView) objArr[5], (View) objArr[4], (View) objArr[7]);
        // Starts with every bit set; invalidateAll below narrows the flags to the single bit 1.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the flag is set, so a rebind that runs always sees pending work.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole job, since the binding has no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }
}
