package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

/**
 * Binding for the dialog_virtual_user_info layout. Each field is a view with an ID, assigned once
 * in the constructor and fixed afterwards.
 */
public abstract class DialogVirtualUserInfoBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final DrawableTextView actionButton;

    /**
     * Visibility set on this Group applies to all the views it references in the layout.
     */
    @NonNull
    public final Group infoGroup;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView avatarBackground;

    @NonNull
    public final AppCompatImageView avatarFrame;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final SVGAImageView wearEffect;

    @NonNull
    public final ImageView chatImage;

    @NonNull
    public final AppCompatImageView countryIcon;

    @NonNull
    public final AppCompatImageView headwearImage;

    @NonNull
    public final AppCompatImageView levelIconOne;

    @NonNull
    public final AppCompatImageView levelIconTwo;

    @NonNull
    public final AppCompatImageView hiImage;

    @NonNull
    public final AppCompatImageView genderIcon;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final BLLinearLayout countryLayout;

    @NonNull
    public final SVGAImageView celebritySvga;

    @NonNull
    public final SVGAImageView cpSvga;

    @NonNull
    public final AppCompatTextView nickText;

    @NonNull
    public final BLTextView genderText;

    @NonNull
    public final BLTextView messageText;

    @NonNull
    public final AppCompatImageView cpMedalImage;

    @NonNull
    public final AppCompatImageView operateImage;

    @NonNull
    public final AppCompatTextView countryText;

    @NonNull
    public final VipIdView prettyIdView;

    @NonNull
    public final View closeView;

    /**
     * Fields are filled strictly by parameter position. Several neighbours share a type, such as
     * levelIconOne and levelIconTwo, or wearEffect, celebritySvga and cpSvga. Passing them in the
     * wrong order compiles but binds the wrong views.
     */
    protected DialogVirtualUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView actionButton, Group infoGroup, AppCompatImageView avatarImage, AppCompatImageView avatarBackground, AppCompatImageView avatarFrame, ImageView backgroundImage, ImageView giftImage, SVGAImageView wearEffect, ImageView chatImage, AppCompatImageView countryIcon, AppCompatImageView headwearImage, AppCompatImageView levelIconOne, AppCompatImageView levelIconTwo, AppCompatImageView hiImage, AppCompatImageView genderIcon, AppCompatImageView statusIcon, FlexboxLayout tagsLayout, BLLinearLayout countryLayout, SVGAImageView celebritySvga, SVGAImageView cpSvga, AppCompatTextView nickText, BLTextView genderText, BLTextView messageText, AppCompatImageView cpMedalImage, AppCompatImageView operateImage, AppCompatTextView countryText, VipIdView prettyIdView, View closeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.infoGroup = infoGroup;
        this.avatarImage = avatarImage;
        this.avatarBackground = avatarBackground;
        this.avatarFrame = avatarFrame;
        this.backgroundImage = backgroundImage;
        this.giftImage = giftImage;
        this.wearEffect = wearEffect;
        this.chatImage = chatImage;
        this.countryIcon = countryIcon;
        this.headwearImage = headwearImage;
        this.levelIconOne = levelIconOne;
        this.levelIconTwo = levelIconTwo;
        this.hiImage = hiImage;
        this.genderIcon = genderIcon;
        this.statusIcon = statusIcon;
        this.tagsLayout = tagsLayout;
        this.countryLayout = countryLayout;
        this.celebritySvga = celebritySvga;
        this.cpSvga = cpSvga;
        this.nickText = nickText;
        this.genderText = genderText;
        this.messageText = messageText;
        this.cpMedalImage = cpMedalImage;
        this.operateImage = operateImage;
        this.countryText = countryText;
        this.prettyIdView = prettyIdView;
        this.closeView = closeView;
    }

    /**
     * Uses the default binding component. The view must be the root of dialog_virtual_user_info.
     */
    public static DialogVirtualUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVirtualUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVirtualUserInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the root is added to root. The binding still points at the
        // layout's own root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVirtualUserInfoBinding bind(@NonNull View view, Object component) {
        // The layout ID picks this binding's implementation. Views from any other layout make the
        // cast fail.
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
        // The parent is null, so the root element's XML layout params are not applied.
        return ((DialogVirtualUserInfoBinding)(inflateInternal(inflater, R.layout.dialog_virtual_user_info, null, false, component)));
    }
}
