/*
 * Holds typed references to the three text views of the room topic dialog layout,
 * R.layout.dialog_room_topic. The static inflate and bind methods pass the layout to the data
 * binding library, which builds the concrete subclass and hands each view to the protected
 * constructor to store in a final field. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.R;

public abstract class DialogRoomTopicBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatTextView roomTitleText;

  @NonNull
  public final AppCompatTextView topicContentText;

  @NonNull
  public final AppCompatTextView topicTitleText;

  /**
   * Parameters come in field order: room title, topic content, topic title. All three share one
   * type, so if the subclass passed them in another order the code would still compile but bind
   * the wrong view.
   */
  protected DialogRoomTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView roomTitleText, AppCompatTextView topicContentText,
      AppCompatTextView topicTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomTitleText = roomTitleText;
    this.topicContentText = topicContentText;
    this.topicTitleText = topicTitleText;
  }

  @NonNull
  public static DialogRoomTopicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRoomTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRoomTopicBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates dialog_room_topic under root; with attachToRoot false, root only supplies layout
    // params.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_room_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRoomTopicBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_room_topic, null, false, component);
  }

  /**
   * Binds to an existing view tree from this layout without inflating it again.
   */
  public static DialogRoomTopicBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoomTopicBinding bind(@NonNull View view, Object component) {
    return (DialogRoomTopicBinding)bind(component, view, R.layout.dialog_room_topic);
  }
}
