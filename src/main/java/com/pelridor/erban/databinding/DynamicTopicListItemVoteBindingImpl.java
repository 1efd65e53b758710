/*
 * Builds the vote list item binding. It maps the inflated view tree into a ten-slot array using a
 * static id table, then passes nine of those views to the superclass in that class's parameter
 * order. The root RelativeLayout in slot 0 is kept privately. A long dirty flag is set by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reads it under the same
 * lock. No variables or observable fields are bound, so executing bindings only clears the flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.VoteView;

public class DynamicTopicListItemVoteBindingImpl extends DynamicTopicListItemVoteBinding {

    /**
     * Slot 0 is the root. Slots 1 to 9 follow the ids below, and each index must match a cast in
     * the private constructor.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.topic_title_container, 1);
        sViewIds.put(R.id.tv_topic, 2);
        sViewIds.put(R.id.tv_hot, 3);
        sViewIds.put(R.id.iv_avatar, 4);
        sViewIds.put(R.id.tv_content, 5);
        sViewIds.put(R.id.tv_topic_hot, 6);
        sViewIds.put(R.id.seekBar, 7);
        sViewIds.put(R.id.tv_left_title, 8);
        sViewIds.put(R.id.tv_right_title, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public DynamicTopicListItemVoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root plus the nine ids in sViewIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }
    private DynamicTopicListItemVoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order, not slot order. For example, the fourth argument,
        // tvContent, reads slot 5 because sViewIds maps tv_content to 5.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[4]
            , (VoteView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind.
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
        // Returns true from construction until executeBindings first runs, and again after each
        // invalidateAll until the next pass.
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
        // Only resets the flag. No values are pushed into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
