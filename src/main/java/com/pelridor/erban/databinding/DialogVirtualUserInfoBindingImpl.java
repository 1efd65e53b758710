/*
 * Binds the virtual user info dialog's root ConstraintLayout and its 30 id-tagged views to the
 * fields of DialogVirtualUserInfoBinding. The public constructor has ViewDataBinding.mapBindings
 * walk the view tree into an array indexed by the slots in sViewsWithIds. The private constructor
 * casts each slot to its view type, hands 28 of them to the superclass and assigns slots 29 and 30
 * itself. The only mutable state is dirtyFlags, guarded by the instance lock: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it. No variables or observable fields
 * are tracked, so a rebind changes no view.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public class DialogVirtualUserInfoBindingImpl extends DialogVirtualUserInfoBinding {

    /**
     * Shared by all instances and read only when mapBindings builds the array in the public
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the views
        // take slots 1 to 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_close, 1);
        sViewsWithIds.put(R.id.dt_background, 2);
        sViewsWithIds.put(R.id.iv_noble_frame_bg, 3);
        sViewsWithIds.put(R.id.iv_noble_frame_header, 4);
        sViewsWithIds.put(R.id.iv_chat_to, 5);
        sViewsWithIds.put(R.id.iv_gift_bg, 6);
        sViewsWithIds.put(R.id.iv_gift, 7);
        sViewsWithIds.put(R.id.iv_hi, 8);
        sViewsWithIds.put(R.id.tv_gift_num, 9);
        sViewsWithIds.put(R.id.group_gift, 10);
        sViewsWithIds.put(R.id.iv_avatar_background, 11);
        sViewsWithIds.put(R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.svga_wear, 13);
        sViewsWithIds.put(R.id.iv_headwear, 14);
        sViewsWithIds.put(R.id.iv_avatar_cp, 15);
        sViewsWithIds.put(R.id.svga_wear_cp, 16);
        sViewsWithIds.put(R.id.iv_headwear_cp, 17);
        sViewsWithIds.put(R.id.iv_cp_medal, 18);
        sViewsWithIds.put(R.id.tv_nick, 19);
        sViewsWithIds.put(R.id.ll_center, 20);
        sViewsWithIds.put(R.id.tv_gender, 21);
        sViewsWithIds.put(R.id.tv_level_experLevelPic, 22);
        sViewsWithIds.put(R.id.tv_level_charmLevelPic, 23);
        sViewsWithIds.put(R.id.tv_pretty_id, 24);
        sViewsWithIds.put(R.id.ll_country, 25);
        sViewsWithIds.put(R.id.iv_country, 26);
        sViewsWithIds.put(R.id.tv_country, 27);
        sViewsWithIds.put(R.id.iv_level_game_level, 28);
        sViewsWithIds.put(R.id.iv_block_user, 29);
        sViewsWithIds.put(R.id.tv_block_user_name, 30);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to bit 0.
     */
    private long dirtyFlags = -1;

    public DialogVirtualUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: the root in slot 0 plus the 30 mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, not slot order: bindings[2],
     * the dt_background view, comes first and bindings[1], view_close, comes last. Renumbering a
     * slot in sViewsWithIds means updating its index here too. The 0 is the local field count,
     * which matches onFieldChange never reporting a change.
     */
    private DialogVirtualUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[20]
            , (com.noober.background.view.BLLinearLayout) bindings[25]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (com.noober.background.view.BLTextView) bindings[21]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.caltevio.mobile.ui.widget.VipIdView) bindings[24]
            , (android.view.View) bindings[1]
            );
        // Slots 29 and 30 are not passed to super, so their fields are set here after super
        // returns.
        this.blockUser = (android.view.View) bindings[29];
        this.blockUserName = (android.widget.TextView) bindings[30];
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so the
        // view can be mapped back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules a first bind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings clearing the same flags
        // on another thread.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value is not kept, and the result is true for every id and every value, null included.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields registered, no change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only work, since there are no binding expressions to evaluate;
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
