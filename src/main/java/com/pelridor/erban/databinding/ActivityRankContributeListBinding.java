/*
 * Exposes the views of the activity_rank_contribute_list layout as final typed fields, among them
 * a RtlViewPager paired with a MagicIndicator and toolbar, reward and area views. Static inflate
 * and bind factories build the concrete subclass through ViewDataBinding and cast it to this type.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.ruffian.library.widget.RView;

public abstract class ActivityRankContributeListBinding extends ViewDataBinding {
    @NonNull
    public final RView areaBg;
    @NonNull
    public final AppCompatImageView ivFlip;
    @NonNull
    public final AppCompatImageView ivGiftBox;
    @NonNull
    public final AppCompatImageView ivReward;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final AppCompatTextView tvAreaName;
    @NonNull
    public final DrawableTextView tvReward;
    @NonNull
    public final RtlViewPager viewPager;

    /**
     * Stores views the subclass has already located; they are assigned by position, so the
     * argument order in ActivityRankContributeListBindingImpl must match this parameter list.
     * _localFieldCount is passed through to the superclass, and the subclass uses zero.
     */
    protected ActivityRankContributeListBinding(Object _bindingComponent, View _root, int _localFieldCount, RView areaBg2, AppCompatImageView ivFlip2, AppCompatImageView ivGiftBox2, AppCompatImageView ivReward2, MagicIndicator magicIndicator2, AppToolBar toolbar2, AppCompatTextView tvAreaName2, DrawableTextView tvReward2, RtlViewPager viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaBg = areaBg2;
        this.ivFlip = ivFlip2;
        this.ivGiftBox = ivGiftBox2;
        this.ivReward = ivReward2;
        this.magicIndicator = magicIndicator2;
        this.toolbar = toolbar2;
        this.tvAreaName = tvAreaName2;
        this.tvReward = tvReward2;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static ActivityRankContributeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; otherwise identical to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRankContributeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is false, root only provides layout parameters and the caller adds the
        // view itself.
        return (ActivityRankContributeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rank_contribute_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRankContributeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component; otherwise identical to the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRankContributeListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the returned root must be placed in a
        // container by the caller.
        return (ActivityRankContributeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rank_contribute_list, null, false, component);
    }

    public static ActivityRankContributeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRankContributeListBinding bind(@NonNull View view, Object component) {
        // Binds the existing hierarchy for activity_rank_contribute_list rather than inflating.
        return (ActivityRankContributeListBinding) ViewDataBinding.bind(component, view, R.layout.activity_rank_contribute_list);
    }
}
