/*
 * Holds typed references to the commit button, the content edit field and the toolbar of the
 * activity_feedback layout, plus static factories that inflate the layout or bind a view already
 * built from it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to their deprecated twins, which hand R.layout.activity_feedback to ViewDataBinding and cast the
 * result. All three fields are final and set once in the protected constructor.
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
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView commitButton;

  @NonNull
  public final AppCompatEditText contentEdit;

  @NonNull
  public final AppToolBar toolBar;

  /**
   * _localFieldCount is forwarded to ViewDataBinding for observed-field tracking; the three views
   * must already be resolved.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView commitButton, AppCompatEditText contentEdit, AppToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = commitButton;
    this.contentEdit = contentEdit;
    this.toolBar = toolBar;
  }

  public static @NonNull ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the tree joins root; if it is false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Deprecated Object component) {
    // The cast expects the mapper to return a subclass of this type for
    // R.layout.activity_feedback.
    return (ActivityFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  public static @NonNull ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the top view's declared layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Deprecated Object component) {
    return (ActivityFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // The view must head a tree inflated from activity_feedback, since that layout id is what
    // picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view,
      @Deprecated Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
