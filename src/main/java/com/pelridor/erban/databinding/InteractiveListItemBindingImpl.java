/*
 * Fills a binding for a RelativeLayout row with six views found by id. It has no variables and no
 * observed fields. The constructor maps the views into seven slots and passes six of them to the
 * superclass in its parameter order. It then tags the root and schedules a rebind. mDirtyFlags is
 * the only state; invalidateAll sets it and executeBindings clears it under the object's lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class InteractiveListItemBindingImpl extends InteractiveListItemBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six ids fill slots 1 to 6 and the root takes slot 0, so mapBindings gets 7; each id must
        // exist in the layout or its slot stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_gender, 2);
        sViewsWithIds.put(R.id.nickname_text_view, 3);
        sViewsWithIds.put(R.id.tv_play_content, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.dynamic_pic, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public InteractiveListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private InteractiveListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants the rounded image first, so slot 6 (dynamic_pic) leads, followed by
        // slots 1 to 5 in order.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping, and setRootTag then stores this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules the first rebind.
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
            // Any non-zero flag, 1 after invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared; the value is not stored and true comes back for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind only resets the flag, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
