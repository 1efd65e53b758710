/*
 * Builds the binding for dialog_bottom_gift_rv by numbering every view that has an id, letting
 * ViewDataBinding.mapBindings walk the inflated roots once to fill an array of those slots, and
 * handing the entries to the superclass constructor and then to the mutable fields. Afterwards it
 * clears the lookup tags on the two tag-found views, links the view stub back to this binding,
 * tags the roots and schedules a first binding pass. The class holds no variables or observables,
 * so a pass only resets the dirty flag. If the fame gift stub has been inflated, the pass also
 * runs the pending bindings of the stub's own binding.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.gift.widget.GiftAvatarView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.caltevio.mobile.ui.widget.view.AutoScrollRecyclerView;

public class DialogBottomGiftRvBindingImpl extends DialogBottomGiftRvBinding {

    /**
     * Maps each view id to its slot in the bindings array, with each slot from 2 to 62 used
     * exactly once. For example, R.id.btn_send goes to 41, so bindings[41] becomes btnSend.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_cp_rewards, 2);
        sViewsWithIds.put(R.id.iv_cp_rewards_bg, 3);
        sViewsWithIds.put(R.id.iv_cp_rewards_head, 4);
        sViewsWithIds.put(R.id.iv_gift_tab_cp_reward_next, 5);
        // The rvCpRewards field is read from this slot, so the id name here differs from the field
        // name.
        sViewsWithIds.put(R.id.rv_cp_rewwards, 6);
        sViewsWithIds.put(R.id.bt_cp_jump, 7);
        sViewsWithIds.put(R.id.ivGiftBanner, 8);
        // Slot 9 holds the raw ViewStub rather than inflated views, and the private constructor
        // wraps it in a ViewStubProxy.
        sViewsWithIds.put(R.id.viewStubFameGiftProgress, 9);
        sViewsWithIds.put(R.id.tv_pager_container_background, 10);
        sViewsWithIds.put(R.id.space_gift_title, 11);
        sViewsWithIds.put(R.id.group_title, 12);
        sViewsWithIds.put(R.id.iv_title, 13);
        sViewsWithIds.put(R.id.tvGiftTip, 14);
        sViewsWithIds.put(R.id.tv_become_vip, 15);
        sViewsWithIds.put(R.id.group_multi_tips, 16);
        sViewsWithIds.put(R.id.iv_multi_avatar, 17);
        sViewsWithIds.put(R.id.tv_multi_nick, 18);
        sViewsWithIds.put(R.id.avatar_rv_list, 19);
        sViewsWithIds.put(R.id.cl_level, 20);
        sViewsWithIds.put(R.id.iv_exper_level, 21);
        sViewsWithIds.put(R.id.level_progress_bar, 22);
        sViewsWithIds.put(R.id.tv_level, 23);
        sViewsWithIds.put(R.id.tv_reward, 24);
        sViewsWithIds.put(R.id.cl_cp_level, 25);
        sViewsWithIds.put(R.id.iv_couple_own_avatar, 26);
        sViewsWithIds.put(R.id.iv_couple_other_avatar, 27);
        sViewsWithIds.put(R.id.iv_cp_medal, 28);
        sViewsWithIds.put(R.id.level_cp_progress_bar, 29);
        sViewsWithIds.put(R.id.tv_cp_exper_desc, 30);
        sViewsWithIds.put(R.id.iv_cp_medal_next, 31);
        sViewsWithIds.put(R.id.tv_no_cp, 32);
        sViewsWithIds.put(R.id.iv_cp_jump, 33);
        sViewsWithIds.put(R.id.magic_indicator, 34);
        sViewsWithIds.put(R.id.view_container_divider, 35);
        sViewsWithIds.put(R.id.view_pager2, 36);
        sViewsWithIds.put(R.id.text_gold, 37);
        sViewsWithIds.put(R.id.tv_top_up, 38);
        sViewsWithIds.put(R.id.gift_number_rv, 39);
        sViewsWithIds.put(R.id.gift_number_text, 40);
        sViewsWithIds.put(R.id.btn_send, 41);
        sViewsWithIds.put(R.id.gift_panel, 42);
        sViewsWithIds.put(R.id.view_empty, 43);
        sViewsWithIds.put(R.id.layout_gift_top, 44);
        sViewsWithIds.put(R.id.layout_gift_title, 45);
        sViewsWithIds.put(R.id.iv_lucky_title, 46);
        sViewsWithIds.put(R.id.group_lucky_tips, 47);
        sViewsWithIds.put(R.id.cl_act_gift_common, 48);
        sViewsWithIds.put(R.id.iv_act_gift_title, 49);
        sViewsWithIds.put(R.id.rv_act_rank, 50);
        sViewsWithIds.put(R.id.cl_act_gift_last_week, 51);
        sViewsWithIds.put(R.id.iv_act_gift_last_week_banner, 52);
        sViewsWithIds.put(R.id.iv_act_rank_avatar, 53);
        sViewsWithIds.put(R.id.tv_act_rank_nick, 54);
        sViewsWithIds.put(R.id.iv_act_rank_icon, 55);
        sViewsWithIds.put(R.id.iv_cp_entrance, 56);
        sViewsWithIds.put(R.id.layout_cp_rewards, 57);
        sViewsWithIds.put(R.id.group_multi_member, 58);
        sViewsWithIds.put(R.id.group_select_all, 59);
        sViewsWithIds.put(R.id.tv_select_all, 60);
        sViewsWithIds.put(R.id.tv_need_experience, 61);
        sViewsWithIds.put(R.id.layout_gift_number, 62);
    }

    /**
     * Bit set of pending work: -1L marks everything dirty until the constructor's invalidateAll
     * replaces it with 1L, and executeBindings sets it to 0. Only zero versus nonzero is ever
     * tested, since no variable owns a bit of its own.
     */
    private long mDirtyFlags = -1L;

    /**
     * Takes the top-level views of the inflated layout as an array. mapBindings scans all of them,
     * and roots[0] becomes the binding's root.
     */
    public DialogBottomGiftRvBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View[] roots) {
        // 63 is the slot count: ids run from 2 to 62, plus the two tag-found slots 0 and 1. Adding
        // a view to the layout needs this number raised too, or mapBindings has no slot for it.
        this(bindingComponent, roots, ViewDataBinding
            .mapBindings(bindingComponent, roots, 63,
                null, sViewsWithIds));
    }

    private DialogBottomGiftRvBindingImpl(DataBindingComponent bindingComponent, View[] roots,
        Object[] bindings) {
        // Argument order follows the superclass parameter list, not slot order. For example,
        // bindings[1] goes sixth as clRoot and bindings[0] goes near the end as rootView.
        super(bindingComponent, roots[0], 0
            , (GiftAvatarView) bindings[19]
            , (View) bindings[7]
            , (DrawableTextView) bindings[41]
            , (ConstraintLayout) bindings[25]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[39]
            , (DrawableTextView) bindings[40]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[27]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[28]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[29]
            , (ProgressBar) bindings[22]
            , (MagicIndicator) bindings[34]
            , (AutoScrollRecyclerView) bindings[6]
            , (Space) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (DrawableTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (TextView) bindings[32]
            , (DrawableTextView) bindings[10]
            , (TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (View) bindings[35]
            , (View) bindings[0]
            , (ViewPager2) bindings[36]
            , new ViewStubProxy((ViewStub) bindings[9])
            );
        // Runs after super() has returned, so the superclass constructor never sees these fields
        // set.
        this.giftPanel = (androidx.constraintlayout.widget.ConstraintLayout) bindings[42];
        this.viewEmpty = (View) bindings[43];
        this.layoutGiftTop = (androidx.constraintlayout.widget.ConstraintLayout) bindings[44];
        this.layoutGiftTitle = (androidx.constraintlayout.widget.ConstraintLayout) bindings[45];
        this.ivLuckyTitle = (ImageView) bindings[46];
        this.groupLuckyTips = (androidx.constraintlayout.widget.Group) bindings[47];
        this.clActGiftCommon = (androidx.constraintlayout.widget.ConstraintLayout) bindings[48];
        this.ivActGiftTitle = (ImageView) bindings[49];
        this.rvActRank = (androidx.recyclerview.widget.RecyclerView) bindings[50];
        this.clActGiftLastWeek = (androidx.constraintlayout.widget.ConstraintLayout) bindings[51];
        this.ivActGiftLastWeekBanner = (ImageView) bindings[52];
        this.ivActRankAvatar = (ImageView) bindings[53];
        this.tvActRankNick = (TextView) bindings[54];
        this.ivActRankIcon = (ImageView) bindings[55];
        this.ivCpEntrance = (ImageView) bindings[56];
        this.layoutCpRewards = (androidx.constraintlayout.widget.ConstraintLayout) bindings[57];
        this.groupMultiMember = (androidx.constraintlayout.widget.Group) bindings[58];
        this.groupSelectAll = (androidx.constraintlayout.widget.Group) bindings[59];
        this.tvSelectAll = (TextView) bindings[60];
        this.tvNeedExperience = (TextView) bindings[61];
        this.layoutGiftNumber = (android.widget.LinearLayout) bindings[62];
        // mapBindings found these two views by tag rather than id. Clearing the tags leaves
        // getTag() null for app code once the slots are filled.
        this.clRoot.setTag(null);
        this.rootView.setTag(null);
        // Links the stub to this binding, so the binding created when the stub inflates is tied to
        // this one and executeBindings can reach it through getBinding().
        this.viewStubFameGiftProgress.setContainingBinding(this);
        // Tags each root with this binding, so DataBindingUtil.getBinding on a root returns this
        // instance instead of building a new one.
        setRootTag(roots);
        // Marks the binding dirty and schedules the first pass. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    /**
     * The flag write is locked because executeBindings clears the same field. requestRebind runs
     * outside the lock and only schedules a pass rather than running it now.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's flag, so pending work in the stub's binding is not reported here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing: every variable id, known or not, returns true and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, since the super call passed 0, so this always reports
     * false and never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock first, then forwards the pass to the stub's binding. Before
     * the stub inflates, getBinding() is null and the pass does nothing more.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (this.viewStubFameGiftProgress.getBinding() != null) {
            executeBindingsOn(this.viewStubFameGiftProgress.getBinding());
        }
    }
}
