/*
 * Declares the views of the live-room ban-state layout as six public final fields and offers
 * static bind and inflate factories. Every factory ends in the base bind(component, view,
 * layoutId) or inflateInternal with R.layout.fragment_live_room_ban_state, and the overloads
 * without a component supply DataBindingUtil's default one.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class FragmentLiveRoomBanStateBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final AppCompatImageView ivLiveBanLogo;
    @NonNull
    public final RecyclerView rvBanLikeList;
    @NonNull
    public final AppCompatTextView tvBanDesc;
    @NonNull
    public final AppCompatTextView tvBanLikeTitle;
    @NonNull
    public final AppCompatTextView tvBanTitle;
    /**
     * Receives views a subclass has already found and cast; _localFieldCount is passed to the base
     * class, which sizes its observer slots from it.
     */
    protected FragmentLiveRoomBanStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, AppCompatImageView ivLiveBanLogo, RecyclerView rvBanLikeList
        , AppCompatTextView tvBanDesc, AppCompatTextView tvBanLikeTitle, AppCompatTextView tvBanTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.ivBack = ivBack;
                this.ivLiveBanLogo = ivLiveBanLogo;
                this.rvBanLikeList = rvBanLikeList;
                this.tvBanDesc = tvBanDesc;
                this.tvBanLikeTitle = tvBanLikeTitle;
                this.tvBanTitle = tvBanTitle;
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentLiveRoomBanStateBinding bind(@NonNull View view) {
       return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it.
     */
    @NonNull
    public static FragmentLiveRoomBanStateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the base bind which generated binding to build; the result is cast to
     * this type.
     */
    @Deprecated
    public static FragmentLiveRoomBanStateBinding bind(@NonNull View view, Object component) {
        return (FragmentLiveRoomBanStateBinding)bind(component, view, R.layout.fragment_live_room_ban_state);
    }
    @NonNull
    @Deprecated
    public static FragmentLiveRoomBanStateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((FragmentLiveRoomBanStateBinding)inflateInternal(inflater, R.layout.fragment_live_room_ban_state, root, attachToRoot, component));
    }

    /**
     * With no parent, layout parameters on the layout's root element are not applied until the
     * caller adds the view to a parent.
     */
    @NonNull
    public static FragmentLiveRoomBanStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLiveRoomBanStateBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ((FragmentLiveRoomBanStateBinding)inflateInternal(inflater, R.layout.fragment_live_room_ban_state, null, false, component));
    }

}
