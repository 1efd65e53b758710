/*
 * Ties the topic list item layout's views to the DynamicTopicListItemBinding fields. It maps the
 * inflated tree into a five-slot array and hands slots 1 to 4 to the superclass in that class's
 * parameter order. A long dirty flag records whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it. No variables or observable fields exist,
 * so binding does nothing beyond that reset.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public class DynamicTopicListItemBindingImpl extends DynamicTopicListItemBinding {

    /**
     * Maps view id to array slot. These numbers decide which index each cast in the private
     * constructor must read.
     */
    private static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_topic, 1);
        sViewIds.put(R.id.tv_hot, 2);
        sViewIds.put(R.id.iv_avatar, 3);
        sViewIds.put(R.id.tv_content, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public DynamicTopicListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root in slot 0 plus the four ids in sViewIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private DynamicTopicListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (avatar, content, hot, topic), not slot order, so
        // ivAvatar reads slot 3 and tvTopic reads slot 1.
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observed field exists to report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
