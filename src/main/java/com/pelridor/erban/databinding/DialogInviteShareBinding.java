/*
 * Exposes five text views of the dialog_invite_share layout as final fields, filled once by the
 * concrete binding's constructor. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, using the default component when none is given. The class declares no
 * variables, so it only provides view access.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class DialogInviteShareBinding extends ViewDataBinding {

    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView tvCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFacebook;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLine;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShareCopy;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWhatsapp;

    /**
     * The Impl passes slot 5 as tvCancel and slots 1, 2, 4 and 3 for the other four in this order.
     * Reordering the parameters without changing the Impl's super call would swap views between
     * fields.
     */
    protected DialogInviteShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.qualerix.androidx.widget.DrawableTextView tvCancel,
        androidx.appcompat.widget.AppCompatTextView tvFacebook,
        androidx.appcompat.widget.AppCompatTextView tvLine,
        androidx.appcompat.widget.AppCompatTextView tvShareCopy,
        androidx.appcompat.widget.AppCompatTextView tvWhatsapp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvFacebook = tvFacebook;
        this.tvLine = tvLine;
        this.tvShareCopy = tvShareCopy;
        this.tvWhatsapp = tvWhatsapp;
    }

    /**
     * Uses the default component. attachToRoot decides whether the inflated layout is added to
     * root or root only supplies layout params.
     */
    @NonNull
    public static DialogInviteShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogInviteShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from dialog_invite_share and inflates nothing new.
     */
    public static DialogInviteShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInviteShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.dialog_invite_share and builds its binding with the
        // given component, which may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_invite_share, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogInviteShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_invite_share, null, false, component);
    }

    @Deprecated
    public static DialogInviteShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for this layout id is a DialogInviteShareBinding.
        return (DialogInviteShareBinding) ViewDataBinding.bind(component, view, R.layout.dialog_invite_share);
    }
}
