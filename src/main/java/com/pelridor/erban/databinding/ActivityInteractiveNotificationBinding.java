/*
 * Holds the interactive notification screen's indicator, toolbar and pager as final fields, and
 * offers static ways to obtain the binding. inflate builds a tree from
 * R.layout.activity_interactive_notification, and bind wraps one that is already inflated. Each
 * short overload supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload that takes the component, and that overload does the one cast from the base type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityInteractiveNotificationBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator miIndicator;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * index is passed to the base class as its local field count; appToolBar is stored under the
     * name toolbar.
     */
    protected ActivityInteractiveNotificationBinding(Object component, View root, int index,
                                                              MagicIndicator miIndicator, AppToolBar appToolBar,
                                                              ViewPager viewPager) {
        super(component, root, index);
        this.miIndicator = miIndicator;
        this.toolbar = appToolBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityInteractiveNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                                         ViewGroup root, boolean attachToRoot) {
        // With a null root nothing is attached, regardless of attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInteractiveNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                                         ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds as long as activity_interactive_notification maps to a subclass of this
        // type.
        return (ActivityInteractiveNotificationBinding) inflateInternal(inflater
                , R.layout.activity_interactive_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInteractiveNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInteractiveNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                                         Object component) {
        // A null parent with false produces a detached tree that the caller must add itself, for
        // example through setContentView(binding.getRoot()).
        return (ActivityInteractiveNotificationBinding) inflateInternal(inflater
                , R.layout.activity_interactive_notification, null, false, component);
    }

    public static ActivityInteractiveNotificationBinding bind(@NonNull View view) {
        // Use this when the tree already exists, such as a view inflated elsewhere from the same
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInteractiveNotificationBinding bind(@NonNull View view,
                                                                      Object component) {
        // The view must be the root of an activity_interactive_notification tree, since the layout
        // id selects the binding class.
        return (ActivityInteractiveNotificationBinding) bind(component, view, R.layout.activity_interactive_notification);
    }
}
