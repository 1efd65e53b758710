/*
 * Exposes the icon and the five TabItemView entries of layout_widget_tab and gives static bind and
 * inflate entry points for that layout. Calls without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass this layout's resource id to
 * ViewDataBinding. The constructor stores each view once in a final field.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.tab.TabItemView;

public abstract class LayoutWidgetTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TabItemView tabItemOne;

  @NonNull
  public final TabItemView tabItemTwo;

  @NonNull
  public final TabItemView tabItemThree;

  @NonNull
  public final TabItemView tabItemFour;

  @NonNull
  public final TabItemView tabItemFive;

  /**
   * The five TabItemView parameters share a type, so their order alone decides which view becomes
   * tabItemOne through tabItemFive; swapping two still compiles.
   */
  protected LayoutWidgetTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tabIcon, TabItemView tabItemOne, TabItemView tabItemTwo, TabItemView tabItemThree,
      TabItemView tabItemFour, TabItemView tabItemFive) {
    // The base class is initialised before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIcon = tabIcon;
    this.tabItemOne = tabItemOne;
    this.tabItemTwo = tabItemTwo;
    this.tabItemThree = tabItemThree;
    this.tabItemFour = tabItemFour;
    this.tabItemFive = tabItemFive;
  }

  /**
   * Binds an existing view through the default component.
   */
  public static LayoutWidgetTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetTabBinding bind(@NonNull View view, Object component) {
    // The result is cast, which assumes the binding found for this layout id is a subclass of this
    // type.
    return (LayoutWidgetTabBinding) ViewDataBinding.bind(component, view, R.layout.layout_widget_tab);
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The explicit type argument makes inflateInternal return the binding already typed.
    return ViewDataBinding.<LayoutWidgetTabBinding>inflateInternal(inflater, R.layout.layout_widget_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWidgetTabBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent container; it reaches the overload that passes a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWidgetTabBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false leaves the view detached, so the caller must add it to a
    // container.
    return ViewDataBinding.<LayoutWidgetTabBinding>inflateInternal(inflater, R.layout.layout_widget_tab, null, false, component);
  }
}
