/*
 * Fills the forget-password binding from an inflated tree. mapBindings collects fourteen views
 * into an array by id. The private constructor casts thirteen of them into the superclass fields
 * and keeps the root ConstraintLayout privately. Nothing is bound from data, so the dirty-flag
 * word only moves from set after construction to clear after executeBindings.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public class ActivityForgetPswBindingImpl extends ActivityForgetPswBinding {

    /**
     * Filled once by the static block; ids take indexes 1 to 13 and index 0 stays for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dt_country_item, 2);
        sViewsWithIds.put(R.id.iv_national_flag, 3);
        sViewsWithIds.put(R.id.tv_country, 4);
        sViewsWithIds.put(R.id.dt_phone_item, 5);
        sViewsWithIds.put(R.id.tv_phone_county_code, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.phone_edt, 8);
        sViewsWithIds.put(R.id.dt_verify_item, 9);
        sViewsWithIds.put(R.id.code_edt, 10);
        sViewsWithIds.put(R.id.code_get_tv, 11);
        sViewsWithIds.put(R.id.et_password, 12);
        sViewsWithIds.put(R.id.btn_modify, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll narrows it to 1L.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgetPswBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivityForgetPswBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order; R.id.btn_modify maps to 13, so
        // bindings[13] is cast to AppCompatButton and becomes btnModify, the first field.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[13]
                , (AppCompatEditText) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (DrawableTextView) bindings[2]
                , (DrawableTextView) bindings[5]
                , (DrawableTextView) bindings[9]
                , (AppCompatEditText) bindings[12]
                , (AppCompatImageView) bindings[3]
                , (AppCompatEditText) bindings[8]
                , (AppToolBar) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[7]
        );
        // The root has no public field, so it is kept here to clear the tag it carried while the
        // views were mapped.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word means a bind is still owed; the lock pairs with the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id reports true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so this never requests a
        // rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
