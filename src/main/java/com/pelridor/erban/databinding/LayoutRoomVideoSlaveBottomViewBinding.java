/*
 * Gives typed access to the views of the layout_room_video_slave_bottom_view layout: icon buttons,
 * three RelativeLayout rows, SVGA animation views, a DrawableTextView and a placeholder View.
 * Static factories inflate the layout or attach to an existing tree, and all of them pass this
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The result is cast to this
 * abstract type. The concrete subclass supplies the views through the protected constructor, and
 * the final fields are then read directly by callers.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutRoomVideoSlaveBottomViewBinding extends ViewDataBinding {
    @NonNull
    public final SVGAImageView animationView;

    @NonNull
    public final AppCompatImageView iconButton1;

    @NonNull
    public final AppCompatImageView iconButton2;

    @NonNull
    public final AppCompatImageView iconButton3;

    @NonNull
    public final AppCompatImageView iconButton4;

    @NonNull
    public final AppCompatImageView iconButton5;

    @NonNull
    public final AppCompatImageView iconButton6;

    @NonNull
    public final AppCompatImageView lianMicIcon;

    @NonNull
    public final AppCompatImageView lianMicNewIcon;

    @NonNull
    public final AppCompatImageView lianMicTagIcon;

    @NonNull
    public final AppCompatImageView roomMsgMarkIcon;

    @NonNull
    public final RelativeLayout rowLayout1;

    @NonNull
    public final RelativeLayout rowLayout2;

    @NonNull
    public final RelativeLayout rowLayout3;

    @NonNull
    public final SVGAImageView lianMicSvga;

    @NonNull
    public final SVGAImageView lianMicTagSvga;

    @NonNull
    public final DrawableTextView lianMicNumText;

    @NonNull
    public final View placeholderView;

    /**
     * The parameter order differs from the field declarations, so callers must follow it exactly.
     * For example, iconButton6 comes after roomMsgMarkIcon, not after iconButton5. The three
     * SVGAImageView parameters (animationView, lianMicSvga, lianMicTagSvga) share a type, so
     * passing them in the wrong order compiles but binds the wrong animation view.
     */
    protected LayoutRoomVideoSlaveBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount, SVGAImageView animationView, AppCompatImageView iconButton1, AppCompatImageView iconButton2, AppCompatImageView iconButton3, AppCompatImageView iconButton4, AppCompatImageView iconButton5, AppCompatImageView lianMicIcon, AppCompatImageView lianMicNewIcon, AppCompatImageView lianMicTagIcon, AppCompatImageView roomMsgMarkIcon, AppCompatImageView iconButton6, RelativeLayout rowLayout1, RelativeLayout rowLayout2, RelativeLayout rowLayout3, SVGAImageView lianMicSvga, SVGAImageView lianMicTagSvga, DrawableTextView lianMicNumText, View placeholderView) {
        super((Object) _bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.iconButton1 = iconButton1;
        this.iconButton2 = iconButton2;
        this.iconButton3 = iconButton3;
        this.iconButton4 = iconButton4;
        this.iconButton5 = iconButton5;
        this.lianMicIcon = lianMicIcon;
        this.lianMicNewIcon = lianMicNewIcon;
        this.lianMicTagIcon = lianMicTagIcon;
        this.roomMsgMarkIcon = roomMsgMarkIcon;
        this.iconButton6 = iconButton6;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.lianMicSvga = lianMicSvga;
        this.lianMicTagSvga = lianMicTagSvga;
        this.lianMicNumText = lianMicNumText;
        this.placeholderView = placeholderView;
    }

    /**
     * Delegates with the default component from DataBindingUtil. The inflated root has no parent
     * and is not attached anywhere.
     */
    @NonNull
    public static LayoutRoomVideoSlaveBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated views are added to root. With false, root only shapes
     * the layout parameters.
     */
    @NonNull
    public static LayoutRoomVideoSlaveBottomViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Component-taking overload that every other inflate path with a parent funnels into. The cast
     * is to this abstract type, whatever concrete class inflateInternal builds.
     */
    @Deprecated
    @NonNull
    public static LayoutRoomVideoSlaveBottomViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutRoomVideoSlaveBottomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_video_slave_bottom_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutRoomVideoSlaveBottomViewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (LayoutRoomVideoSlaveBottomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_video_slave_bottom_view, null, false, component);
    }

    /**
     * Binds to views already inflated from this layout rather than inflating new ones, using the
     * default component.
     */
    public static LayoutRoomVideoSlaveBottomViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the component and this layout id to ViewDataBinding.bind and casts the binding it
     * returns to this type.
     */
    @Deprecated
    public static LayoutRoomVideoSlaveBottomViewBinding bind(@NonNull View view, Object component) {
        return (LayoutRoomVideoSlaveBottomViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_room_video_slave_bottom_view);
    }
}
