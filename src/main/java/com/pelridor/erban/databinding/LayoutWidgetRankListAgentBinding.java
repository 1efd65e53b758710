/*
 * Abstract binding for layout_widget_rank_list_agent that exposes 28 of its views as non-null
 * public fields: six text views, three DynamicViews, three ConstraintLayout Groups, ten images,
 * three Spaces and three VipIdViews. Inflate overloads end in ViewDataBinding.inflateInternal with
 * that layout id and bind overloads end in ViewDataBinding.bind, with
 * DataBindingUtil.getDefaultComponent() filling in an absent component. The concrete subclass maps
 * the views by slot. Those slots fall in three runs (1–9, 10–17, 19–26), each holding a Group,
 * images, a Space, a DynamicView, a text view and a VipIdView, plus lone text views at 0, 18 and
 * 27.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.widget.DynamicView;
import com.caltevio.mobile.ui.widget.VipIdView;

public abstract class LayoutWidgetRankListAgentBinding extends ViewDataBinding {

    /**
     * In the subclass mapping, firstTextView is slot 18 and secondTextView is slot 27; these two
     * sit outside the three runs.
     */
    @NonNull
    public final AppCompatTextView firstTextView;
    @NonNull
    public final AppCompatTextView secondTextView;
    /**
     * DynamicView slots are 7, 15 and 24, one per run.
     */
    @NonNull
    public final DynamicView firstDynamicView;
    @NonNull
    public final DynamicView secondDynamicView;
    @NonNull
    public final DynamicView thirdDynamicView;
    /**
     * Group slots are 2, 10 and 19. A ConstraintLayout Group applies visibility changes to the
     * views it references.
     */
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final Group thirdGroup;
    /**
     * Image slots are 4, 1, 3 and 6 for first to fourth (the first run), 13, 11 and 14 for fifth
     * to seventh, and 22, 20 and 23 for eighth to tenth. The first run holds four images, the
     * others three.
     */
    @NonNull
    public final AppCompatImageView firstImageView;
    @NonNull
    public final AppCompatImageView secondImageView;
    @NonNull
    public final AppCompatImageView thirdImageView;
    @NonNull
    public final AppCompatImageView fourthImageView;
    @NonNull
    public final AppCompatImageView fifthImageView;
    @NonNull
    public final AppCompatImageView sixthImageView;
    @NonNull
    public final AppCompatImageView seventhImageView;
    @NonNull
    public final AppCompatImageView eighthImageView;
    @NonNull
    public final AppCompatImageView ninthImageView;
    @NonNull
    public final AppCompatImageView tenthImageView;
    /**
     * Space slots are 5, 12 and 21.
     */
    @NonNull
    public final Space firstSpace;
    @NonNull
    public final Space secondSpace;
    @NonNull
    public final Space thirdSpace;
    /**
     * Comes from slot 0, the first entry in the subclass mapping.
     */
    @NonNull
    public final AppCompatTextView thirdTextView;
    /**
     * Each VipIdView sits one slot after a text view: firstVipIdView 9 after fourthTextView 8,
     * secondVipIdView 17 after fifthTextView 16, and thirdVipIdView 26 after sixthTextView 25.
     */
    @NonNull
    public final VipIdView firstVipIdView;

    @NonNull
    public final AppCompatTextView fourthTextView;
    @NonNull
    public final VipIdView secondVipIdView;
    @NonNull
    public final AppCompatTextView fifthTextView;
    @NonNull
    public final VipIdView thirdVipIdView;
    @NonNull
    public final AppCompatTextView sixthTextView;

    /**
     * Stores the 28 views in parameter order without checks. The subclass chooses the slot for
     * each argument, so adding a view needs a field, a parameter, an assignment and a cast kept in
     * step.
     */
    protected LayoutWidgetRankListAgentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView firstTextView, AppCompatTextView secondTextView
        , DynamicView firstDynamicView, DynamicView secondDynamicView
        , DynamicView thirdDynamicView, Group firstGroup
        , Group secondGroup, Group thirdGroup
        , AppCompatImageView firstImageView, AppCompatImageView secondImageView
        , AppCompatImageView thirdImageView, AppCompatImageView fourthImageView
        , AppCompatImageView fifthImageView, AppCompatImageView sixthImageView
        , AppCompatImageView seventhImageView, AppCompatImageView eighthImageView
        , AppCompatImageView ninthImageView, AppCompatImageView tenthImageView
        , Space firstSpace, Space secondSpace
        , Space thirdSpace, AppCompatTextView thirdTextView
        , VipIdView firstVipIdView, AppCompatTextView fourthTextView
        , VipIdView secondVipIdView, AppCompatTextView fifthTextView
        , VipIdView thirdVipIdView, AppCompatTextView sixthTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.firstDynamicView = firstDynamicView;
        this.secondDynamicView = secondDynamicView;
        this.thirdDynamicView = thirdDynamicView;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.sixthImageView = sixthImageView;
        this.seventhImageView = seventhImageView;
        this.eighthImageView = eighthImageView;
        this.ninthImageView = ninthImageView;
        this.tenthImageView = tenthImageView;
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.thirdSpace = thirdSpace;
        this.thirdTextView = thirdTextView;
        this.firstVipIdView = firstVipIdView;

        this.fourthTextView = fourthTextView;
        this.secondVipIdView = secondVipIdView;
        this.fifthTextView = fifthTextView;
        this.thirdVipIdView = thirdVipIdView;
        this.sixthTextView = sixthTextView;
    }

    @NonNull
    public static LayoutWidgetRankListAgentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component, no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutWidgetRankListAgentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutWidgetRankListAgentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_rank_list_agent, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutWidgetRankListAgentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_rank_list_agent, null, false, component);
    }

    public static LayoutWidgetRankListAgentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutWidgetRankListAgentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated layout_widget_rank_list_agent.
        return (LayoutWidgetRankListAgentBinding)bind(component, view, R.layout.layout_widget_rank_list_agent);
    }
}
