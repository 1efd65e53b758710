/*
 * Concrete binding for the dress-up mall layout. It pulls six views out of a seven-slot array into
 * the parent's fields and keeps no binding variables. A single dirty-flag long, changed only
 * inside synchronized blocks, tracks whether the empty binding pass has run.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class ActivityDressUpMallBindingImpl extends ActivityDressUpMallBinding {

    /**
     * Example: hw_iv goes to slot 2, which the constructor casts to WearPreviewView and passes as
     * hwIv.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.hw_iv, 2);
        sViewsWithIds.put(R.id.mi_dress_type, 3);
        sViewsWithIds.put(R.id.vp_shop, 4);
        sViewsWithIds.put(R.id.svga_imageview, 5);
        sViewsWithIds.put(R.id.vap_imageview, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDressUpMallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityDressUpMallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent constructor rather than the slots, so slot 5 is passed
        // before slot 1.
        super(bindingComponent, root, 0
                , (com.caltevio.mobile.ui.widget.WearPreviewView) bindings[2]
                , (com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator) bindings[3]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
                , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
                , (com.tencent.qgame.animplayer.AnimView) bindings[6]
                , (com.qualerix.androidx.international.widget.viewpager.RtlViewPager) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks the single pending pass; requestRebind asks the library to run it later,
            // not inline.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the value is ignored and any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no notification can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
