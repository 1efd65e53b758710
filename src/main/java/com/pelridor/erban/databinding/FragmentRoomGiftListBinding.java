/*
 * Declares a typed handle for a layout with a page indicator, a RecyclerView and a text view. It
 * also declares the static calls that produce the handle, either from an existing view or by
 * inflating fragment_room_gift_list. Every short overload fills in DataBindingUtil's default
 * component and defers to a longer one. The longer ones cast the library's result to this type, so
 * they only fit views of this layout.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.gift.widget.PageIndicatorView;

public abstract class FragmentRoomGiftListBinding extends ViewDataBinding {
  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyTextView;

  /**
   * Stores the three views a subclass found by id; the fields are final, so the handle keeps the
   * same views for its whole life.
   */
  protected FragmentRoomGiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageIndicatorView pageIndicatorView, RecyclerView recyclerView,
      AppCompatTextView emptyTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicatorView = pageIndicatorView;
    this.recyclerView = recyclerView;
    this.emptyTextView = emptyTextView;
  }

  public static FragmentRoomGiftListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRoomGiftListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomGiftListBinding bind(@NonNull View view,
      Object bindingComponent) {
    // The cast requires that the view was inflated from this layout.
    return (FragmentRoomGiftListBinding)bind(bindingComponent, view, R.layout.fragment_room_gift_list);
  }

  @Deprecated
  @NonNull
  public static FragmentRoomGiftListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // The inflater uses parent for layout parameters, and also adds the root to it when
    // attachToParent is true. The binding is returned in both cases.
    return (FragmentRoomGiftListBinding)inflateInternal(inflater, R.layout.fragment_room_gift_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentRoomGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomGiftListBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent the root gets no layout parameters from the inflater; the caller attaches it
    // later.
    return (FragmentRoomGiftListBinding)inflateInternal(inflater, R.layout.fragment_room_gift_list, null, false, bindingComponent);
  }
}
