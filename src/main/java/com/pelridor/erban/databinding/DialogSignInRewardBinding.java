/*
 * Gives typed access to the sign-in reward dialog layout by exposing five of its views as public
 * final fields, and provides static bind and inflate factories. The non-deprecated factories add
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * pass R.layout.dialog_sign_in_reward to ViewDataBinding's bind or inflateInternal and cast the
 * result to this type. DialogSignInRewardBindingImpl supplies the concrete constructor and the
 * rebind bookkeeping.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class DialogSignInRewardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final DrawableTextView dtvConfirm;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final TextView goldText;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView titleText;

    /**
     * Fields are filled by parameter position, and the three TextViews share a type, so swapping
     * goldText, tipsText and titleText still compiles but binds the wrong views.
     */
    protected DialogSignInRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView dtvConfirm, ImageView rewardImage, TextView goldText, TextView tipsText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dtvConfirm = dtvConfirm;
        this.rewardImage = rewardImage;
        this.goldText = goldText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    public static DialogSignInRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSignInRewardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSignInRewardBinding bind(@NonNull View view, Object component) {
        // The layout id tells the binding lookup which layout the view came from, and the cast
        // assumes the binding found for that id is this type.
        return ((DialogSignInRewardBinding)(bind(component, view, R.layout.dialog_sign_in_reward)));
    }

    @Deprecated
    @NonNull
    public static DialogSignInRewardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((DialogSignInRewardBinding)(inflateInternal(inflater, R.layout.dialog_sign_in_reward, root, attachToRoot, component)));
    }

    @Deprecated
    @NonNull
    public static DialogSignInRewardBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached, so the caller
        // must add it to a container or window.
        return ((DialogSignInRewardBinding)(inflateInternal(inflater, R.layout.dialog_sign_in_reward, null, false, component)));
    }
}
