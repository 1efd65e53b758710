/*
 * Connects the views of a dialog layout to the fields of its base binding, and tracks one
 * pending-rebind flag. The public constructor scans the view tree once through mapBindings. The
 * private constructor casts each found view into the superclass constructor and then marks the
 * binding dirty. invalidateAll sets the flag, hasPendingBindings reads it and executeBindings
 * clears it, each under the object's lock. No variables or observed fields feed these views.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

public class DialogLayoutMultiVideoMicroModelSwitchBindingImpl extends DialogLayoutMultiVideoMicroModelSwitchBinding {

    /**
     * Gives each view id its slot in the bindings array; slot 0 holds the root, so these eight ids
     * take slots 1 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_micro_mode_four_bg, 2);
        sViewsWithIds.put(R.id.iv_four_choice, 3);
        sViewsWithIds.put(R.id.iv_micro_mode_eight_bg, 4);
        sViewsWithIds.put(R.id.iv_eight_choice, 5);
        sViewsWithIds.put(R.id.iv_micro_mode_twelve_bg, 6);
        sViewsWithIds.put(R.id.iv_twelve_choice, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogLayoutMultiVideoMicroModelSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slots 0 to 8; a smaller value would leave no room for the tv_confirm
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogLayoutMultiVideoMicroModelSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: the first argument is
        // slot 5, iv_eight_choice, and the last is slot 1, tv_title.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLImageView) bindings[5]
            , (com.noober.background.view.BLImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.noober.background.view.BLImageView) bindings[7]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, and it replaces the all-bits-set start value;
                // requestRebind then schedules executeBindings, which sets the flag back to 0.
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
