/*
 * Builds the contribution-ranking binding by finding nine named views once through a
 * resource-id-to-slot table and passing them, cast, to the abstract parent. No variables or
 * observed fields are declared. The dirty flag only tracks whether the scheduled rebind has run:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.ruffian.library.widget.RView;

public class ActivityRankContributeListBindingImpl extends ActivityRankContributeListBinding {
    /**
     * Resource id to slot; slot 0 is the root. For example R.id.view_pager maps to 1, so
     * bindings[1] becomes viewPager.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; it begins at -1 and is later set only to 1 or 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootLayout;

    static {
        viewIdMap.put(R.id.view_pager, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.magic_indicator, 3);
        viewIdMap.put(R.id.iv_reward, 4);
        viewIdMap.put(R.id.tv_reward, 5);
        viewIdMap.put(R.id.iv_gift_box, 6);
        viewIdMap.put(R.id.tv_area_name, 7);
        viewIdMap.put(R.id.iv_flip, 8);
        viewIdMap.put(R.id.area_bg, 9);
    }

    public ActivityRankContributeListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine mapped ids; null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ActivityRankContributeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which differs from slot order: areaBg
        // comes first but is slot 9, and viewPager comes last but is slot 1.
        super(bindingComponent, root, 0, (RView) bindings[9], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4], (MagicIndicator) bindings[3], (AppToolBar) bindings[2], (AppCompatTextView) bindings[7], (DrawableTextView) bindings[5], (RtlViewPager) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view so it can be found from it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is requested.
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
        // Any id is accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to write to the views; only the pending flag is reset.
            this.mDirtyFlags = 0;
        }
    }
}
