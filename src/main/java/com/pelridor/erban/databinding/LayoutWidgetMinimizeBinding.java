/*
 * Declares non-null typed references to the fourteen views of the minimize widget layout, along
 * with the static methods that inflate or bind it. Callers use the three non-deprecated overloads,
 * which supply the default binding component and forward to the deprecated ones. Those pass the
 * layout id to ViewDataBinding, which creates the binding object for that layout and fills these
 * fields through the protected constructor. The class itself holds no state beyond the view
 * references set once at construction.
 */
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
 * Abstract: instances come only from inflate or bind, never from direct construction.
 */
public abstract class LayoutWidgetMinimizeBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final DrawableTextView minimizeText;
    @NonNull
    public final FrameLayout container;
    /**
     * A ConstraintLayout Group: visibility set on it applies to every view it references, so
     * expandedGroup and collapsedGroup can switch whole sets of views.
     */
    @NonNull
    public final Group expandedGroup;
    @NonNull
    public final Group collapsedGroup;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatImageView giftIcon;
    @NonNull
    public final AppCompatImageView coinIcon;
    @NonNull
    public final AppCompatImageView tagIcon;

    @NonNull
    public final AppCompatImageView crownIcon;

    /**
     * Plays SVGA animations through the SVGA player library.
     */
    @NonNull
    public final SVGAImageView svgaAnimation;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView countText;

    /**
     * Receives the views in this exact parameter order; a subclass that passes them in another
     * order puts views into the wrong fields without a compile error when the types match, as they
     * do for the five AppCompatImageView parameters.
     */
    protected LayoutWidgetMinimizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView closeIcon
        , DrawableTextView minimizeText
        , FrameLayout container
        , Group expandedGroup
        , Group collapsedGroup
        , AppCompatImageView avatarImage
        , AppCompatImageView giftIcon
        , AppCompatImageView coinIcon
        , AppCompatImageView tagIcon
        , AppCompatImageView crownIcon
        , SVGAImageView svgaAnimation
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView countText
    ) {
        // Runs before the assignments, as Java requires; _localFieldCount tells the base how many
        // observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.minimizeText = minimizeText;
        this.container = container;
        this.expandedGroup = expandedGroup;
        this.collapsedGroup = collapsedGroup;
        this.avatarImage = avatarImage;
        this.giftIcon = giftIcon;
        this.coinIcon = coinIcon;
        this.tagIcon = tagIcon;
        this.crownIcon = crownIcon;
        this.svgaAnimation = svgaAnimation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @NonNull
    public static LayoutWidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutWidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view of this layout that is already inflated instead of inflating a new one.
     */
    public static LayoutWidgetMinimizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LayoutWidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The explicit type argument gives the same result as the inferred one in the other
        // overloads: the inflated layout's binding, typed as this class.
        return androidx.databinding.ViewDataBinding.<LayoutWidgetMinimizeBinding>inflateInternal(inflater, R.layout.layout_widget_minimize, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Same as above, with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_minimize, null, false, component);
    }

    @Deprecated
    public static LayoutWidgetMinimizeBinding bind(@NonNull View view, Object component) {
        return (LayoutWidgetMinimizeBinding)bind(component, view, R.layout.layout_widget_minimize);
    }
}
