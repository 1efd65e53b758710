/*
 * Maps the views of activity_room_select_mic_bg into ActivityRoomSelectMicBgBinding and keeps one
 * dirty flag for pending rebinds. mapBindings fills a six-slot array from the id table: the
 * ConstraintLayout root in slot 0 and the five views in slots 1 to 5. The constructor reorders
 * those slots into the superclass parameter order. Since no variables or observable fields exist,
 * executeBindings only resets the flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public class ActivityRoomSelectMicBgBindingImpl extends ActivityRoomSelectMicBgBinding {

    /**
     * Five ids take slots 1 to 5, and the root takes slot 0, which is why mapBindings below is
     * asked for 6 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_custom, 2);
        sViewsWithIds.put(R.id.srl_base_refresh, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.rv_base_list, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityRoomSelectMicBgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityRoomSelectMicBgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: for example, recyclerView takes
        // slot 5 (rv_base_list), refreshLayout slot 3 (srl_base_refresh) and tipTextView slot 4
        // (tv_tip).
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            , (AppToolBar) bindings[1]
            , (DrawableTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used on the root, and setRootTag then records this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after all fields are set so the first scheduled pass sees them. It changes the
        // flag from all bits set to 0x1.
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
            // With no layout variables, any id is accepted, ignored and reported as set.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
