/*
 * Gives typed access to the views of the layout_room_audio_bottom_view layout and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id, and the result is cast to this abstract type. The concrete subclass finds the views and
 * hands them to the protected constructor. The view fields are final, so they are set once there
 * and callers read them directly.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutRoomAudioBottomViewBinding extends ViewDataBinding {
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
    public final AppCompatImageView iconButton7;

    @NonNull
    public final AppCompatImageView iconButton8;

    @NonNull
    public final AppCompatImageView iconButton9;

    @NonNull
    public final AppCompatImageView roomMsgMarkIcon;

    @NonNull
    public final FrameLayout container;

    /**
     * Parameters come in a different order from the field declarations and are assigned by name. A
     * subclass must pass views in exactly this order: four icon buttons, animationView, buttons
     * five to seven, roomMsgMarkIcon, buttons eight and nine, then container. Swapping two
     * arguments of the same type still compiles but wires the wrong view to a field.
     */
    protected LayoutRoomAudioBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconButton1, AppCompatImageView iconButton2, AppCompatImageView iconButton3, AppCompatImageView iconButton4, SVGAImageView animationView, AppCompatImageView iconButton5, AppCompatImageView iconButton6, AppCompatImageView iconButton7, AppCompatImageView roomMsgMarkIcon, AppCompatImageView iconButton8, AppCompatImageView iconButton9, FrameLayout container) {
        super((Object) _bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.iconButton1 = iconButton1;
        this.iconButton2 = iconButton2;
        this.iconButton3 = iconButton3;
        this.iconButton4 = iconButton4;
        this.iconButton5 = iconButton5;
        this.iconButton6 = iconButton6;
        this.iconButton7 = iconButton7;
        this.roomMsgMarkIcon = roomMsgMarkIcon;
        this.iconButton8 = iconButton8;
        this.iconButton9 = iconButton9;
        this.container = container;
    }

    /**
     * Uses the default binding component from DataBindingUtil and reaches inflateInternal with a
     * null parent and attachToRoot false, so the new root is not added to any container.
     */
    @NonNull
    public static LayoutRoomAudioBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated layout is added to root. When it is false, root only
     * supplies layout parameters for inflation.
     */
    @NonNull
    public static LayoutRoomAudioBottomViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRoomAudioBottomViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutRoomAudioBottomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_audio_bottom_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutRoomAudioBottomViewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (LayoutRoomAudioBottomViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_audio_bottom_view, null, false, component);
    }

    /**
     * Attaches to views already inflated from this layout instead of inflating new ones, again
     * using the default component.
     */
    public static LayoutRoomAudioBottomViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRoomAudioBottomViewBinding bind(@NonNull View view, Object component) {
        return (LayoutRoomAudioBottomViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_room_audio_bottom_view);
    }
}
