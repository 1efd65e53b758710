/*
 * Gives typed access to four views of the fragment_home_room layout: a MagicIndicator, a publish
 * text view, the root LinearLayout and an RtlViewPager. Callers create the binding with the
 * inflate overloads or attach it to an existing view with bind. In both cases the ViewDataBinding
 * base class returns the concrete binding for the layout id.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentHomeRoomBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final AppCompatTextView ivPublish;

  /**
   * This is the layout root itself; the subclass passes slot 0 here.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RtlViewPager viewpager;

  protected FragmentHomeRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, AppCompatTextView ivPublish, LinearLayout rootLayout,
      RtlViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivPublish = ivPublish;
    this.rootLayout = rootLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers can avoid the deprecated overloads that
    // take a component. Those overloads do the actual inflation through inflateInternal.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_room, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned views are detached. The caller must
    // add the root, available through getRoot, to a parent.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_room, null, false, component);
  }

  public static FragmentHomeRoomBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeRoomBinding)bind(component, view, R.layout.fragment_home_room);
  }
}
