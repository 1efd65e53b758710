/*
 * Holds the give-goods screen's indicator, toolbar and pager as final fields, and offers static
 * ways to obtain the binding. inflate builds a new tree from R.layout.activity_give_goods, and
 * bind wraps a tree that is already inflated. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take the
 * component explicitly.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityGiveGoodsBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final RtlViewPager viewPager;

    /**
     * index is forwarded as the base class's local field count; appToolBar is stored under the
     * name toolbar.
     */
    protected ActivityGiveGoodsBinding(Object component, View root, int index,
                                                MagicIndicator magicIndicator, AppToolBar appToolBar,
                                                RtlViewPager viewPager) {
        super(component, root, index);
        this.magicIndicator = magicIndicator;
        this.toolbar = appToolBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityGiveGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                           ViewGroup root, boolean attachToRoot) {
        // With a null root nothing is attached, regardless of attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiveGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                           ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds as long as activity_give_goods maps to a subclass of this type.
        return (ActivityGiveGoodsBinding) inflateInternal(inflater
                , R.layout.activity_give_goods, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiveGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiveGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                           Object component) {
        // A null parent with false gives a detached tree that the caller must place, for example
        // via setContentView(binding.getRoot()).
        return (ActivityGiveGoodsBinding) inflateInternal(inflater
                , R.layout.activity_give_goods, null, false, component);
    }

    public static ActivityGiveGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiveGoodsBinding bind(@NonNull View view,
                                                        Object component) {
        // The view must be the root of an activity_give_goods tree, because the layout id picks
        // the binding class to build.
        return (ActivityGiveGoodsBinding) bind(component, view, R.layout.activity_give_goods);
    }
}
