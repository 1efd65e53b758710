/*
 * Concrete binding for a layout with several root views: it locates six views, passes five to the
 * parent's typed fields, keeps one private and schedules a single rebind. No variables or
 * observable fields are bound, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears one bit.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LayoutGameRoomBottomViewBindingImpl extends LayoutGameRoomBottomViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is found by this view id instead of a binding tag, which is why the constructor
        // never clears its tag.
        sViewsWithIds.put(R.id.iv_room_msg_mark, 5);
    }

    // views
    @NonNull
    private final View mboundView1;

    // State change
    private long mDirtyFlags = -1L;

    public LayoutGameRoomBottomViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots cover indices 0 through 5: slots 0 to 4 come from tagged views and slot 5
        // comes from the id table.
        this(bindingComponent, roots, ViewDataBinding
            .mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }

    private LayoutGameRoomBottomViewBindingImpl(DataBindingComponent bindingComponent, View[] roots,
        Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 2 becomes
        // svgaView, slot 0 ivFirst, slot 3 ivSecond, slot 5 the message-mark image and slot 4 the
        // RelativeLayout.
        super(bindingComponent, roots[0], 0,
            (SVGAImageView) bindings[2],
            (AppCompatImageView) bindings[0],
            (AppCompatImageView) bindings[3],
            (AppCompatImageView) bindings[5],
            (RelativeLayout) bindings[4]
        );
        this.svgaView.setTag(null);
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(roots);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
