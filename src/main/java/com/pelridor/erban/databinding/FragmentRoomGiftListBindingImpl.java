/*
 * Fills a binding for a ConstraintLayout root holding a list, a page indicator and a text view. It
 * has no variables and no observed fields. The constructor maps the views into four slots, passes
 * three of them to the superclass, and tags the root. It then schedules a rebind, which only
 * clears mDirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class FragmentRoomGiftListBindingImpl extends FragmentRoomGiftListBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // recycler_view goes to slot 1, piv_gift_page_indicator to slot 2 and tv_gift_empty to
        // slot 3; the root takes slot 0, so mapBindings needs 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.piv_gift_page_indicator, 2);
        sViewsWithIds.put(R.id.tv_gift_empty, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FragmentRoomGiftListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentRoomGiftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 2, 1, 3 to fit the superclass order of indicator, list and text
        // view.
        super(bindingComponent, root, 0
            , (com.caltevio.mobile.room.gift.widget.PageIndicatorView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind.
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
            // Reads the flag under the lock that executeBindings and invalidateAll also take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // No values to push to the views, so the rebind ends once the flag is reset to 0.
            mDirtyFlags = 0;
        }
    }
}
