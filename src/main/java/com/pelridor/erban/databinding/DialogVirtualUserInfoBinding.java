/*
 * Gives typed access to the virtual user info dialog layout. The constructor stores its views in
 * public final fields, while two further public, mutable fields, blockUser and blockUserName, are
 * left for code outside the constructor to assign. The static factories supply DataBindingUtil's
 * default component and finish in ViewDataBinding's bind or inflateInternal with
 * R.layout.dialog_virtual_user_info, casting the result to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class DialogVirtualUserInfoBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final DrawableTextView actionButton;

    /**
     * A ConstraintLayout Group, so changing its visibility changes that of every view it
     * references in the layout.
     */
    @NonNull
    public final Group sendGiftHint;

    @NonNull
    public final AppCompatImageView userAvatar;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView levelCoupleAvatar;

    /**
     * Distinct from the field named background further down: one is an ImageView and the other an
     * AppCompatImageView, so check which one a change is meant for.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView countryIcon;

    /**
     * An SVGAImageView, which renders SVGA animations, like userSvg and coupleSvg below.
     */
    @NonNull
    public final SVGAImageView bgSpuare;

    @NonNull
    public final ImageView chatImage;

    @NonNull
    public final AppCompatImageView giftBackground;

    @NonNull
    public final AppCompatImageView userAv;

    @NonNull
    public final AppCompatImageView coupleAvatar;

    @NonNull
    public final AppCompatImageView levelIconTwo;

    @NonNull
    public final AppCompatImageView gameDivIcon;

    @NonNull
    public final AppCompatImageView background;

    /**
     * An AppCompatImageView despite the Layout suffix in its name.
     */
    @NonNull
    public final AppCompatImageView vggLayout;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final BLLinearLayout infoLayout;

    @NonNull
    public final SVGAImageView userSvg;

    @NonNull
    public final SVGAImageView coupleSvg;

    @NonNull
    public final AppCompatTextView countryName;

    @NonNull
    public final BLTextView sexAge;

    @NonNull
    public final BLTextView sendGiftCount;

    @NonNull
    public final AppCompatImageView charmIcon;

    @NonNull
    public final AppCompatImageView gradeIcon;

    @NonNull
    public final AppCompatTextView nickname;

    @NonNull
    public final VipIdView erbanNo;

    @NonNull
    public final View closeView;

    // The block button and the user-action label that VirtualUserInfoDialog reads beyond the views above
    // (slots 29 and 30 of the Impl): set by the Impl right after this constructor.
    public View blockUser;
    /**
     * Unlike the fields above, this field and blockUser are neither final nor set by the
     * constructor, so they hold null until assigned, and code reading them earlier must check for
     * null.
     */
    public TextView blockUserName;

    /**
     * Fields are filled strictly by parameter position. Several neighbours share a type, such as
     * coupleAvatar and levelIconTwo, or bgSpuare, userSvg and coupleSvg. Passing them in the
     * wrong order compiles but binds the wrong views.
     */
    protected DialogVirtualUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView actionButton, Group sendGiftHint, AppCompatImageView userAvatar, AppCompatImageView coverImage, AppCompatImageView levelCoupleAvatar, ImageView backgroundImage, ImageView countryIcon, SVGAImageView bgSpuare, ImageView chatImage, AppCompatImageView giftBackground, AppCompatImageView userAv, AppCompatImageView coupleAvatar, AppCompatImageView levelIconTwo, AppCompatImageView gameDivIcon, AppCompatImageView background, AppCompatImageView vggLayout, FlexboxLayout tagsLayout, BLLinearLayout infoLayout, SVGAImageView userSvg, SVGAImageView coupleSvg, AppCompatTextView countryName, BLTextView sexAge, BLTextView sendGiftCount, AppCompatImageView charmIcon, AppCompatImageView gradeIcon, AppCompatTextView nickname, VipIdView erbanNo, View closeView) {
        // _localFieldCount is passed through to ViewDataBinding, which sizes its array of
        // observed-field listeners from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.sendGiftHint = sendGiftHint;
        this.userAvatar = userAvatar;
        this.coverImage = coverImage;
        this.levelCoupleAvatar = levelCoupleAvatar;
        this.backgroundImage = backgroundImage;
        this.countryIcon = countryIcon;
        this.bgSpuare = bgSpuare;
        this.chatImage = chatImage;
        this.giftBackground = giftBackground;
        this.userAv = userAv;
        this.coupleAvatar = coupleAvatar;
        this.levelIconTwo = levelIconTwo;
        this.gameDivIcon = gameDivIcon;
        this.background = background;
        this.vggLayout = vggLayout;
        this.tagsLayout = tagsLayout;
        this.infoLayout = infoLayout;
        this.userSvg = userSvg;
        this.coupleSvg = coupleSvg;
        this.countryName = countryName;
        this.sexAge = sexAge;
        this.sendGiftCount = sendGiftCount;
        this.charmIcon = charmIcon;
        this.gradeIcon = gradeIcon;
        this.nickname = nickname;
        this.erbanNo = erbanNo;
        this.closeView = closeView;
    }

    /**
     * bind attaches a binding to a view tree that is already inflated instead of inflating a new
     * one; the overload it calls casts the looked-up binding for this layout to this type.
     */
    public static DialogVirtualUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVirtualUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVirtualUserInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent given and attachToRoot false, the parent supplies LayoutParams for the
        // root, but the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVirtualUserInfoBinding bind(@NonNull View view, Object component) {
        return ((DialogVirtualUserInfoBinding)(bind(component, view, R.layout.dialog_virtual_user_info)));
    }

    @Deprecated
    @NonNull
    public static DialogVirtualUserInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((DialogVirtualUserInfoBinding)(inflateInternal(inflater, R.layout.dialog_virtual_user_info, root, attachToRoot, component)));
    }

    @Deprecated
    @NonNull
    public static DialogVirtualUserInfoBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With a null parent, the root is left detached and its layout_ attributes are not applied
        // as LayoutParams.
        return ((DialogVirtualUserInfoBinding)(inflateInternal(inflater, R.layout.dialog_virtual_user_info, null, false, component)));
    }
}
