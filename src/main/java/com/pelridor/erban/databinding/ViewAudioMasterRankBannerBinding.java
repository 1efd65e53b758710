/*
 * Exposes four views of the view_audio_master_rank_banner layout as final fields of an abstract
 * binding: three rank images and one value text. A concrete subclass fills these fields through
 * the protected constructor. Callers get an instance either by binding a view that already exists
 * or by inflating the layout. Each public entry point without a component argument fetches
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * calls the ViewDataBinding base with this layout's resource id and casts the result to this type.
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

import com.caltevio.mobile.R;

public abstract class ViewAudioMasterRankBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFirstRank;

  @NonNull
  public final AppCompatImageView ivSecondRank;

  @NonNull
  public final AppCompatImageView ivThirdRank;

  @NonNull
  public final AppCompatTextView tvRankValue;

  /**
   * _localFieldCount goes straight to the base class, and the views are stored as given, so a
   * subclass must pass them in exactly this positional order.
   */
  protected ViewAudioMasterRankBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFirstRank, AppCompatImageView ivSecondRank,
      AppCompatImageView ivThirdRank, AppCompatTextView tvRankValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirstRank = ivFirstRank;
    this.ivSecondRank = ivSecondRank;
    this.ivThirdRank = ivThirdRank;
    this.tvRankValue = tvRankValue;
  }

  public static ViewAudioMasterRankBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAudioMasterRankBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAudioMasterRankBannerBinding bind(@NonNull View view, Object component) {
    // Resolves the binding for a view that is already inflated, using this layout's id. The cast
    // is to this abstract type, so the caller receives whatever subclass the base lookup creates
    // for that id.
    return (ViewAudioMasterRankBannerBinding)bind(component, view, R.layout.view_audio_master_rank_banner);
  }

  @Deprecated
  @NonNull
  public static ViewAudioMasterRankBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Here root and attachToRoot have their usual LayoutInflater meaning: true adds the new tree
    // to root, while false only uses root to build the top view's layout parameters.
    return (ViewAudioMasterRankBannerBinding)inflateInternal(inflater, R.layout.view_audio_master_rank_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAudioMasterRankBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAudioMasterRankBannerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated tree is attached to nothing and gets no
    // parent layout parameters; the caller must add binding.getRoot() to a container itself.
    return (ViewAudioMasterRankBannerBinding)inflateInternal(inflater, R.layout.view_audio_master_rank_banner, null, false, component);
  }
}
