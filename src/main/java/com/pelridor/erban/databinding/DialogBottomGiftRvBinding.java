/*
 * Gives typed access to the views of the dialog_bottom_gift_rv layout as fields, so callers reach
 * its buttons, lists, progress bars and pager without looking views up by id. An instance comes
 * only from the static inflate or bind methods. These pass the layout id to ViewDataBinding, which
 * builds the concrete binding. That binding's constructor fills every final field in one super
 * call and sets the mutable fields further down right after it. The final fields are therefore
 * ready once an instance is returned and are never reassigned. The class declares no data
 * variables, so it only exposes views, and any state lives in the views themselves.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

/**
 * Abstract so that callers hold this type while ViewDataBinding creates the concrete one; every
 * public field here is filled from that subclass's slot array.
 */
public abstract class DialogBottomGiftRvBinding extends ViewDataBinding {

    @NonNull
    public final com.caltevio.mobile.room.gift.widget.GiftAvatarView avatarRvList;

    /**
     * Typed as plain View, so only View methods are available on it without a cast, whatever
     * element the layout uses for bt_cp_jump.
     */
    @NonNull
    public final View btCpJump;

    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView btnSend;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCpLevel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLevel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView giftNumberRv;

    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView giftNumberText;

    @NonNull
    public final Group groupCpRewards;

    @NonNull
    public final Group groupMultiTips;

    @NonNull
    public final Group groupTitle;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivCoupleOtherAvatar;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivCoupleOwnAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCpJump;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView ivCpMedal;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView ivCpMedalNext;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCpRewardsBg;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCpRewardsHead;

    @NonNull
    public final ImageView ivExperLevel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGiftBanner;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGiftTabCpRewardNext;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMultiAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTitle;

    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator levelCpProgressBar;

    @NonNull
    public final ProgressBar levelProgressBar;

    @NonNull
    public final com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final com.caltevio.mobile.ui.widget.view.AutoScrollRecyclerView rvCpRewards;

    @NonNull
    public final Space spaceGiftTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textGold;

    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView tvBecomeVip;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCpExperDesc;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGiftTip;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMultiNick;

    @NonNull
    public final TextView tvNoCp;

    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView tvPagerContainerBackground;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTopUp;

    @NonNull
    public final View viewContainerDivider;

    /**
     * Filled from slot 0 of the binding array, while clRoot comes from slot 1, so the two fields
     * refer to different slots.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager2;

    /**
     * Wraps a ViewStub, so the views it inflates do not exist until the stub is inflated. Check
     * isInflated() or expect getBinding() to be null before touching them.
     */
    @NonNull
    public final ViewStubProxy viewStubFameGiftProgress;


    // The panel's views that GiftPagerSelector reads beyond the ones above (slots 42 to 62 of the
    // Impl): set by the Impl right after this constructor, from the same inflated layout.
    public androidx.constraintlayout.widget.ConstraintLayout giftPanel;
    public View viewEmpty;
    public androidx.constraintlayout.widget.ConstraintLayout layoutGiftTop;
    public androidx.constraintlayout.widget.ConstraintLayout layoutGiftTitle;
    public ImageView ivLuckyTitle;
    public androidx.constraintlayout.widget.Group groupLuckyTips;
    public androidx.constraintlayout.widget.ConstraintLayout clActGiftCommon;
    public ImageView ivActGiftTitle;
    public androidx.recyclerview.widget.RecyclerView rvActRank;
    public androidx.constraintlayout.widget.ConstraintLayout clActGiftLastWeek;
    public ImageView ivActGiftLastWeekBanner;
    public ImageView ivActRankAvatar;
    public TextView tvActRankNick;
    public ImageView ivActRankIcon;
    public ImageView ivCpEntrance;
    public androidx.constraintlayout.widget.ConstraintLayout layoutCpRewards;
    public androidx.constraintlayout.widget.Group groupMultiMember;
    public androidx.constraintlayout.widget.Group groupSelectAll;
    public TextView tvSelectAll;
    public TextView tvNeedExperience;
    /**
     * The Impl casts slot 62 to LinearLayout, so a different element at layout_gift_number throws
     * ClassCastException when the binding is built.
     */
    public android.widget.LinearLayout layoutGiftNumber;

