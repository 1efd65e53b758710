/*
 * Gives typed access to sixteen views of a live-room dialog: sticker, beauty and filter labels
 * with icons, a seek bar with a value label, four FaceuCheckBox options, two RecyclerViews, a
 * Group and a Space. Callers get an instance either by inflating the layout or by binding a view
 * that is already inflated. Each overload without a component argument supplies the default
 * component and forwards to a deprecated overload, which calls the data binding library with this
 * layout id. The view fields are final and are assigned once in the constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.faceu.FaceuCheckBox;

public abstract class DialogLiveRoomFaceunityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView beautyBarValueTv;
    @NonNull
    public final FaceuCheckBox beautyBigEyesFcb;
    @NonNull
    public final FaceuCheckBox beautyBuffingFcb;
    @NonNull
    public final FaceuCheckBox beautyFaceLiftFcb;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView beautyIv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar beautySeekBar;
    @NonNull
    public final FaceuCheckBox beautySkinFcb;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView beautyTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView filterIv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView filterRv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView filterTv;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group groupBeauty;
    /**
     * A Space draws nothing and only reserves room in the layout.
     */
    @NonNull
    public final android.widget.Space spaceBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView stickerIv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView stickerRv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stickerTv;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The views arrive
     * in alphabetical field order, so a caller must pass each one in that position.
     */
    protected DialogLiveRoomFaceunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView beautyBarValueTv, FaceuCheckBox beautyBigEyesFcb,
        FaceuCheckBox beautyBuffingFcb, FaceuCheckBox beautyFaceLiftFcb,
        androidx.appcompat.widget.AppCompatImageView beautyIv,
        androidx.appcompat.widget.AppCompatSeekBar beautySeekBar, FaceuCheckBox beautySkinFcb,
        androidx.appcompat.widget.AppCompatTextView beautyTv,
        androidx.appcompat.widget.AppCompatImageView filterIv,
        androidx.recyclerview.widget.RecyclerView filterRv,
        androidx.appcompat.widget.AppCompatTextView filterTv, Group groupBeauty,
        android.widget.Space spaceBar, androidx.appcompat.widget.AppCompatImageView stickerIv,
        androidx.recyclerview.widget.RecyclerView stickerRv,
        androidx.appcompat.widget.AppCompatTextView stickerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyBarValueTv = beautyBarValueTv;
        this.beautyBigEyesFcb = beautyBigEyesFcb;
        this.beautyBuffingFcb = beautyBuffingFcb;
        this.beautyFaceLiftFcb = beautyFaceLiftFcb;
        this.beautyIv = beautyIv;
        this.beautySeekBar = beautySeekBar;
        this.beautySkinFcb = beautySkinFcb;
        this.beautyTv = beautyTv;
        this.filterIv = filterIv;
        this.filterRv = filterRv;
        this.filterTv = filterTv;
        this.groupBeauty = groupBeauty;
        this.spaceBar = spaceBar;
        this.stickerIv = stickerIv;
        this.stickerRv = stickerRv;
        this.stickerTv = stickerTv;
    }

    /**
     * Inflates with no parent and without attaching, through the deprecated two-argument overload.
     */
    @NonNull
    public static DialogLiveRoomFaceunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the new views are added to root; when it is false, root only
     * supplies layout parameters. root may be null.
     */
    @NonNull
    public static DialogLiveRoomFaceunityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLiveRoomFaceunityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout id and returns its binding; its generic return type
        // lets the result come back as this class without a cast.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_live_room_faceunity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static DialogLiveRoomFaceunityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Same as the four-argument form, with a null parent and no attaching.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_live_room_faceunity, null, false, bindingComponent);
    }

    @NonNull
    public static DialogLiveRoomFaceunityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLiveRoomFaceunityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The inherited bind returns the base binding type, so the cast narrows it; the layout id
        // tells it which binding belongs to the view.
        return (DialogLiveRoomFaceunityBinding)bind(bindingComponent, view, R.layout.dialog_live_room_faceunity);
    }
}
