/*
 * Exposes typed references to the nine views of the activity_float_bottom_wallet layout, including
 * its root ConstraintLayout and a Guideline, and offers static entry points that inflate the
 * layout or bind an existing view of it. Every overload without a component argument forwards to
 * its deprecated twin with DataBindingUtil.getDefaultComponent(), and the twin passes
 * R.layout.activity_float_bottom_wallet to ViewDataBinding, casting the returned binding to this
 * type. Unlike the other bindings, the root is a public field here, so callers reach the top
 * container through rootLayout.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.LtRImageView;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityFloatBottomWalletBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LtRImageView imageView;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RTextView submitButton;

  /**
   * All nine views, root included, are resolved by the subclass before super runs;
   * _localFieldCount goes to ViewDataBinding for observed-field tracking.
   */
  protected ActivityFloatBottomWalletBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, FrameLayout frameContainer,
      LtRImageView imageView, LinearLayoutCompat buttonBar, RecyclerView recyclerView,
      Guideline guideline, TextView titleText, TextView subtitleText, RTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.buttonBar = buttonBar;
    this.recyclerView = recyclerView;
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
  }

  public static @NonNull ActivityFloatBottomWalletBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to work out layout
    // params for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityFloatBottomWalletBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Deprecated Object component) {
    // The cast holds only if R.layout.activity_float_bottom_wallet is mapped to a subclass of this
    // type.
    return (ActivityFloatBottomWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_float_bottom_wallet, root, attachToRoot, component);
  }

  public static @NonNull ActivityFloatBottomWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the top view's declared layout params are ignored by
    // LayoutInflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityFloatBottomWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Deprecated Object component) {
    // Inflating with null and false gives a detached tree that the caller must add to a window or
    // container.
    return (ActivityFloatBottomWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_float_bottom_wallet, null, false, component);
  }

  public static ActivityFloatBottomWalletBinding bind(@NonNull View view) {
    // The view must be the top of a tree inflated from activity_float_bottom_wallet, because the
    // layout id is what selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFloatBottomWalletBinding bind(@NonNull View view,
      @Deprecated Object component) {
    // The component is forwarded unchanged to ViewDataBinding.bind along with the layout id.
    return (ActivityFloatBottomWalletBinding)bind(component, view, R.layout.activity_float_bottom_wallet);
  }
}
