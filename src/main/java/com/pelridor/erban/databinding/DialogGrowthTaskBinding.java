/*
 * Exposes four views of the dialog_growth_task layout as final fields, filled once by the concrete
 * binding's constructor. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, using the default component when the caller gives none. No variables are
 * declared, so the class only provides view access.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class DialogGrowthTaskBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTaskBack;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTaskList;

    @NonNull
    public final AppToolBar toolbar;

    /**
     * A Guideline draws nothing; it only serves as an anchor that other views in the
     * ConstraintLayout are positioned against.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideLine;

    /**
     * The Impl's super call reads slots 1, 3, 4 and 2 in that order for ivTaskBack, rvTaskList,
     * toolbar and topGuideLine, so this parameter order must stay in step with it.
     */
    protected DialogGrowthTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView ivTaskBack,
        androidx.recyclerview.widget.RecyclerView rvTaskList, AppToolBar toolbar,
        androidx.constraintlayout.widget.Guideline topGuideLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTaskBack = ivTaskBack;
        this.rvTaskList = rvTaskList;
        this.toolbar = toolbar;
        this.topGuideLine = topGuideLine;
    }

    /**
     * Uses the default component. attachToRoot decides whether the inflated layout is added to
     * root or root only supplies layout params.
     */
    @NonNull
    public static DialogGrowthTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGrowthTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from dialog_growth_task and inflates nothing new.
     */
    public static DialogGrowthTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGrowthTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.dialog_growth_task and builds its binding with the
        // given component, which may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_growth_task, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogGrowthTaskBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_growth_task, null, false, component);
    }

    @Deprecated
    public static DialogGrowthTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for this layout id is a DialogGrowthTaskBinding.
        return (DialogGrowthTaskBinding) ViewDataBinding.bind(component, view, R.layout.dialog_growth_task);
    }
}
