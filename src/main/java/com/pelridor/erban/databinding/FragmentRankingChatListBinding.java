/*
 * Declares a typed handle for a layout with an indicator view and a view pager, plus the static
 * ways to get one. The bind overloads wrap a view already inflated from
 * fragment_ranking_chat_list, and the inflate overloads create the views from that layout. Shorter
 * overloads pass DataBindingUtil's default component to the longer ones. The longer ones cast what
 * the library returns to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentRankingChatListBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Only a subclass calls this, handing in the views it found by id; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentRankingChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public static FragmentRankingChatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankingChatListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankingChatListBinding bind(@NonNull View view,
      Object bindingComponent) {
    // The result is cast to this type, so the view must come from this layout.
    return (FragmentRankingChatListBinding)bind(bindingComponent, view, R.layout.fragment_ranking_chat_list);
  }

  @Deprecated
  @NonNull
  public static FragmentRankingChatListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // parent is used by the inflater for layout parameters, and attachToParent true also adds the
    // new root to it.
    return (FragmentRankingChatListBinding)inflateInternal(inflater, R.layout.fragment_ranking_chat_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentRankingChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankingChatListBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent the inflater makes no layout parameters for the root, and the caller must
    // add the returned root to a parent itself.
    return (FragmentRankingChatListBinding)inflateInternal(inflater, R.layout.fragment_ranking_chat_list, null, false, bindingComponent);
  }
}
