/*
 * Holds typed references to the views of the dialog_send_paid_msg_guide layout: a title, a back
 * image, three step images, four step texts, a scroll container and a go button. The static bind
 * and inflate overloads each end in BaseViewDataBinding.bind or
 * BaseViewDataBinding.inflateInternal with that one layout id, then cast the result to this
 * abstract type. The overloads without a component argument pass null and forward to the
 * deprecated overloads that accept one, so every path reaches the same two base calls.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.netease.nim.uikit.R;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

/**
 * Subclasses supply the concrete views; this type only stores them in public final fields, so a
 * caller reaches each view without a lookup by id.
 */
public abstract class DialogSendPaidMsgGuideBinding extends BaseViewDataBinding {
    @NonNull
    public final AppCompatTextView dtvPaidMsgGuideTitle;
    @NonNull
    public final AppCompatImageView ivPaidMsgGuideBack;
    @NonNull
    public final AppCompatImageView ivPaidMsgGuideFirstStep;
    @NonNull
    public final AppCompatImageView ivPaidMsgGuideFirstStep2;
    @NonNull
    public final AppCompatImageView ivPaidMsgGuideFirstStep3;
    @NonNull
    public final NestedScrollView nsvPaidMsgGuide;
    @NonNull
    public final AppCompatTextView tvPaidMsgGuideFirstStep;
    @NonNull
    public final AppCompatTextView tvPaidMsgGuideFirstStep2;
    @NonNull
    public final AppCompatTextView tvPaidMsgGuideFirstStep3;
    @NonNull
    public final AppCompatTextView tvPaidMsgGuideFirstStep4;
    @NonNull
    public final DrawableTextView tvPaidMsgGuideGo;

    /**
     * Fields are assigned in parameter order, and several parameters share a type, so a subclass
     * that passes two views in swapped order still compiles but fills the wrong fields. The view,
     * i and obj arguments go to the base constructor reordered as (view, i, obj).
     */
    public DialogSendPaidMsgGuideBinding(Object obj, View view, int i, AppCompatTextView dtvPaidMsgGuideTitle, AppCompatImageView ivPaidMsgGuideBack, AppCompatImageView ivPaidMsgGuideFirstStep, AppCompatImageView ivPaidMsgGuideFirstStep2, AppCompatImageView ivPaidMsgGuideFirstStep3, NestedScrollView nsvPaidMsgGuide, AppCompatTextView tvPaidMsgGuideFirstStep, AppCompatTextView tvPaidMsgGuideFirstStep2, AppCompatTextView tvPaidMsgGuideFirstStep3, AppCompatTextView tvPaidMsgGuideFirstStep4, DrawableTextView tvPaidMsgGuideGo) {
        super(view, i, obj);
        this.dtvPaidMsgGuideTitle = dtvPaidMsgGuideTitle;
        this.ivPaidMsgGuideBack = ivPaidMsgGuideBack;
        this.ivPaidMsgGuideFirstStep = ivPaidMsgGuideFirstStep;
        this.ivPaidMsgGuideFirstStep2 = ivPaidMsgGuideFirstStep2;
        this.ivPaidMsgGuideFirstStep3 = ivPaidMsgGuideFirstStep3;
        this.nsvPaidMsgGuide = nsvPaidMsgGuide;
        this.tvPaidMsgGuideFirstStep = tvPaidMsgGuideFirstStep;
        this.tvPaidMsgGuideFirstStep2 = tvPaidMsgGuideFirstStep2;
        this.tvPaidMsgGuideFirstStep3 = tvPaidMsgGuideFirstStep3;
        this.tvPaidMsgGuideFirstStep4 = tvPaidMsgGuideFirstStep4;
        this.tvPaidMsgGuideGo = tvPaidMsgGuideGo;
    }

    public static DialogSendPaidMsgGuideBinding bind(View view) {
        // The local is unused; reading DataBinderUtil.mapper only touches that static field before
        // binding.
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Delegates with a null component, so the result comes from BaseViewDataBinding.bind for this
        // layout.
        return bind(view, null);
    }

    /**
     * The cast assumes BaseViewDataBinding.bind returns a binding made for
     * R.layout.dialog_send_paid_msg_guide, since that id is the only layout passed.
     */
    @Deprecated
    public static DialogSendPaidMsgGuideBinding bind(View view, Object obj) {
        return (DialogSendPaidMsgGuideBinding) BaseViewDataBinding.bind(obj, view, R.layout.dialog_send_paid_msg_guide);
    }

    /**
     * The two-argument call resolves to inflate(LayoutInflater, Object) with a null component, so
     * the layout is inflated with a null parent and false as the attach flag.
     */
    @NonNull
    public static DialogSendPaidMsgGuideBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return inflate(layoutInflater, null);
    }

    /**
     * viewGroup and z are forwarded unchanged; only the component is fixed to null.
     */
    @NonNull
    public static DialogSendPaidMsgGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    @NonNull
    public static DialogSendPaidMsgGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (DialogSendPaidMsgGuideBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_send_paid_msg_guide, viewGroup, z, obj);
    }

    /**
     * Matches the four-argument overload called with viewGroup null and z false.
     */
    @Deprecated
    @NonNull
    public static DialogSendPaidMsgGuideBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (DialogSendPaidMsgGuideBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_send_paid_msg_guide, null, false, obj);
    }
}
