/*
 * Builds the gold coin agent binding. mapBindings collects six views into an array. The private
 * constructor casts each one into the superclass fields, and the root ConstraintLayout at slot 0
 * becomes container. A dirty word, set by invalidateAll and cleared by executeBindings, is all the
 * bind state, since no variables or expressions exist.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public class ActivityGoldCoinAgentBindingImpl extends ActivityGoldCoinAgentBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_tip, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.vTopLine, 4);
        sViewsWithIds.put(R.id.rvAgentList, 5);
    }
    private long mDirtyFlags = -1L;

    public ActivityGoldCoinAgentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five ids at indexes 1 to 5 plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityGoldCoinAgentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not index order: R.id.rvAgentList maps to 5, so
        // bindings[5] is the third argument, a RecyclerView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[5]
                , (AppToolBar) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[4]
        );
        // container is the root, so its mapping tag is cleared through the public field rather
        // than a private one.
        this.container.setTag(null);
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
        // No variables exist, so any id reports true and nothing is stored.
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
