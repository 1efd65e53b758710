/*
 * Holds typed references to the views of the activity_virtual_video_call_evaluate layout and
 * provides static bind and inflate factories that return them. Every factory ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with that layout id and casts the result
 * to this type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores the views it is
 * given, so a subclass decides which view fills which field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

/**
 * Abstract, so callers get instances only through bind or inflate, and a subclass constructor
 * supplies the already found views.
 */
public abstract class ActivityVirtualVideoCallEvaluateBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View commentArea;
    @NonNull
    public final AppCompatEditText contentEdit;
    @NonNull
    public final AppCompatTextView durationText;
    /**
     * The five star checkboxes are independent fields with no link between them here, so any rule
     * about how many stars are checked, or about clearing the others, lives in the code that uses
     * this binding.
     */
    @NonNull
    public final AppCompatCheckBox fifthStarCheck;
    @NonNull
    public final AppCompatCheckBox firstStarCheck;
    @NonNull
    public final AppCompatCheckBox fourthStarCheck;
    @NonNull
    public final RecyclerView hashtagList;
    @NonNull
    public final ImageView countryImage;
    @NonNull
    public final AppCompatTextView nickText;
    @NonNull
    public final LinearLayout rankingLayout;
    @NonNull
    public final AppCompatCheckBox secondStarCheck;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final AppCompatTextView submitText;
    @NonNull
    public final AppCompatCheckBox thirdStarCheck;

    /**
     * The layout id passed here is what the binding lookup uses, so the view is expected to be the
     * root of activity_virtual_video_call_evaluate; the cast assumes that lookup yields a subclass
     * of this type.
     */
    @Deprecated
    public static ActivityVirtualVideoCallEvaluateBinding bind(@NonNull View view, Object component) {
        return (ActivityVirtualVideoCallEvaluateBinding) ViewDataBinding.bind(component, view, R.layout.activity_virtual_video_call_evaluate);
    }

    /**
     * Entry point for a view that is already inflated, using the app-wide default component
     * instead of an explicit one.
     */
    public static ActivityVirtualVideoCallEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVirtualVideoCallEvaluateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ActivityVirtualVideoCallEvaluateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_virtual_video_call_evaluate, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityVirtualVideoCallEvaluateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach step, so the returned root has no container layout
     * params until it is placed somewhere.
     */
    @NonNull
    public static ActivityVirtualVideoCallEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVirtualVideoCallEvaluateBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityVirtualVideoCallEvaluateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_virtual_video_call_evaluate, null, false, component);
    }

    /**
     * Argument order differs from field declaration order, so a subclass must match arguments by
     * position against this signature, not against the field list. super runs first so the base
     * class holds the component and root view before any field is set.
     */
    protected ActivityVirtualVideoCallEvaluateBinding(Object component, View view, int id, AppCompatImageView avatarImage, View commentArea, AppCompatTextView durationText, AppCompatEditText contentEdit, ImageView backButton, ImageView countryImage, AppCompatCheckBox fifthStarCheck, AppCompatCheckBox firstStarCheck, AppCompatCheckBox fourthStarCheck, AppCompatCheckBox secondStarCheck, AppCompatCheckBox thirdStarCheck, LinearLayout rankingLayout, AppCompatTextView nickText, RecyclerView hashtagList, TextView skipText, AppCompatTextView submitText) {
        super(component, view, id);
        this.avatarImage = avatarImage;
        this.commentArea = commentArea;
        this.durationText = durationText;
        this.contentEdit = contentEdit;
        this.backButton = backButton;
        this.countryImage = countryImage;
        this.fifthStarCheck = fifthStarCheck;
        this.firstStarCheck = firstStarCheck;
        this.fourthStarCheck = fourthStarCheck;
        this.secondStarCheck = secondStarCheck;
        this.thirdStarCheck = thirdStarCheck;
        this.rankingLayout = rankingLayout;
        this.nickText = nickText;
        this.hashtagList = hashtagList;
        this.skipText = skipText;
        this.submitText = submitText;
    }
}
