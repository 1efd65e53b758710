/*
 * Creates the style dialog's binding by scanning the root once into a 9-slot array, casting each
 * slot to its view type and handing the views to the base constructor. It then clears the root's
 * tag, stores this binding on the root and requests a first rebind. Only the dirty flag changes
 * after construction, and every method here that touches it holds the object's lock.
 */
package com.pelridor.erban.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

public class DialogMicroStyleSwitchBindingImpl extends DialogMicroStyleSwitchBinding {

    /**
     * Slot 0 is the root, so the eight ids use slots 1 to 8. Each label's slot is one below its
     * state icon's slot, for example tv_micro_normal at 2 and iv_micro_normal_state at 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_micro_style_title, 1);
        sViewsWithIds.put(R.id.tv_micro_normal, 2);
        sViewsWithIds.put(R.id.iv_micro_normal_state, 3);
        sViewsWithIds.put(R.id.tv_micro_nine, 4);
        sViewsWithIds.put(R.id.iv_micro_level_nine_state, 5);
        sViewsWithIds.put(R.id.tv_micro_ten, 6);
        sViewsWithIds.put(R.id.iv_micro_level_ten_state, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogMicroStyleSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogMicroStyleSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters: slot 5, iv_micro_level_nine_state, comes first
        // and slot 6, tv_micro_ten, comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; requestRebind then schedules executeBindings, which
                // resets it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing depends on variables, so a pass only clears the flag and hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
