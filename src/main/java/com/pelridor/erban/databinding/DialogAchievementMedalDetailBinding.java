/*
 * Gives typed access to twelve views of dialog_achievement_medal_detail: the root
 * ConstraintLayout, a second ConstraintLayout, a ProgressBar, a RecyclerView, an SVGAImageView,
 * six text views and a plain View. An instance comes from an inflate overload or from bind on an
 * existing view. Every overload ends in a ViewDataBinding call keyed on
 * R.layout.dialog_achievement_medal_detail, and the concrete subclass passes the views in through
 * the protected constructor. The fields are final, so each keeps the view it was given for the
 * life of the binding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class DialogAchievementMedalDetailBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The twelve fields are final and non-null. rootLayout is the layout's root itself, while the
     * rest are views inside it.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar medalProgress;
    @NonNull
    public final RecyclerView badgeList;
    @NonNull
    public final SVGAImageView medalSvga;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView getStyleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView validateTimeText;
    @NonNull
    public final View medalMask;

    /**
     * Stores view references a subclass has already found and cast; _localFieldCount goes
     * unchanged to the base class, which sizes its field tracking from it.
     */
    protected DialogAchievementMedalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout bottomLayout, ConstraintLayout rootLayout, ProgressBar medalProgress,
            RecyclerView badgeList, SVGAImageView medalSvga, TextView tv1, TextView tv2,
            TextView tv3, TextView getStyleText, TextView nameText, TextView validateTimeText,
            View medalMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.medalProgress = medalProgress;
        this.badgeList = badgeList;
        this.medalSvga = medalSvga;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.getStyleText = getStyleText;
        this.nameText = nameText;
        this.validateTimeText = validateTimeText;
        this.medalMask = medalMask;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the application has set one.
     */
    public static DialogAchievementMedalDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls the inherited static ViewDataBinding.bind with this layout id so the base class can
     * pick the matching binding class, then narrows the result.
     */
    @Deprecated
    public static DialogAchievementMedalDetailBinding bind(@NonNull View view,
            Object component) {
        return (DialogAchievementMedalDetailBinding) bind(component, view, R.layout.dialog_achievement_medal_detail);
    }

    /**
     * Inflates a detached copy with no parent, using the default component.
     */
    @NonNull
    public static DialogAchievementMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent with attachToRoot false means no container layout parameters are applied, and
     * the caller must attach the returned root.
     */
    @Deprecated
    @NonNull
    public static DialogAchievementMedalDetailBinding inflate(
            @NonNull LayoutInflater inflater, Object component) {
        return (DialogAchievementMedalDetailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_achievement_medal_detail, null, false, component);
    }

    /**
     * The parent supplies layout parameters, and attachToRoot decides whether the new view is also
     * added to it.
     */
    @NonNull
    public static DialogAchievementMedalDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAchievementMedalDetailBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Every parented inflate ends here in the base call that inflates
        // R.layout.dialog_achievement_medal_detail.
        return (DialogAchievementMedalDetailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_achievement_medal_detail, root, attachToRoot, component);
    }
}
