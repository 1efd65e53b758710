/*
 * Binds the float bottom wallet layout. The public constructor walks the inflated tree once and
 * collects its views into a nine-slot array. The private constructor then casts each slot into the
 * superclass fields. One dirty-flag word drives the cycle: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings only clears it, because no variables or
 * expressions are bound.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.LtRImageView;
import com.ruffian.library.widget.RTextView;

public class ActivityFloatBottomWalletBindingImpl extends ActivityFloatBottomWalletBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.clSheet, 1);
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.topGuideLine, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.tv_first_recharge_title, 5);
        sViewsWithIds.put(R.id.ll_reward, 6);
        sViewsWithIds.put(R.id.rvList, 7);
        sViewsWithIds.put(R.id.tvMore, 8);
    }
    private long mDirtyFlags = -1L;

    public ActivityFloatBottomWalletBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight ids in sViewsWithIds take indexes 1 to 8 and the root takes 0, so
        // a new id must stay below 9 or this count must grow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityFloatBottomWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not index order;
        // R.id.rvList maps to 7, so bindings[7] is cast to RecyclerView and goes in as the fifth
        // view argument.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[0]
                , (LtRImageView) bindings[2]
                , (LinearLayoutCompat) bindings[6]
                , (RecyclerView) bindings[7]
                , (Guideline) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (RTextView) bindings[4]
        );
        this.frameContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so nothing is stored and every id reports true.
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
            // Clearing the word is the whole bind step; hasPendingBindings then returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
