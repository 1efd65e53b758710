/*
 * Typed handle over the layout_widget_load_transition layout. It exposes sixteen views as final
 * fields set once by the protected constructor: title, loading and retry texts, three
 * ConstraintLayout Groups, three icons, a loading image, two LinearLayout containers, two labels
 * and a ViewStubProxy. The static inflate overloads build the hierarchy from the layout, and bind
 * wraps a view already inflated from it. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated forms. Those forms pass the
 * layout resource id to ViewDataBinding's helpers, which return the concrete binding for that
 * layout.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWidgetLoadTransitionBinding extends ViewDataBinding {

  @NonNull
  public final DrawableTextView titleText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final DrawableTextView retryButton;

  @NonNull
  public final TextView retryText;

  /**
   * Each Group sets the visibility of the views it references together, so one call can show or
   * hide a whole section.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  /**
   * A ViewStubProxy wraps a ViewStub whose content is inflated only on demand, so the views inside
   * it are absent until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy viewStubProxy;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  /**
   * Only subclasses call this. Every argument must already be resolved from the inflated
   * hierarchy, in the order declared here, and _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected LayoutWidgetLoadTransitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawableTextView titleText, TextView loadingText,
      DrawableTextView retryButton, TextView retryText, Group firstGroup, Group secondGroup,
      Group thirdGroup, AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon, ImageView loadingImage, LinearLayout firstContainer,
      LinearLayout secondContainer, ViewStubProxy viewStubProxy, AppCompatTextView firstLabel,
      AppCompatTextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments only; nothing here inflates the stub or changes visibility.
    this.titleText = titleText;
    this.loadingText = loadingText;
    this.retryButton = retryButton;
    this.retryText = retryText;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.loadingImage = loadingImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.viewStubProxy = viewStubProxy;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @NonNull
  public static LayoutWidgetLoadTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and root layout params from the XML are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetLoadTransitionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetLoadTransitionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // This one form handles every parent case: a null root yields a detached view whatever
    // attachToRoot says.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_load_transition, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetLoadTransitionBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_load_transition, null, false, component);
  }

  public static LayoutWidgetLoadTransitionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetLoadTransitionBinding bind(@NonNull View view,
      Object component) {
    // The cast holds because the helper resolves the binding class by this layout id.
    return (LayoutWidgetLoadTransitionBinding)bind(component, view, R.layout.layout_widget_load_transition);
  }
}
