/*
 * Holds the single image view exposed by the dialog_audio_master_rank_rule layout and offers
 * static factories that inflate or wrap that layout. Every overload passes
 * R.layout.dialog_audio_master_rank_rule to the library. The library builds the concrete subclass,
 * which calls the protected constructor once to set the field.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class DialogAudioMasterRankRuleBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivLeftBack;

  /**
   * Stores the one image view; the binding component and the field count are handed to the library
   * unchanged.
   */
  protected DialogAudioMasterRankRuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivLeftBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftBack = ivLeftBack;
  }

  @NonNull
  public static DialogAudioMasterRankRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default DataBindingUtil component, which may be null, and defers to the
    // component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAudioMasterRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAudioMasterRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Adds the root to parent only when attachToParent is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_master_rank_rule, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogAudioMasterRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent and a false attach flag return a detached root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_master_rank_rule, null, false, component);
  }

  public static DialogAudioMasterRankRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioMasterRankRuleBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from the rule layout.
    return (DialogAudioMasterRankRuleBinding)bind(component, view, R.layout.dialog_audio_master_rank_rule);
  }
}
