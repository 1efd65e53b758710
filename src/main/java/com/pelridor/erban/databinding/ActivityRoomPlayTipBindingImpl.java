/*
 * Fills ActivityRoomPlayTipBinding from activity_room_play_tip using the same slot scheme as the
 * room-name binding: the LinearLayout root in slot 0, the toolbar in slot 1 and et_room_play in
 * slot 2. One dirty flag under the instance lock tracks whether a rebind is pending. The layout
 * has no variables, so a pass only resets that flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public class ActivityRoomPlayTipBindingImpl extends ActivityRoomPlayTipBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_room_play, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRoomPlayTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three entries are the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityRoomPlayTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first because the superclass lists playEditText before toolbar.
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[2]
            , (AppToolBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
                // The value stays nonzero from the constructor's invalidateAll until
                // executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and ignored, and true is returned for it.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so finishing a pass means only clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
