/*
 * Builds the interactive notification binding from an inflated tree. mapBindings gathers the root
 * and three id-mapped views into a four-slot array. The private constructor casts the three views
 * into the superclass fields and keeps the root LinearLayout. One dirty word records whether a
 * bind is owed, and executeBindings just clears it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public class ActivityInteractiveNotificationBindingImpl extends ActivityInteractiveNotificationBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps layout view ids to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.mi_indicator, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityInteractiveNotificationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: toolbar, mi_indicator and viewPager take 1 to 3, and the root takes 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityInteractiveNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects indicator, toolbar, pager, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (MagicIndicator) bindings[2]
                , (AppToolBar) bindings[1]
                , (ViewPager) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried while the views were mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        // No variables are declared, so every id reports true and nothing is stored.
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
}
