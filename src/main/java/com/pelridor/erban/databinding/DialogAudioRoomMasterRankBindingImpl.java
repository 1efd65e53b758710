/*
 * Binds dialog_audio_room_master_rank by mapping its twenty-two id-bearing views into a
 * twenty-three-slot array, with slot 0 holding the root ConstraintLayout. The static table gives
 * each view id its slot, and the private constructor reads the slots back in the parent's
 * alphabetical parameter order. After storing the views it records the binding on the root and
 * schedules a first pass. That pass only clears the dirty-flag word, since no variables or
 * observed fields are handled.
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

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public class DialogAudioRoomMasterRankBindingImpl extends DialogAudioRoomMasterRankBinding {

    /**
     * Maps a view id to its slot; indices run from 1 to 22, each used once, so every slot but the
     * root's belongs to exactly one view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRankBackground, 1);
        sViewsWithIds.put(R.id.tvRankTitle, 2);
        sViewsWithIds.put(R.id.ivRankRule, 3);
        sViewsWithIds.put(R.id.tvRankTime, 4);
        sViewsWithIds.put(R.id.dtvRankCountryBack, 5);
        sViewsWithIds.put(R.id.ivRankCountry, 6);
        sViewsWithIds.put(R.id.rvRankCountryList, 7);
        sViewsWithIds.put(R.id.dtvLastRankBack, 8);
        sViewsWithIds.put(R.id.mtvLastRankTitle, 9);
        sViewsWithIds.put(R.id.rvLastRankList, 10);
        sViewsWithIds.put(R.id.status_layout, 11);
        sViewsWithIds.put(R.id.srlRankList, 12);
        sViewsWithIds.put(R.id.rvMasterRank, 13);
        sViewsWithIds.put(R.id.dtvMasterRankBack, 14);
        sViewsWithIds.put(R.id.tvMasterRankPosition, 15);
        sViewsWithIds.put(R.id.ivMasterRankAvatarBack, 16);
        sViewsWithIds.put(R.id.ivMasterRankAvatar, 17);
        sViewsWithIds.put(R.id.tvMasterRankNick, 18);
        sViewsWithIds.put(R.id.ivMaterRankCountry, 19);
        sViewsWithIds.put(R.id.dtvMasterRankDistance, 20);
        sViewsWithIds.put(R.id.tvMasterRankHot, 21);
        sViewsWithIds.put(R.id.dtvMasterRankSupportNum, 22);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogAudioRoomMasterRankBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 table entries plus the root; adding an entry without raising this count
        // leaves the new index outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private DialogAudioRoomMasterRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, not slot order: dtvLastRankBack comes first from slot
        // 8 and tvRankTitle comes last from slot 2. A wrong index fails with ClassCastException
        // only when the two views' types differ; a same-type mix-up goes unnoticed.
        super(bindingComponent, root, 0
                , (DrawableTextView) bindings[8]
                , (DrawableTextView) bindings[14]
                , (AppCompatTextView) bindings[20]
                , (DrawableTextView) bindings[22]
                , (DrawableTextView) bindings[5]
                , (AppCompatImageView) bindings[17]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[19]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (MultiTextView) bindings[9]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[13]
                , (RecyclerView) bindings[7]
                , (SmartRefreshLayout) bindings[12]
                , (StatusLayout) bindings[11]
                , (AppCompatTextView) bindings[21]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[15]
                , (DrawableTextView) bindings[4]
                , (MultiTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view, so later bind
        // calls on the root return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; the field's all-bits-set starting value already
            // does so before this first call.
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is written, and hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
