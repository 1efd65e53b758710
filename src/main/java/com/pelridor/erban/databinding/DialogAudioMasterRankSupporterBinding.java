/*
 * Exposes four views of the dialog_audio_master_rank_supporter layout as typed fields: an image, a
 * title text, a SwipeRefreshLayout and a RecyclerView. It also offers static factories to inflate
 * or wrap that layout. All overloads end in a library call with
 * R.layout.dialog_audio_master_rank_supporter. The library returns the concrete subclass, whose
 * constructor sets these fields once.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltevio.mobile.R;

public abstract class DialogAudioMasterRankSupporterBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivLeftBack;

  /**
   * The subclass reads this list from slot 4 and the refresh container from slot 3.
   */
  @NonNull
  public final RecyclerView rvBaseList;

  @NonNull
  public final SwipeRefreshLayout srlBaseRefresh;

  @NonNull
  public final AppCompatTextView tvSupporterTitle;

  /**
   * Parameters follow alphabetical field order rather than the slot numbers, so the subclass
   * passes slots 1, 4, 3 and 2 in that order.
   */
  protected DialogAudioMasterRankSupporterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivLeftBack, RecyclerView rvBaseList,
      SwipeRefreshLayout srlBaseRefresh, AppCompatTextView tvSupporterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftBack = ivLeftBack;
    this.rvBaseList = rvBaseList;
    this.srlBaseRefresh = srlBaseRefresh;
    this.tvSupporterTitle = tvSupporterTitle;
  }

  @NonNull
  public static DialogAudioMasterRankSupporterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingUtil component, which may be null, and defers to the
    // component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAudioMasterRankSupporterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioMasterRankSupporterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The layout id is fixed, so every overload inflates the same supporter layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_master_rank_supporter, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogAudioMasterRankSupporterBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and no attach yield a detached root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_master_rank_supporter, null, false, component);
  }

  public static DialogAudioMasterRankSupporterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioMasterRankSupporterBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from the supporter layout.
    return (DialogAudioMasterRankSupporterBinding)bind(component, view, R.layout.dialog_audio_master_rank_supporter);
  }
}