    /**
     * Receives the views in a fixed parameter order that differs from slot order. A new view must
     * be added to the field list, this parameter list and the Impl's super call at the same
     * position, or values land in the wrong fields.
     */
    protected DialogBottomGiftRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.caltevio.mobile.room.gift.widget.GiftAvatarView avatarRvList, View btCpJump,
        DrawableTextView btnSend, androidx.constraintlayout.widget.ConstraintLayout clCpLevel,
        androidx.constraintlayout.widget.ConstraintLayout clLevel,
        androidx.constraintlayout.widget.ConstraintLayout clRoot,
        androidx.recyclerview.widget.RecyclerView giftNumberRv, DrawableTextView giftNumberText,
        Group groupCpRewards, Group groupMultiTips, Group groupTitle,
        com.google.android.material.imageview.ShapeableImageView ivCoupleOtherAvatar,
        com.google.android.material.imageview.ShapeableImageView ivCoupleOwnAvatar,
        androidx.appcompat.widget.AppCompatImageView ivCpJump,
        com.opensource.svgaplayer.SVGAImageView ivCpMedal,
        com.opensource.svgaplayer.SVGAImageView ivCpMedalNext,
        androidx.appcompat.widget.AppCompatImageView ivCpRewardsBg,
        androidx.appcompat.widget.AppCompatImageView ivCpRewardsHead, ImageView ivExperLevel,
        androidx.appcompat.widget.AppCompatImageView ivGiftBanner,
        androidx.appcompat.widget.AppCompatImageView ivGiftTabCpRewardNext,
        androidx.appcompat.widget.AppCompatImageView ivMultiAvatar,
        androidx.appcompat.widget.AppCompatImageView ivTitle,
        com.google.android.material.progressindicator.LinearProgressIndicator levelCpProgressBar,
        ProgressBar levelProgressBar,
        com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator magicIndicator,
        com.caltevio.mobile.ui.widget.view.AutoScrollRecyclerView rvCpRewards, Space spaceGiftTitle,
        androidx.appcompat.widget.AppCompatTextView textGold,
        com.qualerix.androidx.widget.DrawableTextView tvBecomeVip,
        androidx.appcompat.widget.AppCompatTextView tvCpExperDesc,
        androidx.appcompat.widget.AppCompatTextView tvGiftTip, TextView tvLevel,
        androidx.appcompat.widget.AppCompatTextView tvMultiNick, TextView tvNoCp,
        com.qualerix.androidx.widget.DrawableTextView tvPagerContainerBackground, TextView tvReward,
        androidx.appcompat.widget.AppCompatTextView tvTopUp, View viewContainerDivider, View rootView,
        androidx.viewpager2.widget.ViewPager2 viewPager2, ViewStubProxy viewStubFameGiftProgress) {
        // _localFieldCount is the number of observable fields the binding tracks, and the Impl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments do no null checks, so the @NonNull promise on each field holds only if
        // mapBindings found every id in the inflated layout.
        this.avatarRvList = avatarRvList;
        this.btCpJump = btCpJump;
        this.btnSend = btnSend;
        this.clCpLevel = clCpLevel;
        this.clLevel = clLevel;
        this.clRoot = clRoot;
        this.giftNumberRv = giftNumberRv;
        this.giftNumberText = giftNumberText;
        this.groupCpRewards = groupCpRewards;
        this.groupMultiTips = groupMultiTips;
        this.groupTitle = groupTitle;
        this.ivCoupleOtherAvatar = ivCoupleOtherAvatar;
        this.ivCoupleOwnAvatar = ivCoupleOwnAvatar;
        this.ivCpJump = ivCpJump;
        this.ivCpMedal = ivCpMedal;
        this.ivCpMedalNext = ivCpMedalNext;
        this.ivCpRewardsBg = ivCpRewardsBg;
        this.ivCpRewardsHead = ivCpRewardsHead;
        this.ivExperLevel = ivExperLevel;
        this.ivGiftBanner = ivGiftBanner;
        this.ivGiftTabCpRewardNext = ivGiftTabCpRewardNext;
        this.ivMultiAvatar = ivMultiAvatar;
        this.ivTitle = ivTitle;
        this.levelCpProgressBar = levelCpProgressBar;
        this.levelProgressBar = levelProgressBar;
        this.magicIndicator = magicIndicator;
        this.rvCpRewards = rvCpRewards;
        this.spaceGiftTitle = spaceGiftTitle;
        this.textGold = textGold;
        this.tvBecomeVip = tvBecomeVip;
        this.tvCpExperDesc = tvCpExperDesc;
        this.tvGiftTip = tvGiftTip;
        this.tvLevel = tvLevel;
        this.tvMultiNick = tvMultiNick;
        this.tvNoCp = tvNoCp;
        this.tvPagerContainerBackground = tvPagerContainerBackground;
        this.tvReward = tvReward;
        this.tvTopUp = tvTopUp;
        this.viewContainerDivider = viewContainerDivider;
        this.rootView = rootView;
        this.viewPager2 = viewPager2;
        this.viewStubFameGiftProgress = viewStubFameGiftProgress;
    }

    /**
     * Uses the app-wide default DataBindingComponent. With attachToRoot true the inflated layout
     * is added to root, otherwise root only supplies layout params.
     */
    @NonNull
    public static DialogBottomGiftRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes get no params until the
     * caller adds the view to a container.
     */
    @NonNull
    public static DialogBottomGiftRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBottomGiftRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the next one. inflateInternal inflates
     * R.layout.dialog_bottom_gift_rv and builds its binding with the given component, which may be
     * null.
     */
    @NonNull
    @Deprecated
    public static DialogBottomGiftRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bottom_gift_rv, root, attachToRoot, component);
    }

    /**
     * Same as the overload above, but with no parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static DialogBottomGiftRvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bottom_gift_rv, null, false, component);
    }

    @Deprecated
    public static DialogBottomGiftRvBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding ViewDataBinding builds for this layout id is a
        // DialogBottomGiftRvBinding.
        return (DialogBottomGiftRvBinding) ViewDataBinding.bind(component, view, R.layout.dialog_bottom_gift_rv);
    }
}
