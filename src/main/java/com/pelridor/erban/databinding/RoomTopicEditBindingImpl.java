/*
 * Concrete binding for room_topic_edit, built from one root view. mapBindings fills five slots:
 * slot 0 is the root LinearLayout and slots 1 to 4 are found by id through viewIdMap. The private
 * constructor casts those slots into the parent's fields, keeps the root privately, clears its
 * tag, tags it with this binding and queues a first rebind. Without variables or observables, a
 * rebind only resets dirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public class RoomTopicEditBindingImpl extends RoomTopicEditBinding {
    /**
     * Id-to-slot map: toolbar goes to 1, et_room_name to 2, et_topic_title to 3 and
     * edt_topic_content to 4.
     */
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.et_room_name, 2);
        viewIdMap.put(R.id.et_topic_title, 3);
        viewIdMap.put(R.id.edt_topic_content, 4);
    }

    public RoomTopicEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root plus four mapped views, indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private RoomTopicEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order. edtTopicContent reads slot 4 and toolbar slot 1;
        // through the map, R.id.et_room_name reaches etRoomName via slot 2.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[2], (AppCompatEditText) bindings[3], (AppToolBar) bindings[1]);
        // All bits are set until invalidateAll below replaces the value with 1.
        this.dirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind call on it can find it.
        setRootTag(root);
        invalidateAll();
    }
}
