/*
 * Finds the three child views of adapter_dynamic_info_item_topic once and passes them to the
 * abstract parent. It keeps a dirty flag that a rebind pass simply clears, because the layout
 * binds no variables and observes no fields.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public class AdapterDynamicInfoItemTopicBindingImpl extends AdapterDynamicInfoItemTopicBinding {

    /**
     * tv_title takes slot 1, tv_topic_all slot 2 and rv_list slot 3; slot 0 is the root, which is
     * why mapBindings is given an array size of 4.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_title, 1);
        sViewIds.put(R.id.tv_topic_all, 2);
        sViewIds.put(R.id.rv_list, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public AdapterDynamicInfoItemTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    /**
     * recyclerView reads slot 3 even though it is the first view argument; the slot numbers in
     * sViewIds decide the pairing.
     */
    private AdapterDynamicInfoItemTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it, then marks
        // everything dirty.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the instance lock, the same lock used by hasPendingBindings
     * and executeBindings, then asks for a rebind.
     */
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
