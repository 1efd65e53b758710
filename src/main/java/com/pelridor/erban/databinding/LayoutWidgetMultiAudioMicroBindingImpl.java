/*
 * Builds the multi-seat audio room binding by locating its 28 views in two ways. Views 0–3 are
 * found through binding tags, and views 4–27 are found by resource id through a static id-to-index
 * table. The constructor passes all 28 views to the parent type in the parent's parameter order.
 * It clears the tags of the four tagged views and registers itself on the roots. The dirty flag
 * used by invalidateAll, hasPendingBindings and executeBindings tracks pending rebinds, and
 * executeBindings changes no view.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class LayoutWidgetMultiAudioMicroBindingImpl extends LayoutWidgetMultiAudioMicroBinding {

    // Index of each view without a binding expression in the bindings array
    private static final android.util.SparseIntArray childIndexById;
    static {
        // Indexes start at 4 because slots 0–3 are taken by the tagged views contentLayout,
        // bottomLayout, seatList and masterRankView.
        childIndexById = new android.util.SparseIntArray();
        // For example, the view with id cl_user_info lands in bindings[4], which the constructor
        // passes as userInfoLayout, its first view argument. Every index here must stay below the
        // array size of 28 and must be unique.
        childIndexById.put(R.id.cl_user_info, 4);
        childIndexById.put(R.id.tv_info_content, 5);
        childIndexById.put(R.id.wave_view, 6);
        childIndexById.put(R.id.iv_avatar, 7);
        childIndexById.put(R.id.iv_headwear, 8);
        childIndexById.put(R.id.svga_wear, 9);
        childIndexById.put(R.id.iv_face_frame, 10);
        childIndexById.put(R.id.iv_online_state, 11);
        childIndexById.put(R.id.tv_room_title, 12);
        childIndexById.put(R.id.iv_follow, 13);
        childIndexById.put(R.id.rl_id, 14);
        childIndexById.put(R.id.tv_room_uid, 15);
        childIndexById.put(R.id.tv_ids_vip, 16);
        childIndexById.put(R.id.rv_online, 17);
        childIndexById.put(R.id.tv_online_count, 18);
        childIndexById.put(R.id.iv_close, 19);
        childIndexById.put(R.id.tv_contribute_num, 20);
        childIndexById.put(R.id.tv_contribute, 21);
        childIndexById.put(R.id.tv_hour, 22);
        childIndexById.put(R.id.tv_game_rank, 23);
        childIndexById.put(R.id.iv_operate, 24);
        childIndexById.put(R.id.iv_room_notice, 25);
        childIndexById.put(R.id.iv_room_level_entry, 26);
        childIndexById.put(R.id.iv_room_report, 27);
    }
    

    /**
     * The initial -1 means every bit is set, so a binding counts as pending until the
     * constructor's invalidateAll sets the value to 1.
     */
    private long dirtyFlags = -1L;

    public LayoutWidgetMultiAudioMicroBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The size 28 covers 4 tagged slots plus 24 id-mapped slots. mapBindings walks the
        // hierarchy under roots, and any view missing from the layout leaves its slot null.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 28, null, childIndexById));
    }
    private LayoutWidgetMultiAudioMicroBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The argument order follows the parent constructor, not the index order. For example,
        // bindings[0] is the second argument, contentLayout, and bindings[1] is the third,
        // bottomLayout.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (com.caltevio.mobile.room.dialog.hour.view.AudioRoomMasterRankView) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[21]
            , (com.caltevio.mobile.room.avroom.widget.rank.HourRankView) bindings[20]
            , (com.noober.background.view.BLTextView) bindings[23]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[22]
            , (com.caltevio.mobile.ui.widget.VipIdView) bindings[16]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[5]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.caltevio.mobile.view.MicroWaveView) bindings[6]
            );
        // Only the four tag-located views have their tags cleared. Views found by id never carried
        // a binding tag.
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.masterRankView.setTag(null);
        this.seatList.setTag(null);
        setRootTag(roots);
        
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field can trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings false until the next invalidation.
            dirtyFlags = 0;
        }
    }
}
