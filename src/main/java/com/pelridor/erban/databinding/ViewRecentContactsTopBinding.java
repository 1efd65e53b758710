/*
 * Holds fourteen views of the view_recent_contacts_top layout as final fields of an abstract
 * binding. They include the banner pager, the header and unread layers, the head image and its
 * frame, the date, nickname and message texts, the unread tip, the empty-state views and two plain
 * dividers. A subclass supplies all fourteen views through the protected constructor. The bind and
 * inflate overloads without a component argument use DataBindingUtil's default component and
 * forward to the ones that take it. Those call the ViewDataBinding base with this layout's
 * resource id and cast the result.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class ViewRecentContactsTopBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final RelativeLayout rlHeaderLayer;

  @NonNull
  public final ImageView ivEmptyBg;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final RelativeLayout rlUnreadLayer;

  /**
   * Typed only as View, so callers have just View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivUnreadExplosion;

  @NonNull
  public final DropFake unreadTip;

  /**
   * Also a plain View, like topLine, so only generic View methods apply.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Fourteen views are stored in parameter order; the subclass constructor alone decides which
   * mapped view lands in each field.
   */
  protected ViewRecentContactsTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager, RelativeLayout rlHeaderLayer, ImageView ivEmptyBg,
      FrameLayout headLayout, ImageView ivHead, TextView tvEmptyHint,
      RelativeLayout rlUnreadLayer, View topLine, TextView tvDateTime, TextView tvMessage,
      TextView tvNickname, ImageView ivUnreadExplosion, DropFake unreadTip, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.rlHeaderLayer = rlHeaderLayer;
    this.ivEmptyBg = ivEmptyBg;
    this.headLayout = headLayout;
    this.ivHead = ivHead;
    this.tvEmptyHint = tvEmptyHint;
    this.rlUnreadLayer = rlUnreadLayer;
    this.topLine = topLine;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.ivUnreadExplosion = ivUnreadExplosion;
    this.unreadTip = unreadTip;
    this.viewDivider = viewDivider;
  }

  public static ViewRecentContactsTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRecentContactsTopBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only to size the top view's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecentContactsTopBinding bind(@NonNull View view, Object component) {
    // Binds a view that is already inflated; the layout id tells the base class which binding to
    // create.
    return (ViewRecentContactsTopBinding)bind(component, view, R.layout.view_recent_contacts_top);
  }

  @Deprecated
  @NonNull
  public static ViewRecentContactsTopBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewRecentContactsTopBinding)inflateInternal(inflater, R.layout.view_recent_contacts_top, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecentContactsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRecentContactsTopBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent means the tree is not attached and gets no parent layout parameters; the
    // caller adds binding.getRoot() itself.
    return (ViewRecentContactsTopBinding)inflateInternal(inflater, R.layout.view_recent_contacts_top, null, false, component);
  }
}
