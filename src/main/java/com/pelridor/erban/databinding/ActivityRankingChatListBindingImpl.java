/*
 * Concrete binding for activity_ranking_chat_list with no variables or observed fields, so its
 * binding work is only dirty-flag bookkeeping. The public constructor has mapBindings walk the
 * view tree once into a five-slot array: slot 0 holds the root, and slots 1 to 4 hold the views
 * whose ids are listed in sViewsWithIds. The private constructor then casts each slot into the
 * base class fields. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock: invalidation sets it and schedules a rebind, and execution clears it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public class ActivityRankingChatListBindingImpl extends ActivityRankingChatListBinding {

    /**
     * Maps view id to array slot for mapBindings; for example R.id.charm_ranking_bt maps to slot
     * 3, which the private constructor passes on as charmRankingButton.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.top_ranking_bt, 2);
        sparseIntArray.put(R.id.charm_ranking_bt, 3);
        sparseIntArray.put(R.id.viewPager, 4);
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No field of this binding is observed, so reporting false means a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public ActivityRankingChatListBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 is the array length: the root in slot 0 plus the four ids in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ActivityRankingChatListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (TextView) objArr[3], (AppToolBar) objArr[1], (TextView) objArr[2], (RtlViewPager) objArr[4]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag; setRootTag then records this binding on the root view so it can
        // be looked up from that view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, executing only marks the binding clean, so
            // hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
