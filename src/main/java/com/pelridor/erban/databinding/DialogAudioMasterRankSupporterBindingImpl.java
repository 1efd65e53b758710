/*
 * Binds dialog_audio_master_rank_supporter by mapping its four id-bearing views into a five-slot
 * array, with the root ConstraintLayout in slot 0. The private constructor reads the slots back in
 * the parent's parameter order, records the binding on the root and schedules a first pass. That
 * pass only clears the dirty-flag word, since no variables or observed fields are handled.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltevio.mobile.R;

public class DialogAudioMasterRankSupporterBindingImpl extends DialogAudioMasterRankSupporterBinding {

    /**
     * Two keys use underscore ids, srl_base_refresh and rv_base_list, while their fields are camel
     * case. The table must use the layout's ids, not the field names.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLeftBack, 1);
        sViewsWithIds.put(R.id.tvSupporterTitle, 2);
        sViewsWithIds.put(R.id.srl_base_refresh, 3);
        sViewsWithIds.put(R.id.rv_base_list, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogAudioMasterRankSupporterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the four table entries plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogAudioMasterRankSupporterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the parent's parameter order: ivLeftBack from slot 1, rvBaseList from slot 4,
        // srlBaseRefresh from slot 3 and tvSupporterTitle from slot 2.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the view for later
        // lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags only, so hasPendingBindings turns false after the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
