/*
 * Gives typed references to the four views of the room exception-user dialog layout: a close
 * image, a title, a RecyclerView of users and a DrawableTextView named confirmButton. Instances
 * come from inflate, which inflates R.layout.layout_dialog_room_exception_user, or from bind on an
 * existing tree. Overloads without a component hand DataBindingUtil.getDefaultComponent() to
 * deprecated overloads. The protected constructor only stores what a subclass passes.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutDialogRoomExceptionUserBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView confirmButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TextView titleText;

  protected LayoutDialogRoomExceptionUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawableTextView confirmButton, ImageView closeImage,
      RecyclerView userList, TextView titleText) {
    // Stores the views after the base class records the component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.userList = userList;
    this.titleText = titleText;
  }

  @NonNull
  public static LayoutDialogRoomExceptionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters, and when attachToRoot is also true the
    // tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDialogRoomExceptionUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogRoomExceptionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with this layout id. The cast depends on the
    // layout resolving to this class.
    return (LayoutDialogRoomExceptionUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog_room_exception_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDialogRoomExceptionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutDialogRoomExceptionUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog_room_exception_user, null, false, component);
  }

  public static LayoutDialogRoomExceptionUserBinding bind(@NonNull View view) {
    // Wraps an existing tree, so view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogRoomExceptionUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through the base bind using this layout id, then casts it.
    return (LayoutDialogRoomExceptionUserBinding)bind(component, view, R.layout.layout_dialog_room_exception_user);
  }
}
