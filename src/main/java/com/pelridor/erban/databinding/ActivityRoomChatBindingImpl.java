/*
 * Connects the views of the activity_room_chat layout to the fields of ActivityRoomChatBinding. A
 * static id table tells mapBindings which array slot each view goes into, and the private
 * constructor casts those slots into the superclass fields. One dirty flag records whether a
 * rebind is pending. The layout binds no variables, so a rebind only clears that flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RConstraintLayout;

public class ActivityRoomChatBindingImpl extends ActivityRoomChatBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is always the root, so the toolbar, attention text and chat container take slots
        // 1 to 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_attention, 2);
        sViewsWithIds.put(R.id.fl_room_chat_container, 3);
    }
    @NonNull
    private final RConstraintLayout mboundView0;

    public ActivityRoomChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 4 is the root plus the three ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityRoomChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (AppToolBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings read from the root, and setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled pass sees every field assigned. It turns the flag from
        // all bits set to 0x1, and executeBindings later drops it to 0.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so every id is accepted and ignored while success is reported.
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
