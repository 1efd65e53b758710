/*
 * Connects the live-prepare fragment layout to typed view fields. A static table gives 34 view ids
 * their slots, the public constructor has the data binding library walk the inflated tree and fill
 * a 35-slot array, and the private constructor casts each slot and passes it to the superclass. No
 * variables or observed fields exist here, so the dirty flag only drives an empty pass:
 * invalidateAll sets it, requestRebind queues the pass, and executeBindings clears it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

public class FragmentLivePrepareBindingImpl extends FragmentLivePrepareBinding {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is the root, so ids run 1
     * to 34.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Built once at class load and shared by every instance; putting the same id twice would
        // keep only the later slot and leave the earlier slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.local_video_view, 1);
        sViewsWithIds.put(R.id.iv_audio_mask, 2);
        sViewsWithIds.put(R.id.tv_camera_flip, 3);
        sViewsWithIds.put(R.id.tv_lian_micro, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.iv_cover_warn, 7);
        sViewsWithIds.put(R.id.drawableTextView, 8);
        sViewsWithIds.put(R.id.tv_limit, 9);
        sViewsWithIds.put(R.id.et_live_title, 10);
        sViewsWithIds.put(R.id.v_underline, 11);
        sViewsWithIds.put(R.id.tv_multi_rule, 12);
        sViewsWithIds.put(R.id.tv_event_info, 13);
        sViewsWithIds.put(R.id.tvPenaltyTip, 14);
        sViewsWithIds.put(R.id.weeklyStar, 15);
        sViewsWithIds.put(R.id.tv_beauty, 16);
        sViewsWithIds.put(R.id.tv_start_live, 17);
        sViewsWithIds.put(R.id.tv_agreement, 18);
        sViewsWithIds.put(R.id.group_match, 19);
        sViewsWithIds.put(R.id.sb_match_accept, 20);
        sViewsWithIds.put(R.id.tv_auto_match, 21);
        sViewsWithIds.put(R.id.ll_live_720, 22);
        sViewsWithIds.put(R.id.sb_live_720, 23);
        sViewsWithIds.put(R.id.tabLayout, 24);
        sViewsWithIds.put(R.id.seats_view, 25);
        sViewsWithIds.put(R.id.game_list, 26);
        sViewsWithIds.put(R.id.iv_singer_entry, 27);
        sViewsWithIds.put(R.id.tv_valid_mobile, 28);
        sViewsWithIds.put(R.id.ll_solo_options, 29);
        sViewsWithIds.put(R.id.group_audio, 30);
        sViewsWithIds.put(R.id.iv_adv_match, 31);
        sViewsWithIds.put(R.id.v_tab_placeholder, 32);
        sViewsWithIds.put(R.id.tv_penalty_records, 33);
        sViewsWithIds.put(R.id.v_penalty_red_dot, 34);
    }
    /**
     * The root ConstraintLayout from slot 0; within this class it is used only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLivePrepareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array size: the root at index 0 plus the 34 ids above. Adding a view id
        // without raising this count would overrun the array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    /**
     * Each cast assumes the view found at that slot has the declared class, so changing a view's
     * type in the layout without changing its cast here throws ClassCastException when the binding
     * is built.
     */
    private FragmentLivePrepareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Views are passed in the superclass
        // parameter order, not slot order: the first view argument is slot 8, and slot 1, the
        // FrameLayout, comes tenth.
        super(bindingComponent, root, 0
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (com.caltevio.mobile.room.avroom.widget.game.GameListView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[1]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[23]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[20]
            , (com.caltevio.mobile.room.avroom.widget.seat.SeatsView) bindings[25]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.caltevio.mobile.view.htmlTextView.HtmlTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[11]
            , (com.caltevio.mobile.view.WeeklyStarActivityView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.view.View) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.view.View) bindings[34]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the data binding layout tag from the root once it has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup or bind on that view returns this
        // instance.
        setRootTag(root);
        // Queues the first binding pass; with nothing bound, that pass only clears the dirty flag.
        invalidateAll();
    }

    /**
     * Any nonzero flag counts as pending, so 1 is enough; requestRebind schedules executeBindings
     * for later rather than running it here.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings read and write
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, since the flag starts with all bits
     * set and invalidateAll sets it to 1; false afterwards until invalidateAll runs again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are handled: any id and value are ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observables are registered, so nothing reported here ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag to 0 so hasPendingBindings turns false; no view receives a value.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
