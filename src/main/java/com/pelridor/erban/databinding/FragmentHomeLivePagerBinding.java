/*
 * Gives typed access to ten views of the fragment_home_live_pager layout. These include four image
 * views, a MagicIndicator, an RtlViewPager for the page content, a SafeModeRemindView and the
 * nested binding of an included start_live layout. Field names differ from the constructor's
 * parameter names, so the constructor shows which view lands in which field. As in the other
 * bindings, the static inflate and bind methods get the concrete subclass through ViewDataBinding
 * by layout id.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.view.SafeModeRemindView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentHomeLivePagerBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final Space space;

  /**
   * Holds a nested binding for the included layout rather than a plain view, so that binding's own
   * fields reach the views inside it.
   */
  @NonNull
  public final StartLiveBinding pageContainer;

  @NonNull
  public final SafeModeRemindView safeModeReminder;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Parameters map onto fields as follows: frameLayout to rootLayout, ivCountry to iconOne, ivRank
   * to iconTwo, ivSearch to iconThree, ivTopTabBg to iconFour, miHomeIndicator to indicator,
   * startLive to pageContainer, vSafeModeRemind to safeModeReminder, and vpHomeContent to
   * viewPager.
   */
  protected FragmentHomeLivePagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, AppCompatImageView ivCountry,
      AppCompatImageView ivRank, AppCompatImageView ivSearch, AppCompatImageView ivTopTabBg,
      MagicIndicator miHomeIndicator, Space space, StartLiveBinding startLive,
      SafeModeRemindView vSafeModeRemind, RtlViewPager vpHomeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = frameLayout;
    this.iconOne = ivCountry;
    this.iconTwo = ivRank;
    this.iconThree = ivSearch;
    this.iconFour = ivTopTabBg;
    this.indicator = miHomeIndicator;
    this.space = space;
    this.pageContainer = startLive;
    this.safeModeReminder = vSafeModeRemind;
    this.viewPager = vpHomeContent;
  }

  @NonNull
  public static FragmentHomeLivePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeLivePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeLivePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_live_pager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeLivePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_live_pager, null, false, component);
  }

  public static FragmentHomeLivePagerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeLivePagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeLivePagerBinding)bind(component, view, R.layout.fragment_home_live_pager);
  }
}
