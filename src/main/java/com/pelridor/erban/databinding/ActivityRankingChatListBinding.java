/*
 * Holds typed references to the views of the activity_ranking_chat_list layout: two ranking tab
 * labels, a toolbar and a right-to-left aware view pager. The static bind and inflate overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand the layout id to ViewDataBinding and cast the returned binding
 * to this type. The view fields are final and set only by the protected constructor, so a binding
 * keeps the same view instances for its whole life.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityRankingChatListBinding extends ViewDataBinding {
    @NonNull
    public final TextView charmRankingButton;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final TextView topRankingButton;

    @NonNull
    public final RtlViewPager viewPager;

    @Deprecated
    public static ActivityRankingChatListBinding bind(@NonNull View view, Object obj) {
        // Binds a view hierarchy that is already inflated; the cast only holds when the view came
        // from activity_ranking_chat_list.
        return (ActivityRankingChatListBinding) ViewDataBinding.bind(obj, view, R.layout.activity_ranking_chat_list);
    }

    @Deprecated
    @NonNull
    public static ActivityRankingChatListBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is the inflater's attach-to-parent flag: when true the inflated root is added to
        // viewGroup, and viewGroup may be null only when z is false.
        return (ActivityRankingChatListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_ranking_chat_list, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityRankingChatListBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (ActivityRankingChatListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_ranking_chat_list, null, false, obj);
    }

    public static ActivityRankingChatListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRankingChatListBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRankingChatListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses must pass the views in this exact order (charm button, toolbar, top button,
     * pager); i is forwarded to ViewDataBinding as its count of observed local fields.
     */
    protected ActivityRankingChatListBinding(Object obj, View view, int i, TextView textView, AppToolBar appToolBar, TextView textView2, RtlViewPager rtlViewPager) {
        super(obj, view, i);
        this.charmRankingButton = textView;
        this.toolbar = appToolBar;
        this.topRankingButton = textView2;
        this.viewPager = rtlViewPager;
    }
}
