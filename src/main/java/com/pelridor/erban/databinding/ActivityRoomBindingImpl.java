/*
 * Concrete binding for activity_room with no variables, so a rebind only clears a dirty flag.
 * mapBindings fills a three-slot array, with the root FrameLayout in slot 0, main_container in
 * slot 1 and place_holder in slot 2. The private constructor casts slots 1 and 2 into the base
 * fields. invalidateAll sets mDirtyFlags and requests a rebind, and executeBindings clears it,
 * both under the instance lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class ActivityRoomBindingImpl extends ActivityRoomBinding {

    /**
     * Maps id to slot: main_container to 1, which becomes mainContainer, and place_holder to 2,
     * which becomes placeHolderView.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.main_container, 1);
        sparseIntArray.put(R.id.place_holder, 2);
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    public ActivityRoomBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 slots: the root plus two mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private ActivityRoomBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (FrameLayout) objArr[1], (View) objArr[2]);
        this.mDirtyFlags = -1L;
        // The root of this layout is cast to FrameLayout, so the layout's top element must be a
        // FrameLayout.
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        // Clears the root's tag before setRootTag stores this binding on the root view.
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means an invalidation is still waiting for executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, execution just marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
