/*
 * Builds the concrete binding for the user info layout. The public constructor has mapBindings
 * walk the inflated tree, putting the root in slot 0 and each id listed in sViewsWithIds in its
 * own slot of a 42-entry array. The private constructor then casts those slots into the base
 * fields, following the base-class parameter order rather than slot order. With no variables or
 * observables declared, the dirty flag only marks a requested rebind, and executeBindings clears
 * it without changing any view.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.flexbox.FlexboxLayout;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class DialogUserInfoBindingImpl extends DialogUserInfoBinding  {

    /**
     * Slots run from 1 to 41 with no gaps, in the order the ids are listed. A new view needs the
     * next free slot here, a larger array count in the public constructor, and a matching
     * constructor argument.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_close, 1);
        sViewsWithIds.put(R.id.dt_background, 2);
        sViewsWithIds.put(R.id.iv_noble_frame_bg, 3);
        sViewsWithIds.put(R.id.iv_noble_frame_header, 4);
        sViewsWithIds.put(R.id.iv_operate, 5);
        sViewsWithIds.put(R.id.iv_chat_to, 6);
        sViewsWithIds.put(R.id.iv_gift_bg, 7);
        sViewsWithIds.put(R.id.iv_gift, 8);
        sViewsWithIds.put(R.id.iv_hi, 9);
        sViewsWithIds.put(R.id.tv_gift_num, 10);
        sViewsWithIds.put(R.id.group_gift, 11);
        sViewsWithIds.put(R.id.iv_avatar_background, 12);
        sViewsWithIds.put(R.id.iv_avatar, 13);
        sViewsWithIds.put(R.id.svga_wear, 14);
        sViewsWithIds.put(R.id.iv_headwear, 15);
        sViewsWithIds.put(R.id.iv_avatar_cp, 16);
        sViewsWithIds.put(R.id.svga_wear_cp, 17);
        sViewsWithIds.put(R.id.iv_headwear_cp, 18);
        sViewsWithIds.put(R.id.iv_cp_medal, 19);
        sViewsWithIds.put(R.id.tv_nick, 20);
        sViewsWithIds.put(R.id.sivUserCelebrity, 21);
        sViewsWithIds.put(R.id.ll_center, 22);
        sViewsWithIds.put(R.id.tv_gender, 23);
        sViewsWithIds.put(R.id.tv_level_experLevelPic, 24);
        sViewsWithIds.put(R.id.tv_level_charmLevelPic, 25);
        sViewsWithIds.put(R.id.tv_pretty_id, 26);
        sViewsWithIds.put(R.id.ll_country, 27);
        sViewsWithIds.put(R.id.iv_country, 28);
        sViewsWithIds.put(R.id.tv_country, 29);
        sViewsWithIds.put(R.id.iv_level_game_level, 30);
        sViewsWithIds.put(R.id.cl_bottom, 31);
        sViewsWithIds.put(R.id.tv_message_bg, 32);
        sViewsWithIds.put(R.id.tv_message, 33);
        sViewsWithIds.put(R.id.cl_video_call, 34);
        sViewsWithIds.put(R.id.iv_call, 35);
        sViewsWithIds.put(R.id.ll_video_call_title, 36);
        sViewsWithIds.put(R.id.tv_video_call_title, 37);
        sViewsWithIds.put(R.id.tv_state, 38);
        sViewsWithIds.put(R.id.tv_price, 39);
        sViewsWithIds.put(R.id.tv_price_title, 40);
        sViewsWithIds.put(R.id.viewInterceptClick, 41);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings is true from construction until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DialogUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is one more than the highest slot, 41; reading bindings[42] or above in the private
        // constructor would throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root
        , mapBindings(bindingComponent, root, 42, null, sViewsWithIds));
    }

    /**
     * Trace: the first argument is bindings[31], the view tagged cl_bottom, and becomes
     * bottomLayout. The last two are bindings[1] (view_close) and bindings[41]
     * (viewInterceptClick), which become closeView and interceptClickView. A cast throws
     * ClassCastException if the layout's view at that id has another type.
     */
    private DialogUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[31]
            , (BLConstraintLayout) bindings[34]
            , (DrawableTextView) bindings[2]
            , (Group) bindings[11]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[16]
            , (ImageView) bindings[35]
            , (ImageView) bindings[6]
            , (ImageView) bindings[28]
            , (SVGAImageView) bindings[19]
            , (ImageView) bindings[8]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[30]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (FlexboxLayout) bindings[22]
            , (BLLinearLayout) bindings[27]
            , (LinearLayout) bindings[36]
            , (SVGAImageView) bindings[21]
            , (SVGAImageView) bindings[14]
            , (SVGAImageView) bindings[17]
            , (AppCompatTextView) bindings[29]
            , (BLTextView) bindings[23]
            , (BLTextView) bindings[10]
            , (AppCompatImageView) bindings[25]
            , (AppCompatImageView) bindings[24]
            , (TextView) bindings[33]
            , (BLTextView) bindings[32]
            , (ShimmerTextView) bindings[20]
            , (VipIdView) bindings[26]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[38]
            , (TextView) bindings[37]
            , (View) bindings[1]
            , (View) bindings[41]
            );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root layout view's tag; setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding on it returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass through executeBindings, which for this layout only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough because there are no variables to track, and any nonzero value
                // counts as pending.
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
        // No variable ids exist for this layout, so nothing is stored and the method returns true
        // for every id.
        boolean variableSet = true;
                return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        return false;
    }

}
