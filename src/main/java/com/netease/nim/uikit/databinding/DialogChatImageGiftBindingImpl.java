/*
 * Concrete binding for the image-gift dialog, with no bound variables. sViewsWithIds assigns each
 * child id an array slot. The constructor reads the views from those slots, casts them and passes
 * them up, and a dirty flag only tracks whether a rebind is pending.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nim.uikit.R;
import com.ruffian.library.widget.RLinearLayout;

import unnamed.AbstractBase;
import androidx.databinding.DataBindingComponent;
import unnamed.BaseViewDataBinding;

public class DialogChatImageGiftBindingImpl extends DialogChatImageGiftBinding {
    private static final AbstractBase sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image_gift, 1);
        sViewsWithIds.put(R.id.tv_image_gift_name, 2);
        sViewsWithIds.put(R.id.tv_image_gift_price, 3);
        sViewsWithIds.put(R.id.dtv_send_gift, 4);
    }

    @NonNull
    private final RLinearLayout mboundView0;
    private long mDirtyFlags;

    public DialogChatImageGiftBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Size 5 holds slot 0 for the root RLinearLayout and slots 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, BaseViewDataBinding.mapBindings(
                bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogChatImageGiftBindingImpl(DataBindingComponent abaser, View root,
            Object[] bindings) {
        // Slots are passed in the parent's parameter order, so the send-gift view from slot 4
        // comes first and the image from slot 1 second.
        super(abaser, root, 0, (DrawableTextView) bindings[4], (AppCompatImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((RLinearLayout) bindings[0]).setTag(null);
        this.mboundView0 = (RLinearLayout) bindings[0];
        setRootTag(root);
        // Marks everything dirty and requests a rebind; executeBindings only resets the flag,
        // since there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
