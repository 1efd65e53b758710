/*
 * Builds the growth task binding: mapBindings walks the inflated tree once, placing the root in
 * slot 0 and the four id views in slots 1 to 4. The constructor passes those four up, keeps the
 * root privately, clears its lookup tag, tags it with this binding and schedules a first pass.
 * Having no variables or observables, a pass only resets the dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public class DialogGrowthTaskBindingImpl extends DialogGrowthTaskBinding {

    /**
     * Uses slots 1 to 4 for the id views and leaves slot 0 for the root, which is why mapBindings
     * is asked for 5 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_task_back, 1);
        sViewsWithIds.put(R.id.topGuideLine, 2);
        sViewsWithIds.put(R.id.rv_task_list, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1L marks everything dirty until invalidateAll sets 1L, and executeBindings sets it back to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public DialogGrowthTaskBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private DialogGrowthTaskBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (AppToolBar) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root was found through its layout tag; clearing it leaves getTag() null for app
        // code.
        this.rootLayout.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding on it returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write to views, so clearing the flag is the whole pass. After it,
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
