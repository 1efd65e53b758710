/*
 * Declares typed handles to the dynamic fragment's views: a root ConstraintLayout, a red-point
 * label, a DynamicMessageTipsView, a moment button container, add, clear and send icons, a top tab
 * background, a MagicIndicator and an RtlViewPager. Static bind and inflate overloads produce the
 * binding from a view or a LayoutInflater. Each ends in ViewDataBinding.bind or inflateInternal
 * with R.layout.fragment_dynamic, and the overloads without a component argument fetch
 * DataBindingUtil's default component first. Unlike the other bindings here, the root layout is a
 * public field of this class, so the subclass reads it from the superclass instead of keeping its
 * own.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicMessageTipsView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentDynamicBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public handle to the layout's root view. The subclass assigns it from slot 0 of its bindings
     * array.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DrawableTextView dtvRedPoint;
    @NonNull
    public final DynamicMessageTipsView dynamicMessageTipsView;
    @NonNull
    public final FrameLayout flMomentBtn;
    @NonNull
    public final ImageView ivAddMoment;
    /**
     * ivMsgClear, ivMsgSend and ivTopTabBg share the AppCompatImageView type, so the constructor
     * order is the only thing that keeps them apart.
     */
    @NonNull
    public final AppCompatImageView ivMsgClear;
    @NonNull
    public final AppCompatImageView ivMsgSend;
    @NonNull
    public final AppCompatImageView ivTopTabBg;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final RtlViewPager vpHomeContent;

    /**
     * Parameters put rootLayout first and then the rest in alphabetical field order. Three
     * AppCompatImageView arguments in a row mean a swap would compile but point a handle at the
     * wrong icon.
     */
    protected FragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, DrawableTextView dtvRedPoint, DynamicMessageTipsView dynamicMessageTipsView, FrameLayout flMomentBtn, ImageView ivAddMoment, AppCompatImageView ivMsgClear, AppCompatImageView ivMsgSend, AppCompatImageView ivTopTabBg, MagicIndicator magicIndicator, RtlViewPager vpHomeContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dtvRedPoint = dtvRedPoint;
        this.dynamicMessageTipsView = dynamicMessageTipsView;
        this.flMomentBtn = flMomentBtn;
        this.ivAddMoment = ivAddMoment;
        this.ivMsgClear = ivMsgClear;
        this.ivMsgSend = ivMsgSend;
        this.ivTopTabBg = ivTopTabBg;
        this.magicIndicator = magicIndicator;
        this.vpHomeContent = vpHomeContent;
    }

    public static FragmentDynamicBinding bind(@NonNull View view) {
        // Fetches the default component, then delegates to the overload that passes this layout
        // id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDynamicBinding bind(@NonNull View view, Object component) {
        // The cast depends on the view having been inflated from fragment_dynamic.
        return (FragmentDynamicBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_dynamic);
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added to root. Otherwise root only supplies layout
        // parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        // Traces through inflate(inflater, component) to inflateInternal with a null parent and
        // attachToRoot false, so the view comes back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic, null, false, component);
    }
}
