/*
 * Holds the gold coin agent screen's six views as final fields and offers static ways to obtain
 * the binding. inflate builds a tree from R.layout.activity_gold_coin_agent, and bind wraps one
 * that is already inflated. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated component-taking overloads, which do the one cast from the base type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityGoldCoinAgentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTip;
    /**
     * This is the layout's root ConstraintLayout; the subclass fills it from slot 0 of its mapped
     * array.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView rvAgentList;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final View vTopLine;

    /**
     * _localFieldCount goes to the base class unchanged, and appToolBar is stored as toolbar.
     */
    protected ActivityGoldCoinAgentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivTip
            , ConstraintLayout container
            , RecyclerView rvAgentList
            , AppToolBar appToolBar
            , AppCompatTextView tvTip
            , View vTopLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTip = ivTip;
        this.container = container;
        this.rvAgentList = rvAgentList;
        this.toolbar = appToolBar;
        this.tvTip = tvTip;
        this.vTopLine = vTopLine;
    }

    @NonNull
    public static ActivityGoldCoinAgentBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup root, boolean attachToRoot) {
        // With a null root nothing is attached, regardless of attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoldCoinAgentBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds as long as activity_gold_coin_agent maps to a subclass of this type.
        return (ActivityGoldCoinAgentBinding) inflateInternal(inflater, R.layout.activity_gold_coin_agent, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGoldCoinAgentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoldCoinAgentBinding inflate(@NonNull LayoutInflater inflater,
                                                       Object component) {
        // A null parent with false yields a detached tree that the caller must place, for example
        // via setContentView(binding.getRoot()).
        return (ActivityGoldCoinAgentBinding) inflateInternal(inflater, R.layout.activity_gold_coin_agent
                , null, false, component);
    }

    public static ActivityGoldCoinAgentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGoldCoinAgentBinding bind(@NonNull View view, Object component) {
        // The view must be the root of an activity_gold_coin_agent tree, because the layout id
        // picks the binding class.
        return (ActivityGoldCoinAgentBinding) bind(component, view, R.layout.activity_gold_coin_agent);
    }
}
