/*
 * Builds the give-goods binding from an inflated tree. mapBindings gathers the root and three
 * id-mapped views into a four-slot array. The private constructor casts the three views into the
 * superclass fields and keeps the root LinearLayout. A single dirty word tracks whether a bind is
 * owed, and executeBindings only clears it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public class ActivityGiveGoodsBindingImpl extends ActivityGiveGoodsBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.give_goods_indicator, 2);
        sViewsWithIds.put(R.id.vp_give_goods, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityGiveGoodsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: toolbar, give_goods_indicator and vp_give_goods take 1 to 3, and the root
        // takes 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityGiveGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is indicator, toolbar, pager, so slot 2 is passed first and slot 1
        // second.
        super(bindingComponent, root, 0
                , (MagicIndicator) bindings[2]
                , (AppToolBar) bindings[1]
                , (RtlViewPager) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried while the views were mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L is the only bit used here; any nonzero value makes hasPendingBindings return
            // true.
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
}
