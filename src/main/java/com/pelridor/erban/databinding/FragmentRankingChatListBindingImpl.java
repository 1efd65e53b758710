/*
 * Fills a binding for a layout with a LinearLayout root, an indicator and a view pager. It has no
 * variables and no observed fields. The constructor maps views into a three-slot array, passes
 * slots 1 and 2 to the superclass and schedules a first rebind. Only mDirtyFlags holds state;
 * invalidateAll sets it, and executeBindings clears it under the object's lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class FragmentRankingChatListBindingImpl extends FragmentRankingChatListBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // magic_indicator takes slot 1 and viewpager slot 2, and the root sits in slot 0, so
        // mapBindings gets 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public FragmentRankingChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentRankingChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator) bindings[1]
            , (com.qualerix.androidx.international.widget.viewpager.RtlViewPager) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag stores this binding on root for
        // later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Turns the -1 initial value into 1 and asks for a rebind.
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
            // Any non-zero value, including the initial -1, counts as pending.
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
            // Clearing the flag is the whole rebind, and after it hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
