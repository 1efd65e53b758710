package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * View holder for the minimize layout: fourteen final views, each non-null, assigned once in the
 * constructor.
 */
public abstract class LayoutWidgetMinimizeBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final DrawableTextView titleText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final Group primaryGroup;
    @NonNull
    public final Group secondaryGroup;
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final SVGAImageView svgaEffect;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;

    /**
     * The fourteen view arguments must stay in this order; the implementing subclass passes casts
     * from its bindings array positionally.
     */
    protected LayoutWidgetMinimizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView closeIcon
        , DrawableTextView titleText
        , FrameLayout frameContainer
        , Group primaryGroup
        , Group secondaryGroup
        , AppCompatImageView iconOne
        , AppCompatImageView iconTwo
        , AppCompatImageView iconThree
        , AppCompatImageView iconFour
        , AppCompatImageView iconFive
        , SVGAImageView svgaEffect
        , AppCompatTextView labelOne
        , AppCompatTextView labelTwo
        , AppCompatTextView labelThree
    ) {
        // _localFieldCount sizes the observed-field bookkeeping in ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.svgaEffect = svgaEffect;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Default-component overload; attaching requires a non-null root.
     */
    @NonNull
    public static LayoutWidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutWidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of a layout_widget_minimize inflation or the cast in the component
     * overload fails.
     */
    public static LayoutWidgetMinimizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LayoutWidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The explicit type argument gives the same result as inference in the other overloads.
        return androidx.databinding.ViewDataBinding.<LayoutWidgetMinimizeBinding>inflateInternal(inflater, R.layout.layout_widget_minimize, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflated with no parent, so the root is returned detached.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_minimize, null, false, component);
    }

    @Deprecated
    public static LayoutWidgetMinimizeBinding bind(@NonNull View view, Object component) {
        // The cast succeeds only if the view was bound to this layout's binding class.
        return (LayoutWidgetMinimizeBinding)bind(component, view, R.layout.layout_widget_minimize);
    }
}
