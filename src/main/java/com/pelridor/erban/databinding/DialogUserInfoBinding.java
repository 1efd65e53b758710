/*
 * Gives typed access to the user info dialog layout by exposing its id-tagged views as public
 * final fields for dialog code to fill and wire up. Field names do not always match the view ids.
 * DialogUserInfoBindingImpl maps each id to a slot and passes the slots to this constructor in
 * parameter order, so its slot table shows which view each field holds. The static factories add
 * the default DataBindingComponent, then call ViewDataBinding's bind or inflateInternal with
 * R.layout.dialog_user_info and cast the result to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class DialogUserInfoBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the view with id cl_bottom, which is slot 31 in the Impl's table.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Holds the view with id cl_video_call, slot 34.
     */
    @NonNull
    public final BLConstraintLayout videoCallLayout;

    /**
     * Holds the view with id dt_background, slot 2.
     */
    @NonNull
    public final DrawableTextView dtBackground;

    /**
     * A ConstraintLayout Group bound to group_gift (slot 11); setting its visibility applies to
     * every view it references in the layout.
     */
    @NonNull
    public final Group giftGroup;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView avatarBackground;

    @NonNull
    public final AppCompatImageView avatarCpImage;

    @NonNull
    public final ImageView callImage;

    @NonNull
    public final ImageView chatToImage;

    @NonNull
    public final ImageView countryImage;

    @NonNull
    public final SVGAImageView cpMedalSvga;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final AppCompatImageView giftBgImage;

    @NonNull
    public final AppCompatImageView headwearImage;

    @NonNull
    public final AppCompatImageView headwearCpImage;

    @NonNull
    public final AppCompatImageView hiImage;

    /**
     * Holds iv_level_game_level, slot 30.
     */
    @NonNull
    public final AppCompatImageView gameLevelImage;

    @NonNull
    public final AppCompatImageView nobleFrameBgImage;

    @NonNull
    public final AppCompatImageView nobleFrameHeaderImage;

    @NonNull
    public final AppCompatImageView operateImage;

    @NonNull
    public final FlexboxLayout centerLayout;

    @NonNull
    public final BLLinearLayout countryLayout;

    @NonNull
    public final LinearLayout videoCallTitleLayout;

    /**
     * Bound to sivUserCelebrity (slot 21); like wearSvga and wearCpSvga below, it is an
     * SVGAImageView, which plays SVGA animations.
     */
    @NonNull
    public final SVGAImageView userCelebritySvga;

    @NonNull
    public final SVGAImageView wearSvga;

    @NonNull
    public final SVGAImageView wearCpSvga;

    @NonNull
    public final AppCompatTextView countryText;

    @NonNull
    public final BLTextView genderText;

    @NonNull
    public final BLTextView giftNumText;

    /**
     * An image view even though its id is tv_level_charmLevelPic (slot 25).
     */
    @NonNull
    public final AppCompatImageView charmLevelImage;

    /**
     * Bound to tv_level_experLevelPic (slot 24), which is also an image view despite the tv_
     * prefix.
     */
    @NonNull
    public final AppCompatImageView experLevelImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final BLTextView messageBgText;

    /**
     * Bound to tv_nick, slot 20.
     */
    @NonNull
    public final ShimmerTextView nickText;

    /**
     * Bound to tv_pretty_id, slot 26.
     */
    @NonNull
    public final VipIdView prettyIdView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView priceTitleText;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView videoCallTitleText;

    /**
     * Bound to view_close (slot 1) and typed only as View.
     */
    @NonNull
    public final View closeView;

    /**
     * Bound to viewInterceptClick, slot 41, the highest slot in the table.
     */
    @NonNull
    public final View interceptClickView;

    /**
     * Each parameter is stored in the field of the same name. Many neighbouring parameters share
     * AppCompatImageView or TextView, so a reordered argument list still compiles but swaps views.
     * For example, priceText, priceTitleText, stateText and videoCallTitleText receive slots 39,
     * 40, 38 and 37.
     */
    protected DialogUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomLayout, BLConstraintLayout videoCallLayout, DrawableTextView dtBackground, Group giftGroup, AppCompatImageView avatarImage, AppCompatImageView avatarBackground, AppCompatImageView avatarCpImage, ImageView callImage, ImageView chatToImage, ImageView countryImage, SVGAImageView cpMedalSvga, ImageView giftImage, AppCompatImageView giftBgImage, AppCompatImageView headwearImage, AppCompatImageView headwearCpImage, AppCompatImageView hiImage, AppCompatImageView gameLevelImage, AppCompatImageView nobleFrameBgImage, AppCompatImageView nobleFrameHeaderImage, AppCompatImageView operateImage, FlexboxLayout centerLayout, BLLinearLayout countryLayout, LinearLayout videoCallTitleLayout, SVGAImageView userCelebritySvga, SVGAImageView wearSvga, SVGAImageView wearCpSvga, AppCompatTextView countryText, BLTextView genderText, BLTextView giftNumText, AppCompatImageView charmLevelImage, AppCompatImageView experLevelImage, TextView messageText, BLTextView messageBgText, ShimmerTextView nickText, VipIdView prettyIdView, TextView priceText, TextView priceTitleText, TextView stateText, TextView videoCallTitleText, View closeView, View interceptClickView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.videoCallLayout = videoCallLayout;
        this.dtBackground = dtBackground;
        this.giftGroup = giftGroup;
        this.avatarImage = avatarImage;
        this.avatarBackground = avatarBackground;
        this.avatarCpImage = avatarCpImage;
        this.callImage = callImage;
        this.chatToImage = chatToImage;
        this.countryImage = countryImage;
        this.cpMedalSvga = cpMedalSvga;
        this.giftImage = giftImage;
        this.giftBgImage = giftBgImage;
        this.headwearImage = headwearImage;
        this.headwearCpImage = headwearCpImage;
        this.hiImage = hiImage;
        this.gameLevelImage = gameLevelImage;
        this.nobleFrameBgImage = nobleFrameBgImage;
        this.nobleFrameHeaderImage = nobleFrameHeaderImage;
        this.operateImage = operateImage;
        this.centerLayout = centerLayout;
        this.countryLayout = countryLayout;
        this.videoCallTitleLayout = videoCallTitleLayout;
        this.userCelebritySvga = userCelebritySvga;
        this.wearSvga = wearSvga;
        this.wearCpSvga = wearCpSvga;
        this.countryText = countryText;
        this.genderText = genderText;
        this.giftNumText = giftNumText;
        this.charmLevelImage = charmLevelImage;
        this.experLevelImage = experLevelImage;
        this.messageText = messageText;
        this.messageBgText = messageBgText;
        this.nickText = nickText;
        this.prettyIdView = prettyIdView;
        this.priceText = priceText;
        this.priceTitleText = priceTitleText;
        this.stateText = stateText;
        this.videoCallTitleText = videoCallTitleText;
        this.closeView = closeView;
        this.interceptClickView = interceptClickView;
    }

    public static DialogUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUserInfoBinding bind(@NonNull View view, Object component) {
        // The cast assumes the binding looked up for R.layout.dialog_user_info is this type.
        return ((DialogUserInfoBinding)(bind(component, view, R.layout.dialog_user_info)));
    }

    @Deprecated
    @NonNull
    public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((DialogUserInfoBinding)(inflateInternal(inflater, R.layout.dialog_user_info, root, attachToRoot, component)));
    }

    @Deprecated
    @NonNull
    public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With a null parent, the layout root's layout_ attributes are not turned into
        // LayoutParams, and the view is left detached for the caller to add.
        return ((DialogUserInfoBinding)(inflateInternal(inflater, R.layout.dialog_user_info, null, false, component)));
    }
}
