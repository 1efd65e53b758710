/*
 * Typed handle for the room_topic_edit layout, exposing three AppCompatEditText inputs and an
 * AppToolBar. Static inflate and bind factories each reach ViewDataBinding.inflateInternal or the
 * base class bind helper with this layout's resource id. When no component is given they use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

/**
 * Abstract so the library can return its generated subclass. The four view fields are set once and
 * declared non-null.
 */
public abstract class RoomTopicEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtTopicContent;

  @NonNull
  public final AppCompatEditText etRoomName;

  @NonNull
  public final AppCompatEditText etTopicTitle;

  @NonNull
  public final AppToolBar toolbar;

  /**
   * Subclasses pass the views in this order. Three arguments share the type AppCompatEditText, so
   * a swap compiles silently.
   */
  protected RoomTopicEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edtTopicContent, AppCompatEditText etRoomName,
      AppCompatEditText etTopicTitle, AppToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtTopicContent = edtTopicContent;
    this.etRoomName = etRoomName;
    this.etTopicTitle = etTopicTitle;
    this.toolbar = toolbar;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static RoomTopicEditBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static RoomTopicEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the library creating the matching subclass for room_topic_edit; component
   * selects the DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RoomTopicEditBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (RoomTopicEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.room_topic_edit, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static RoomTopicEditBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (RoomTopicEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.room_topic_edit, null, false, component);
  }

  /**
   * Wraps a view expected to be the root of room_topic_edit, using the default component.
   */
  public static RoomTopicEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the base class bind helper with this layout's id and casts the result.
   */
  @Deprecated
  public static RoomTopicEditBinding bind(@NonNull View view, Object component) {
    return (RoomTopicEditBinding)bind(component, view, R.layout.room_topic_edit);
  }
}
