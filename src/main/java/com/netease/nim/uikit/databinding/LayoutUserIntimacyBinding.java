/*
 * Holds typed references to the views of the layout_user_intimacy layout: a back image, an
 * intimacy image and a progress bar. Each bind and inflate overload ends in
 * BaseViewDataBinding.bind or BaseViewDataBinding.inflateInternal with that layout id and casts
 * the result to this type. The overloads without a component pass null and forward to the
 * deprecated ones that take it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.netease.nim.uikit.R;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class LayoutUserIntimacyBinding extends BaseViewDataBinding {
    @NonNull
    public final AppCompatImageView ivIntimacyBack;
    @NonNull
    public final AppCompatImageView ivUserIntimacy;
    @NonNull
    public final ProgressBar pbUserIntimacy;

    /**
     * The two image parameters share a type, so their order must match the field assignments
     * below. view, i and obj reach the base constructor as (view, i, obj).
     */
    public LayoutUserIntimacyBinding(Object obj, View view, int i, AppCompatImageView ivIntimacyBack, AppCompatImageView ivUserIntimacy, ProgressBar pbUserIntimacy) {
        super(view, i, obj);
        this.ivIntimacyBack = ivIntimacyBack;
        this.ivUserIntimacy = ivUserIntimacy;
        this.pbUserIntimacy = pbUserIntimacy;
    }

    public static LayoutUserIntimacyBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return bind(view, null);
    }

    /**
     * The cast relies on the base call returning a binding for R.layout.layout_user_intimacy.
     */
    @Deprecated
    public static LayoutUserIntimacyBinding bind(View view, Object obj) {
        return (LayoutUserIntimacyBinding) BaseViewDataBinding.bind(obj, view, R.layout.layout_user_intimacy);
    }

    /**
     * Resolves to inflate(LayoutInflater, Object) with a null component, which uses a null parent
     * and false for attaching.
     */
    @NonNull
    public static LayoutUserIntimacyBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return inflate(layoutInflater, null);
    }

    @NonNull
    public static LayoutUserIntimacyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    @NonNull
    public static LayoutUserIntimacyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (LayoutUserIntimacyBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_user_intimacy, viewGroup, z, obj);
    }

    /**
     * Equivalent to the four-argument overload with viewGroup null and z false.
     */
    @Deprecated
    @NonNull
    public static LayoutUserIntimacyBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (LayoutUserIntimacyBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_user_intimacy, null, false, obj);
    }
}
