/*
 * Concrete rank-list binding. The public constructor has mapBindings fill 28 slots, casts each to
 * the view type the parent expects, clears all 28 tags, stores the binding on the root and calls
 * invalidateAll. With no variables and no observed fields, setVariable, onFieldChange and
 * executeBindings do no view work. Only mDirtyFlags changes: invalidateAll sets it to 1 and
 * executeBindings sets it back to 0.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;

import com.caltevio.mobile.ui.home.widget.DynamicView;
import com.caltevio.mobile.ui.widget.VipIdView;

public class LayoutWidgetRankListAgentBindingImpl extends LayoutWidgetRankListAgentBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public LayoutWidgetRankListAgentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // There are 28 slots, indices 0 to 27, and the casts below use each index exactly once.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 28, null, sViewsWithIds));
    }
    private LayoutWidgetRankListAgentBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first argument is
        // slot 18 and thirdTextView is slot 0. A wrong index silently wires a field to another
        // view of the same type, or throws ClassCastException if the type differs.
        super(bindingComponent, roots[0]
            , 0
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[27]
            , (DynamicView) bindings[7]
            , (DynamicView) bindings[15]
            , (DynamicView) bindings[24]
            , (Group) bindings[2]
            , (Group) bindings[10]
            , (Group) bindings[19]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[23]
            , (Space) bindings[5]
            , (Space) bindings[12]
            , (Space) bindings[21]
            , (AppCompatTextView) bindings[0]
            , (VipIdView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (VipIdView) bindings[17]
            , (AppCompatTextView) bindings[16]
            , (VipIdView) bindings[26]
            , (AppCompatTextView) bindings[25]
            );
        // Every field is cleared in the same order as the parent's declarations.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.firstDynamicView.setTag(null);
        this.secondDynamicView.setTag(null);
        this.thirdDynamicView.setTag(null);
        this.firstGroup.setTag(null);
        this.secondGroup.setTag(null);
        this.thirdGroup.setTag(null);
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.thirdImageView.setTag(null);
        this.fourthImageView.setTag(null);
        this.fifthImageView.setTag(null);
        this.sixthImageView.setTag(null);
        this.seventhImageView.setTag(null);
        this.eighthImageView.setTag(null);
        this.ninthImageView.setTag(null);
        this.tenthImageView.setTag(null);
        this.firstSpace.setTag(null);
        this.secondSpace.setTag(null);
        this.thirdSpace.setTag(null);
        this.thirdTextView.setTag(null);
        this.firstVipIdView.setTag(null);
        this.fourthTextView.setTag(null);
        this.secondVipIdView.setTag(null);
        this.fifthTextView.setTag(null);
        this.thirdVipIdView.setTag(null);
        this.sixthTextView.setTag(null);
        // Stores this binding on the root views so DataBindingUtil.getBinding can find it from the
        // root.
        setRootTag(roots);
        // Called last so the scheduled rebind runs after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 1, the only bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending from construction until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, as there are no variables to check.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
