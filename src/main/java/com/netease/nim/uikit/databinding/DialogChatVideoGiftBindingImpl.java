/*
 * Binds the video gift dialog layout, whose root is a LinearLayout kept in a private field here
 * because the abstract binding has no field for it. The constructor maps five slots, passes slots
 * 1 to 4 up, tags the root and marks the binding dirty. No data is bound afterwards.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nim.uikit.R;

import unnamed.AbstractBase;
import androidx.databinding.DataBindingComponent;

public class DialogChatVideoGiftBindingImpl extends DialogChatVideoGiftBinding  {

    @NonNull
    private final LinearLayout rootLayout;

    private static final AbstractBase sIncludes = null;
    /**
     * Ids of the four child views with their slots; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image_gift, 1);
        sViewsWithIds.put(R.id.tv_image_gift_name, 2);
        sViewsWithIds.put(R.id.tv_image_gift_price, 3);
        sViewsWithIds.put(R.id.dtv_send_gift, 4);
    }

    private long mDirtyFlags = -1L;

    public DialogChatVideoGiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the four ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogChatVideoGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DrawableTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        // Slot 0 is read after super returns, since the abstract constructor takes only the child
        // views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and schedules a rebind; executeBindings then sets the flag to
        // 0.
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
        // Reads the flag under the same lock the writers use.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
