/*
 * Holds typed references to the views of the nim_fragment_private_chat layout: a barrier, a live
 * background view, a room message container, a go-watch text, a live-state group, a banned tip
 * row, an SVGA wave image and two text views. The static bind and inflate overloads all end in
 * BaseViewDataBinding.bind or BaseViewDataBinding.inflateInternal with that layout id. They cast
 * the result to this type. The overloads without a component pass null and forward to the
 * deprecated overloads that accept one.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;

import com.netease.nim.uikit.R;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.DataBinderUtil;
import unnamed.BaseViewDataBinding;

public abstract class NimFragmentPrivateChatBinding extends BaseViewDataBinding {
    @NonNull
    public final Barrier barrier;
    /**
     * Declared as a plain View, so callers get no subtype-specific methods through this field.
     */
    @NonNull
    public final View bgLive;
    @NonNull
    public final FrameLayout flRoomMsgContainer;
    @NonNull
    public final TextView goWatch;
    @NonNull
    public final Group groupUserLiveState;
    @NonNull
    public final LinearLayout layoutBannedTip;
    @NonNull
    public final SVGAImageView svgaWave;
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final AppCompatTextView tvParty;

    /**
     * Fields are set in parameter order; tvContent and tvParty share a type, so swapping them in a
     * subclass would compile yet bind each text to the other field. The base constructor receives
     * (view, i, obj).
     */
    public NimFragmentPrivateChatBinding(Object obj, View view, int i, Barrier barrier, View bgLive, FrameLayout flRoomMsgContainer, TextView goWatch, Group groupUserLiveState, LinearLayout layoutBannedTip, SVGAImageView svgaWave, AppCompatTextView tvContent, AppCompatTextView tvParty) {
        super(view, i, obj);
        this.barrier = barrier;
        this.bgLive = bgLive;
        this.flRoomMsgContainer = flRoomMsgContainer;
        this.goWatch = goWatch;
        this.groupUserLiveState = groupUserLiveState;
        this.layoutBannedTip = layoutBannedTip;
        this.svgaWave = svgaWave;
        this.tvContent = tvContent;
        this.tvParty = tvParty;
    }

    public static NimFragmentPrivateChatBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return bind(view, null);
    }

    /**
     * The cast relies on BaseViewDataBinding.bind returning a binding for
     * R.layout.nim_fragment_private_chat.
     */
    @Deprecated
    public static NimFragmentPrivateChatBinding bind(View view, Object obj) {
        return (NimFragmentPrivateChatBinding) BaseViewDataBinding.bind(obj, view, R.layout.nim_fragment_private_chat);
    }

    /**
     * inflate(layoutInflater, null) resolves to the (LayoutInflater, Object) overload, giving a
     * null parent and false for attaching.
     */
    @NonNull
    public static NimFragmentPrivateChatBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return inflate(layoutInflater, null);
    }

    /**
     * viewGroup and z pass through unchanged, with the component fixed to null.
     */
    @NonNull
    public static NimFragmentPrivateChatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    @NonNull
    public static NimFragmentPrivateChatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (NimFragmentPrivateChatBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.nim_fragment_private_chat, viewGroup, z, obj);
    }

    /**
     * Same as the four-argument overload with viewGroup null and z false.
     */
    @Deprecated
    @NonNull
    public static NimFragmentPrivateChatBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (NimFragmentPrivateChatBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.nim_fragment_private_chat, null, false, obj);
    }
}
