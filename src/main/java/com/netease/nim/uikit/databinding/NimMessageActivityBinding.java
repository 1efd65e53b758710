/*
 * Holds typed references to the views of the nim_message_activity layout: three frame containers,
 * a spinner, a rounded image holder, a toolbar, an attention text and a UserIntimacyView. Each
 * bind and inflate overload ends in BaseViewDataBinding.bind or
 * BaseViewDataBinding.inflateInternal with that layout id and casts the result to this type. The
 * overloads without a component pass null and forward to the deprecated overloads that accept one.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.AppToolBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.intimacy.UserIntimacyView;
import com.pelridor.erban.libcommon.widget.MySpinKitView;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class NimMessageActivityBinding extends BaseViewDataBinding {
    @NonNull
    public final FrameLayout flPreview;
    @NonNull
    public final FrameLayout flPreviewContainer;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final MySpinKitView spinKit;
    @NonNull
    public final RoundedImageView surfaceViewContainerHolder;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final TextView tvAttention;
    @NonNull
    public final UserIntimacyView uivUserIntimacy;

    /**
     * flPreview, flPreviewContainer and fragmentContainer share the FrameLayout type, so their
     * argument order must match the assignments below or the containers are swapped without a
     * compile error. view, i and obj reach the base constructor as (view, i, obj).
     */
    public NimMessageActivityBinding(Object obj, View view, int i, FrameLayout flPreview, FrameLayout flPreviewContainer, FrameLayout fragmentContainer, MySpinKitView spinKit, RoundedImageView surfaceViewContainerHolder, AppToolBar toolbar, TextView tvAttention, UserIntimacyView uivUserIntimacy) {
        super(view, i, obj);
        this.flPreview = flPreview;
        this.flPreviewContainer = flPreviewContainer;
        this.fragmentContainer = fragmentContainer;
        this.spinKit = spinKit;
        this.surfaceViewContainerHolder = surfaceViewContainerHolder;
        this.toolbar = toolbar;
        this.tvAttention = tvAttention;
        this.uivUserIntimacy = uivUserIntimacy;
    }

    public static NimMessageActivityBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return bind(view, null);
    }

    /**
     * The cast assumes BaseViewDataBinding.bind returns a binding made for
     * R.layout.nim_message_activity.
     */
    @Deprecated
    public static NimMessageActivityBinding bind(View view, Object obj) {
        return (NimMessageActivityBinding) BaseViewDataBinding.bind(obj, view, R.layout.nim_message_activity);
    }

    /**
     * Resolves to inflate(LayoutInflater, Object) with a null component, so inflation uses a null
     * parent and false for attaching.
     */
    @NonNull
    public static NimMessageActivityBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return inflate(layoutInflater, null);
    }

    /**
     * viewGroup and z are forwarded as given; only the component is fixed to null.
     */
    @NonNull
    public static NimMessageActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    @NonNull
    public static NimMessageActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (NimMessageActivityBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.nim_message_activity, viewGroup, z, obj);
    }

    /**
     * Equivalent to the four-argument overload called with viewGroup null and z false.
     */
    @Deprecated
    @NonNull
    public static NimMessageActivityBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (NimMessageActivityBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.nim_message_activity, null, false, obj);
    }
}
