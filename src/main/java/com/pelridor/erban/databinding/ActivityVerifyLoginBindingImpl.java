/*
 * Supplies the concrete ActivityVerifyLoginBinding. Fourteen view ids are mapped to slots 1 to 14,
 * and mapBindings collects them plus the root into a 15-entry array. The constructor hands those
 * views to the base constructor in its parameter order. Since the layout binds no data, a rebind
 * only clears mDirtyFlags, the single piece of state that invalidateAll, hasPendingBindings and
 * executeBindings share.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class ActivityVerifyLoginBindingImpl extends ActivityVerifyLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indexes into bindings. For example, code_edt is slot 11 and the
        // constructor reads bindings[11] for codeEdit, so moving a slot here means changing the
        // matching read below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_login_title, 2);
        sViewsWithIds.put(R.id.dt_country_item, 3);
        sViewsWithIds.put(R.id.iv_national_flag, 4);
        sViewsWithIds.put(R.id.tv_country, 5);
        sViewsWithIds.put(R.id.dt_phone_item, 6);
        sViewsWithIds.put(R.id.tv_phone_county_code, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.phone_edt, 9);
        sViewsWithIds.put(R.id.dt_verify_item, 10);
        sViewsWithIds.put(R.id.code_edt, 11);
        sViewsWithIds.put(R.id.code_get_tv, 12);
        sViewsWithIds.put(R.id.pwd_tv, 13);
        sViewsWithIds.put(R.id.next_btn, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVerifyLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot (14, next_btn) plus one for the root in slot 0. The count must
        // stay at least highest slot + 1 as ids are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pairs by position with the base parameters: codeEdit is slot 11 and codeGetText slot 12.
        // The three DrawableTextView rows for country, phone and verify are slots 3, 6 and 10.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[3]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[6]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        // The root ConstraintLayout is slot 0. It is kept privately as mboundView0 because the
        // base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the root's tag and the binding reference are in place before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it marks the whole binding as out of date.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means invalidateAll has run since the last executeBindings, or that
            // the first rebind has not happened yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables in this layout; the call accepts any id and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with the locked read in hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
