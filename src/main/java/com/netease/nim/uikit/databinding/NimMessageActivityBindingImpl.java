/*
 * Binds the message screen's layout to typed view references. The public constructor has
 * BaseViewDataBinding.mapBindings collect 9 views into an array, using the id-to-slot table built
 * in the static block. The private constructor casts each slot to its view type and hands them to
 * the superclass, keeping slot 0, the root ConstraintLayout, for itself. No variables or observed
 * fields are declared, so the only state is a dirty flag: invalidateAll sets it, executeBindings
 * clears it, and every access synchronizes on the instance.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.intimacy.UserIntimacyView;
import com.pelridor.erban.libcommon.widget.MySpinKitView;

import unnamed.AbstractBase;
import androidx.databinding.DataBindingComponent;
import unnamed.BaseViewDataBinding;

/**
 * 消息界面
 */
public class NimMessageActivityBindingImpl extends NimMessageActivityBinding {

    private static final AbstractBase sIncludes = null;
    /**
     * The value for each id is its slot in the array returned by mapBindings; for example
     * R.id.spin_kit maps to slot 7, which the constructor casts to MySpinKitView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads as dirty before the first invalidateAll; hasPendingBindings
     * reports true for any non-zero value.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_attention, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.fl_preview_container, 4);
        sViewsWithIds.put(R.id.fl_preview, 5);
        sViewsWithIds.put(R.id.surface_view_container_holder, 6);
        sViewsWithIds.put(R.id.spin_kit, 7);
        sViewsWithIds.put(R.id.uiv_user_intimacy, 8);
    }

    public NimMessageActivityBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 9 is the array size: the root at slot 0 plus the eight ids registered above.
        this(dataBindingComponent, view, BaseViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private NimMessageActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0
                , (FrameLayout) objects[5]
                , (FrameLayout) objects[4]
                , (FrameLayout) objects[3]
                , (MySpinKitView) objects[7]
                , (RoundedImageView) objects[6]
                , (AppToolBar) objects[1]
                , (TextView) objects[2]
                , (UserIntimacyView) objects[8]
        );
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets the flag and requests a rebind, so a pending binding exists straight after
        // construction.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
