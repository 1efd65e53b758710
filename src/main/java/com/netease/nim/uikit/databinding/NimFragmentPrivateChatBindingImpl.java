/*
 * Builds the private chat fragment binding from one root view. The static block pairs nine view
 * ids with slots 1 to 9. The public constructor requests a 10-slot array from
 * BaseViewDataBinding.mapBindings, and the private constructor casts each slot for
 * NimFragmentPrivateChatBinding, with the root ConstraintLayout taken from slot 0. No variable is
 * stored, so the flag methods only track whether a rebind is pending.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.R;

import androidx.databinding.DataBindingComponent;
import unnamed.AbstractBase;
import unnamed.BaseViewDataBinding;

public class NimFragmentPrivateChatBindingImpl extends NimFragmentPrivateChatBinding {
    private static final AbstractBase sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Each slot put here must be the index the private constructor casts;
        // group_user_live_state is put at 1 and read back as bindings[1] for the Group.
        sViewsWithIds.put(R.id.group_user_live_state, 1);
        sViewsWithIds.put(R.id.bg_live, 2);
        sViewsWithIds.put(R.id.tv_party, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.svga_wave, 5);
        sViewsWithIds.put(R.id.go_watch, 6);
        sViewsWithIds.put(R.id.layoutBannedTip, 7);
        sViewsWithIds.put(R.id.barrier, 8);
        sViewsWithIds.put(R.id.fl_room_msg_container, 9);
    }

    public NimFragmentPrivateChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots are the root in slot 0 plus the nine mapped ids, 1 through 9.
        this(bindingComponent, root, BaseViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NimFragmentPrivateChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: barrier is the first view
        // argument but comes from bindings[8], and flRoomMsgContainer comes from bindings[9].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag gets the root and invalidateAll sets the
        // pending flag to 1.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock, but requestRebind is called outside it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
