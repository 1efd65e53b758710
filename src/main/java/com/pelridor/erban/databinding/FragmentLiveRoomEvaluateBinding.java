/*
 * Declares sixteen views of the live-room evaluation layout as public final fields, among them an
 * edit field, a hashtag RecyclerView and five check boxes named as stars, plus static bind and
 * inflate factories. Each factory reaches the base bind or inflateInternal with
 * R.layout.fragment_live_room_evaluate, filling in DataBindingUtil's default component where none
 * is passed.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class FragmentLiveRoomEvaluateBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final View commentArea;
    @NonNull
    public final AppCompatTextView duration;
    @NonNull
    public final AppCompatEditText editContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCountry;
    /**
     * The five star check boxes are separate fields with no shared array or group object.
     */
    @NonNull
    public final AppCompatCheckBox ivFifthStar;
    @NonNull
    public final AppCompatCheckBox ivFirstStar;
    @NonNull
    public final AppCompatCheckBox ivFourthStar;
    @NonNull
    public final AppCompatCheckBox ivSecondStar;
    @NonNull
    public final AppCompatCheckBox ivThirdStar;
    @NonNull
    public final LinearLayout llRanking;
    @NonNull
    public final AppCompatTextView nick;
    @NonNull
    public final RecyclerView rvHashtag;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final AppCompatTextView tvSubmit;
    /**
     * Parameters run in alphabetical order, not screen order, so ivFifthStar precedes ivFirstStar;
     * a caller that swapped two check boxes of the same type would still compile but store them in
     * the wrong fields.
     */
    protected FragmentLiveRoomEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView avatar, View commentArea, AppCompatTextView duration
        , AppCompatEditText editContent, ImageView ivBack, ImageView ivCountry
        , AppCompatCheckBox ivFifthStar, AppCompatCheckBox ivFirstStar, AppCompatCheckBox ivFourthStar
        , AppCompatCheckBox ivSecondStar, AppCompatCheckBox ivThirdStar, LinearLayout llRanking
        , AppCompatTextView nick, RecyclerView rvHashtag, TextView tvSkip
        , AppCompatTextView tvSubmit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.avatar = avatar;
                this.commentArea = commentArea;
                this.duration = duration;
                this.editContent = editContent;
                this.ivBack = ivBack;
                this.ivCountry = ivCountry;
                this.ivFifthStar = ivFifthStar;
                this.ivFirstStar = ivFirstStar;
                this.ivFourthStar = ivFourthStar;
                this.ivSecondStar = ivSecondStar;
                this.ivThirdStar = ivThirdStar;
                this.llRanking = llRanking;
                this.nick = nick;
                this.rvHashtag = rvHashtag;
                this.tvSkip = tvSkip;
                this.tvSubmit = tvSubmit;
    }

    /**
     * Binds a view already inflated from this layout with the default component.
     */
    public static FragmentLiveRoomEvaluateBinding bind(@NonNull View view) {
       return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A root with attachToRoot false supplies only layout parameters; true also adds the view to
     * root.
     */
    @NonNull
    public static FragmentLiveRoomEvaluateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base result to this type; the layout id decides which binding is created.
     */
    @Deprecated
    public static FragmentLiveRoomEvaluateBinding bind(@NonNull View view, Object component) {
        return (FragmentLiveRoomEvaluateBinding)bind(component, view, R.layout.fragment_live_room_evaluate);
    }
    /**
     * Full form that the shorter inflate overloads call after adding the default component.
     */
    @NonNull
    @Deprecated
    public static FragmentLiveRoomEvaluateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((FragmentLiveRoomEvaluateBinding)inflateInternal(inflater, R.layout.fragment_live_room_evaluate, root, attachToRoot, component));
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root itself.
     */
    @NonNull
    public static FragmentLiveRoomEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLiveRoomEvaluateBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // null and false mean the view is neither attached nor given layout parameters from a
        // parent.
        return ((FragmentLiveRoomEvaluateBinding)inflateInternal(inflater, R.layout.fragment_live_room_evaluate, null, false, component));
    }

}
