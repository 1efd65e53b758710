/*
 * Declares typed handles to the topic list item views (avatar, content, hot label, topic title)
 * and the static entry points that turn a view or a LayoutInflater into a binding. Each overload
 * ends in ViewDataBinding.bind or inflateInternal with R.layout.dynamic_topic_list_item. The
 * overloads that take no component argument first fetch DataBindingUtil's default component. A
 * subclass assigns the four final fields once, in its constructor, from views it has already cast.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public abstract class DynamicTopicListItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final TextView tvTopic;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * must come in this order, because three of them share the TextView type and a swap would
     * still compile.
     */
    protected DynamicTopicListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView ivAvatar, TextView tvContent, TextView tvHot, TextView tvTopic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvHot = tvHot;
        this.tvTopic = tvTopic;
    }

    public static DynamicTopicListItemBinding bind(@NonNull View view) {
        // Supplies the default component, then delegates to the two-argument bind, which passes
        // this layout's id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DynamicTopicListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DynamicTopicListItemBinding bind(@NonNull View view, Object component) {
        // The cast depends on the view having been inflated from dynamic_topic_list_item.
        return (DynamicTopicListItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.dynamic_topic_list_item);
    }
    @NonNull
    @Deprecated
    public static DynamicTopicListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the new view is added to root. When it is false, root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_topic_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static DynamicTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Traces to inflateInternal with a null parent and attachToRoot false, so the returned
        // view is detached and has no parent-derived layout parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DynamicTopicListItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_topic_list_item, null, false, component);
    }
}
