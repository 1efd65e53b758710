/*
 * Finds the dialog layout's views once and passes them, root included, to the abstract parent. A
 * static table gives each of eleven view ids a slot, and the base class fills a 12-entry array in
 * one walk of the tree. The layout binds no variables, so the dirty flag only records whether a
 * rebind pass is pending, and that pass writes to no view.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public class DialogAchievementMedalDetailBindingImpl extends DialogAchievementMedalDetailBinding {

    /**
     * Eleven ids take slots 1 to 11, and slot 0 is the root; for example R.id.sv_medal maps to 11,
     * which the constructor reads as medalSvga.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tvMedalDetailName, 1);
        sViewIds.put(R.id.tvMedalDetailGetStyle, 2);
        sViewIds.put(R.id.tvMedalDetailValidateTime, 3);
        sViewIds.put(R.id.cl_bottom, 4);
        sViewIds.put(R.id.medal_pro, 5);
        sViewIds.put(R.id.tv_1, 6);
        sViewIds.put(R.id.tv_2, 7);
        sViewIds.put(R.id.tv_3, 8);
        sViewIds.put(R.id.rv_bade, 9);
        sViewIds.put(R.id.vMedalMask, 10);
        sViewIds.put(R.id.sv_medal, 11);
    }

    public DialogAchievementMedalDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids in sViewIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIds));
    }
    /**
     * Slot numbers decide the pairing, not argument order. For example, rootLayout takes slot 0,
     * nameText takes slot 1 (tvMedalDetailName) and getStyleText takes slot 2
     * (tvMedalDetailGetStyle).
     */
    private DialogAchievementMedalDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[9]
            , (SVGAImageView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[10]
            );
        // The root is reached through the public rootLayout field; its tag is cleared before
        // setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
