/*
 * Exposes five views of the dialog_wait_up_mic_list layout as public final fields and gives static
 * factories that inflate that layout or bind a view already inflated from it. Each factory without
 * a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated overload that takes one. That overload calls ViewDataBinding.bind or inflateInternal
 * with the layout id and casts the result. DialogWaitUpMicListBindingImpl supplies the views
 * through the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class DialogWaitUpMicListBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final DrawableTextView dtvWaitUpMicState;

  @NonNull
  public final LinearLayout llWaitUpMicTitle;

  @NonNull
  public final RecyclerView rvBaseList;

  @NonNull
  public final SwipeRefreshLayout srlBaseRefresh;

  @NonNull
  public final AppCompatTextView tvWaitUpMicNum;

  /**
   * The fields are final, so each view is fixed for the life of the binding; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected DialogWaitUpMicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView dtvWaitUpMicState, LinearLayout llWaitUpMicTitle, RecyclerView rvBaseList,
      SwipeRefreshLayout srlBaseRefresh, AppCompatTextView tvWaitUpMicNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtvWaitUpMicState = dtvWaitUpMicState;
    this.llWaitUpMicTitle = llWaitUpMicTitle;
    this.rvBaseList = rvBaseList;
    this.srlBaseRefresh = srlBaseRefresh;
    this.tvWaitUpMicNum = tvWaitUpMicNum;
  }

  /**
   * The view is expected to be the root of a dialog_wait_up_mic_list layout.
   */
  public static DialogWaitUpMicListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater, root supplies layout params and, when attachToRoot is true, also
   * receives the inflated view.
   */
  @NonNull
  public static DialogWaitUpMicListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWaitUpMicListBinding bind(@NonNull View view, Object bindingComponent) {
    return (DialogWaitUpMicListBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_wait_up_mic_list);
  }

  @Deprecated
  @NonNull
  public static DialogWaitUpMicListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (DialogWaitUpMicListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_wait_up_mic_list, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is not attached anywhere.
   */
  @NonNull
  public static DialogWaitUpMicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWaitUpMicListBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return (DialogWaitUpMicListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_wait_up_mic_list, null, false, bindingComponent);
  }
}
