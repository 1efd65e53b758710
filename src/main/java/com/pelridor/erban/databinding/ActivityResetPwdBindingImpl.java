/*
 * Concrete binding for activity_reset_pwd that holds no variables, so a rebind only clears a dirty
 * flag. mapBindings walks the view tree once into a 22-slot array: slot 0 is the root LinearLayout
 * and slots 1 to 21 come from sViewsWithIds. The private constructor casts the slots in the order
 * the base constructor declares, not in slot order. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public class ActivityResetPwdBindingImpl extends ActivityResetPwdBinding {

    /**
     * Maps id to slot; for example R.id.code_edt maps to slot 11, which the private constructor
     * passes first, as codeEdit.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.tv_title, 2);
        sparseIntArray.put(R.id.dt_country_item, 3);
        sparseIntArray.put(R.id.iv_national_flag, 4);
        sparseIntArray.put(R.id.tv_country, 5);
        sparseIntArray.put(R.id.dt_phone_item, 6);
        sparseIntArray.put(R.id.tv_phone_county_code, 7);
        sparseIntArray.put(R.id.view_line, 8);
        sparseIntArray.put(R.id.phone_edt, 9);
        sparseIntArray.put(R.id.dt_verify_item, 10);
        sparseIntArray.put(R.id.code_edt, 11);
        sparseIntArray.put(R.id.code_get_tv, 12);
        sparseIntArray.put(R.id.dt_pwd_item, 13);
        sparseIntArray.put(R.id.tv_pwd_title, 14);
        sparseIntArray.put(R.id.input_new_pwd_edt, 15);
        sparseIntArray.put(R.id.vPwdTip, 16);
        sparseIntArray.put(R.id.dt_new_pwd_item, 17);
        sparseIntArray.put(R.id.tv_new_pwd_title, 18);
        sparseIntArray.put(R.id.input_pwd_ensure_edt, 19);
        sparseIntArray.put(R.id.vPwdEnsureTip, 20);
        sparseIntArray.put(R.id.commit_btn, 21);
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields exist, so false means field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public ActivityResetPwdBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 22 slots: the root plus 21 mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, null, sViewsWithIds));
    }

    private ActivityResetPwdBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Traced: slot 16 (vPwdTip) becomes pwdTipView and slot 20 (vPwdEnsureTip) becomes
        // pwdEnsureTipView. Slot 15 (input_new_pwd_edt) becomes newPwdInput, and slot 17
        // (dt_new_pwd_item) becomes newPwdItem. Changing a slot here or in the table needs the
        // matching change in the other.
        super(bindingComponent, view, 0, (AppCompatEditText) objArr[11], (AppCompatTextView) objArr[12], (AppCompatButton) objArr[21], (DrawableTextView) objArr[3], (DrawableTextView) objArr[17], (DrawableTextView) objArr[6], (DrawableTextView) objArr[13], (DrawableTextView) objArr[10], (AppCompatEditText) objArr[15], (AppCompatEditText) objArr[19], (AppCompatImageView) objArr[4], (AppCompatEditText) objArr[9], (AppToolBar) objArr[1], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[18], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[14], (AppCompatTextView) objArr[2], (View) objArr[20], (View) objArr[16], (View) objArr[8]);
        // All bits start set; invalidateAll below narrows them to 1 and schedules the first
        // rebind.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag before setRootTag stores this binding on the root view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll ran after the last executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the same lock invalidateAll uses, so a concurrent invalidation is never
            // half-applied.
            this.mDirtyFlags = 0;
        }
    }
}
