/*
 * Declares a typed handle for a list row layout with a rounded image, two image views and three
 * text views. It also declares the static calls that bind an existing view or inflate
 * interactive_list_item. Short overloads add DataBindingUtil's default component and call the
 * longer forms. The longer forms cast the library's binding to this type. The subclass supplies
 * the six views through the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public abstract class InteractiveListItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView dynamicPicImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView playContentText;

  @NonNull
  public final TextView timeText;

  /**
   * Takes the six views in a fixed order and keeps them in final fields, so the handle keeps the
   * same views for its whole life.
   */
  protected InteractiveListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView dynamicPicImage, ImageView avatarImage, ImageView genderImage,
      TextView nicknameText, TextView playContentText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicPicImage = dynamicPicImage;
    this.avatarImage = avatarImage;
    this.genderImage = genderImage;
    this.nicknameText = nicknameText;
    this.playContentText = playContentText;
    this.timeText = timeText;
  }

  /**
   * Uses the default component; same as the two-argument bind.
   */
  public static InteractiveListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InteractiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; parent and attachToParent go straight to the inflater.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InteractiveListItemBinding bind(@NonNull View view,
      Object bindingComponent) {
    // The cast requires that the view came from this layout.
    return (InteractiveListItemBinding)bind(bindingComponent, view, R.layout.interactive_list_item);
  }

  @Deprecated
  @NonNull
  public static InteractiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // The inflater uses parent for layout parameters, and also adds the new row to it when
    // attachToParent is true.
    return (InteractiveListItemBinding)inflateInternal(inflater, R.layout.interactive_list_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static InteractiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InteractiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent the row gets no layout parameters from the inflater, and the caller must
    // add it to a list or parent itself.
    return (InteractiveListItemBinding)inflateInternal(inflater, R.layout.interactive_list_item, null, false, bindingComponent);
  }
}
