/*
 * Gives typed access to the views of the fragment_dynamic_list_hot_topic_item layout, which holds
 * a single DrawableTextView. Callers either inflate the layout through one of the static inflate
 * overloads or attach to an already inflated view with bind. Both paths end in the ViewDataBinding
 * base class, which picks the concrete binding for the layout id and returns it cast to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class FragmentDynamicListHotTopicItemBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Set once in the constructor. FragmentDynamicListHotTopicItemBindingImpl passes the layout's
   * root view here, so this field and the root are the same view.
   */
  @NonNull
  public final DrawableTextView topicText;

  protected FragmentDynamicListHotTopicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawableTextView topicText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicText = topicText;
  }

  @NonNull
  public static FragmentDynamicListHotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so the inflate overloads all reach
    // inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDynamicListHotTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicListHotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_list_hot_topic_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicListHotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_list_hot_topic_item, null, false, component);
  }

  public static FragmentDynamicListHotTopicItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicListHotTopicItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding for the layout id, hence the cast to
    // this type.
    return (FragmentDynamicListHotTopicItemBinding)bind(component, view, R.layout.fragment_dynamic_list_hot_topic_item);
  }
}
