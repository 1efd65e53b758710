/*
 * Holds typed references to the twenty-one id-bearing views of the activity_custom_room_background
 * layout and offers static factories that inflate or attach a binding for it. The views include
 * six images, ten numbered text views, a save button, a spacer, a divider and a constraint Group.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The fields are final and set
 * only by the constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class ActivityCustomRoomBackgroundBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references.
   * Changing groupContent's visibility therefore shows or hides those views together; the Group is
   * not a container.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  /**
   * saveButton sits between textView7 and textView8 in the constructor's parameter list, so
   * callers passing views by position must keep it there.
   */
  @NonNull
  public final DrawableTextView saveButton;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final AppCompatTextView textView10;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Subclasses pass views in exactly this order. The runs of AppCompatImageView and
   * AppCompatTextView parameters are same-typed, so a swap among them compiles but binds the wrong
   * view.
   */
  protected ActivityCustomRoomBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupContent, AppCompatImageView imageView1,
      AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4,
      AppCompatImageView imageView5, AppCompatImageView imageView6, Space spacer, AppToolBar toolbar,
      AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3,
      AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6,
      AppCompatTextView textView7, DrawableTextView saveButton, AppCompatTextView textView8,
      AppCompatTextView textView9, AppCompatTextView textView10, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupContent = groupContent;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.saveButton = saveButton;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.divider = divider;
  }

  @NonNull
  public static ActivityCustomRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent and attachToRoot false, so the root comes back detached and the caller must place
    // getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_room_background,
                    null, false, component);
  }

  @NonNull
  public static ActivityCustomRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomRoomBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_room_background, root, attachToRoot, component);
  }

  public static ActivityCustomRoomBackgroundBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomRoomBackgroundBinding bind(@NonNull View view, Object component) {
    // Passes the layout id so bind can match the view to this layout, then casts the result to
    // this type.
    return (ActivityCustomRoomBackgroundBinding)bind(component, view, R.layout.activity_custom_room_background);
  }
}
