/*
 * Builds the password-login binding by locating fifteen named views through a resource-id-to-slot
 * table, then handing them, cast to their widget types, to the abstract parent. No variables or
 * observed fields exist. The dirty flag only records whether the scheduled rebind has run:
 * invalidateAll sets it to 1, executeBindings resets it to 0, and hasPendingBindings checks it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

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

public class ActivityPwdLoginBindingImpl extends ActivityPwdLoginBinding {
    /**
     * Resource id to slot in the bindings array; slot 0 is the root. For example R.id.phone_edt
     * maps to 9, so bindings[9] is cast to AppCompatEditText and becomes phoneEdt.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; it starts at -1 and is later set only to 1 or 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootLayout;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.dt_country_item, 2);
        viewIdMap.put(R.id.iv_national_flag, 3);
        viewIdMap.put(R.id.view_line1, 4);
        viewIdMap.put(R.id.tv_country, 5);
        viewIdMap.put(R.id.dt_phone_item, 6);
        viewIdMap.put(R.id.tv_phone_county_code, 7);
        viewIdMap.put(R.id.view_line, 8);
        viewIdMap.put(R.id.phone_edt, 9);
        viewIdMap.put(R.id.phone_edt_clear, 10);
        viewIdMap.put(R.id.pwd_edt, 11);
        viewIdMap.put(R.id.forget_pwd_tv, 12);
        viewIdMap.put(R.id.next_btn, 13);
        viewIdMap.put(R.id.iv_face_book, 14);
        viewIdMap.put(R.id.iv_google, 15);
    }

    public ActivityPwdLoginBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus fifteen mapped ids; null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    private ActivityPwdLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order, not slot order. Note that the
        // second-to-last argument is slot 8 (view_line) and the last is slot 4 (view_line1);
        // swapping them would exchange the two line views.
        super(bindingComponent, root, 0, (DrawableTextView) bindings[2], (DrawableTextView) bindings[6], (AppCompatTextView) bindings[12], (ImageView) bindings[14], (ImageView) bindings[15], (AppCompatImageView) bindings[3], (AppCompatButton) bindings[13], (AppCompatEditText) bindings[9], (AppCompatImageView) bindings[10], (AppCompatEditText) bindings[11], (AppToolBar) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (View) bindings[8], (View) bindings[4]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root
        // view so it can be found from it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules an initial rebind by marking the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the value and reports success for any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated here; only the pending flag is cleared.
            this.mDirtyFlags = 0;
        }
    }
}
