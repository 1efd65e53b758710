/*
 * Exposes the views of the activity_rank_gift_contribute_list layout as final typed fields,
 * including a RecyclerView inside a SwipeRefreshLayout and gift and price views. Unlike the other
 * bindings here, the root ConstraintLayout itself is a public field. Static inflate and bind
 * factories build the concrete subclass through ViewDataBinding and cast it to this type, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityRankGiftContributeListBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bgList;
    @NonNull
    public final AppCompatImageView ivGift;
    /**
     * The layout's root view itself (slot 0 in the implementing class), not a child of it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvBaseList;
    @NonNull
    public final SwipeRefreshLayout srlBaseRefresh;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final AppCompatTextView tvGift;
    @NonNull
    public final AppCompatTextView tvPrice;

    /**
     * Assigns the views by position, so the subclass must pass them in exactly this order;
     * _localFieldCount goes to the superclass, and the subclass passes zero.
     */
    protected ActivityRankGiftContributeListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView bgList2, AppCompatImageView ivGift2, ConstraintLayout rootLayout2, RecyclerView rvBaseList2, SwipeRefreshLayout srlBaseRefresh2, AppToolBar toolbar2, AppCompatTextView tvGift2, AppCompatTextView tvPrice2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgList = bgList2;
        this.ivGift = ivGift2;
        this.rootLayout = rootLayout2;
        this.rvBaseList = rvBaseList2;
        this.srlBaseRefresh = srlBaseRefresh2;
        this.toolbar = toolbar2;
        this.tvGift = tvGift2;
        this.tvPrice = tvPrice2;
    }

    @NonNull
    public static ActivityRankGiftContributeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRankGiftContributeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // If attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view itself.
        return (ActivityRankGiftContributeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rank_gift_contribute_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRankGiftContributeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRankGiftContributeListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add rootLayout's view
        // to a container.
        return (ActivityRankGiftContributeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rank_gift_contribute_list, null, false, component);
    }

    public static ActivityRankGiftContributeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRankGiftContributeListBinding bind(@NonNull View view, Object component) {
        // Binds the existing hierarchy for activity_rank_gift_contribute_list without inflating.
        return (ActivityRankGiftContributeListBinding) ViewDataBinding.bind(component, view, R.layout.activity_rank_gift_contribute_list);
    }
}
