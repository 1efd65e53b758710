/*
 * Exposes the four text views of layout_give_up_row_micro as public final fields and offers static
 * factories that either inflate that layout or bind a view that is already inflated. Each
 * convenience overload fills in the default binding component and forwards to one of two
 * deprecated overloads. All inflation therefore ends in inflateInternal, and all binding ends in
 * ViewDataBinding.bind, with the same layout id.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutGiveUpRowMicroBinding extends ViewDataBinding {

  @NonNull
  public final DrawableTextView cancelButton;

  @NonNull
  public final DrawableTextView confirmButton;

  @NonNull
  public final TextView title;
  @NonNull
  public final TextView content;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0.
   */
  protected LayoutGiveUpRowMicroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView cancelButton,
      DrawableTextView confirmButton,
      TextView title,
      TextView content
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.title = title;
    this.content = content;
  }

  @NonNull
  public static LayoutGiveUpRowMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGiveUpRowMicroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGiveUpRowMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached view tree whose root layout
    // params are not resolved against any parent.
    return inflate(inflater, (android.view.ViewGroup) null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutGiveUpRowMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding
        .inflateInternal(inflater, R.layout.layout_give_up_row_micro, root, attachToRoot,
            component);
  }

  public static LayoutGiveUpRowMicroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGiveUpRowMicroBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which implementation class to build for this view; the
    // cast then narrows the result to this type.
    return (LayoutGiveUpRowMicroBinding) bind(component, view, R.layout.layout_give_up_row_micro);
  }
}
