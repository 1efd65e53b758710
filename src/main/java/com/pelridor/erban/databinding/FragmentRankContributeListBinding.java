/*
 * Declares the rank contribution list layout's three views, a MagicIndicator, an AppToolBar and an
 * RtlViewPager, as public final fields. Static bind and inflate factories route to the base bind
 * or inflateInternal with R.layout.fragment_rank_contribute_list, using DataBindingUtil's default
 * component when none is given.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentRankContributeListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final AppToolBar toolBar;
    @NonNull
    public final RtlViewPager viewPager;
    /**
     * Arguments are alphabetical, indicator, then toolbar, then view pager; a subclass must pass
     * its cast views in that order.
     */
    protected FragmentRankContributeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator magicIndicator, AppToolBar toolBar, RtlViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.magicIndicator = magicIndicator;
                this.toolBar = toolBar;
                this.viewPager = viewPager;
    }

    /**
     * Binds a view already inflated from this layout.
     */
    public static FragmentRankContributeListBinding bind(@NonNull View view) {
       return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters to the new view.
     */
    @NonNull
    public static FragmentRankContributeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base result; the layout id decides which binding is built.
     */
    @Deprecated
    public static FragmentRankContributeListBinding bind(@NonNull View view, Object component) {
        return (FragmentRankContributeListBinding)bind(component, view, R.layout.fragment_rank_contribute_list);
    }
    @NonNull
    @Deprecated
    public static FragmentRankContributeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((FragmentRankContributeListBinding)inflateInternal(inflater, R.layout.fragment_rank_contribute_list, root, attachToRoot, component));
    }

    /**
     * Inflates with no parent; the caller attaches the returned root.
     */
    @NonNull
    public static FragmentRankContributeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and attachToRoot false leave the view detached.
     */
    @Deprecated
    @NonNull
    public static FragmentRankContributeListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ((FragmentRankContributeListBinding)inflateInternal(inflater, R.layout.fragment_rank_contribute_list, null, false, component));
    }

}
