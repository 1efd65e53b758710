/*
 * Concrete binding for the topic header layout. Unlike the View[] variants, it takes one root
 * view. It fills a 13-slot array through ViewDataBinding.mapBindings, with slot 0 as the root and
 * slots 1 to 12 found by view id, then passes the slots to the parent constructor. A single dirty
 * flag tracks pending rebinds, and running the bindings only clears it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.VoteBtnView;
import com.caltevio.mobile.ui.home.dynamic.widget.VoteView;

public class LayoutTopicHeaderBindingImpl extends LayoutTopicHeaderBinding {
    /**
     * Twelve ids fill slots 1 to 12. For example, seekBar goes to slot 12, which the constructor
     * passes as voteView, and cl_vote_content goes to slot 6, passed as voteContentLayout.
     */
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(R.id.iv_blur_avatar, 1);
        viewIdIndexMap.put(R.id.iv_avatar, 2);
        viewIdIndexMap.put(R.id.tv_topic, 3);
        viewIdIndexMap.put(R.id.tv_topic_count, 4);
        viewIdIndexMap.put(R.id.tv_topic_content, 5);
        viewIdIndexMap.put(R.id.cl_vote_content, 6);
        viewIdIndexMap.put(R.id.tv_left, 7);
        viewIdIndexMap.put(R.id.iv_pk, 8);
        viewIdIndexMap.put(R.id.tv_right, 9);
        viewIdIndexMap.put(R.id.vbv_left_view, 10);
        viewIdIndexMap.put(R.id.vbv_right_view, 11);
        viewIdIndexMap.put(R.id.seekBar, 12);
    }

    /**
     * Slot 0, the root ConstraintLayout. It has no public field and is kept so its tag can be
     * cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public LayoutTopicHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root at 0 plus the twelve ids mapped in viewIdIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndexMap));
    }

    private LayoutTopicHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[8], (VoteView) bindings[12], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (VoteBtnView) bindings[10], (VoteBtnView) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root was found by tag, so it is the only view whose tag is cleared.
        this.rootLayout.setTag(null);
        // Records this binding on the root, so later lookups for that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores the id and value and returns true, because this binding declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the dirty flag to 0 and touches no view, so hasPendingBindings is false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
