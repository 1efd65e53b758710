/*
 * Gives typed access to three views of the fragment_dynamic_list_topic_item layout: a LinearLayout
 * and two TextViews for a topic's title and count. The static inflate overloads create the views
 * from the layout id, and bind wraps an existing view. Each of them returns the layout's concrete
 * binding through the ViewDataBinding base class, cast to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

public abstract class FragmentDynamicListTopicItemBinding extends androidx.databinding.ViewDataBinding {

  /**
   * rootView is not the layout root. The subclass takes it from slot 1, while the root itself, a
   * CardView, stays private in the subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topicCount;

  @NonNull
  public final TextView topicTitle;

  /**
   * Arguments arrive in the order rootView, topicCount, topicTitle, and the subclass must match
   * that order when it picks array slots. Swapping the two TextViews would still compile but would
   * put the count text in the title field.
   */
  protected FragmentDynamicListTopicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView, TextView topicCount, TextView topicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.topicCount = topicCount;
    this.topicTitle = topicTitle;
  }

  @NonNull
  public static FragmentDynamicListTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDynamicListTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicListTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag straight through. The two-argument form below
    // always inflates detached, with a null parent.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_list_topic_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicListTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_list_topic_item, null, false, component);
  }

  public static FragmentDynamicListTopicItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicListTopicItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDynamicListTopicItemBinding)bind(component, view, R.layout.fragment_dynamic_list_topic_item);
  }
}
