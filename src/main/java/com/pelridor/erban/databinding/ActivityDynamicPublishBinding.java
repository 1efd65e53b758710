/*
 * Abstract base that exposes nine views of the dynamic publish layout as public final fields,
 * including a text field, a topic row, a sortable photo grid and a list. Static inflate and bind
 * factories create it. Overloads without a component argument fill in the default component and
 * forward to deprecated overloads, which hand the layout id to ViewDataBinding and cast the result
 * to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.library_ninephoto.photopicker.widget.BGASortableNinePhotoLayout;
import com.caltevio.mobile.R;

public abstract class ActivityDynamicPublishBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final DrawableTextView dtPublish;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final LinearLayout llTopic;
    @NonNull
    public final RecyclerView recycler;
    /**
     * Holds the sortable photo grid, whose type comes from the nine-photo library rather than the
     * platform.
     */
    @NonNull
    public final BGASortableNinePhotoLayout snplMomentAddPhotos;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTopic;

    /**
     * The subclass must pass the views in exactly this order. Each one is stored once and never
     * replaced, so adding a view means changing both this signature and the subclass call.
     */
    protected ActivityDynamicPublishBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , DrawableTextView dtPublish
            , EditText etContent
            , LinearLayout llTopic
            , RecyclerView recycler
            , BGASortableNinePhotoLayout snplMomentAddPhotos
            , AppToolBar toolbar
            , TextView tvTips
            , TextView tvTopic
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.dtPublish = dtPublish;
        this.etContent = etContent;
        this.llTopic = llTopic;
        this.recycler = recycler;
        this.snplMomentAddPhotos = snplMomentAddPhotos;
        this.toolbar = toolbar;
        this.tvTips = tvTips;
        this.tvTopic = tvTopic;
    }

    @NonNull
    public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged; only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends up inflating with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Because there is no parent, the root's layout params are not applied, and the caller
        // attaches the returned view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_publish, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When attachToRoot is true, the new tree is added to root immediately.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_publish, root, attachToRoot, _bindingComponent);
    }

    public static ActivityDynamicPublishBinding bind(@NonNull View view) {
        // Wraps a view tree that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDynamicPublishBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast expects a view built from activity_dynamic_publish.
        return (ActivityDynamicPublishBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_dynamic_publish);
    }
}
