/*
 * Holds direct references to the 10 views of the music player widget layout, covering the playback
 * controls, cover, title, time text, divider and seek bar. The concrete subclass locates the views
 * and hands them to the protected constructor, which stores each in a public final field. The
 * static inflate and bind methods create or wrap the layout_widget_music_player_view hierarchy.
 * The overloads without a component fill in the default one from DataBindingUtil.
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

public abstract class LayoutWidgetMusicPlayerViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatImageView listImage;
    @NonNull
    public final AppCompatImageView nextImage;
    @NonNull
    public final AppCompatImageView playImage;
    @NonNull
    public final AppCompatImageView prevImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar progressBar;
    @NonNull
    public final View dividerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    public final com.qualerix.androidx.widget.DrawableTextView titleText;

  /**
   * The parameter order (six images, then title, time, divider and seek bar) differs from the
   * field order. The subclass's argument list must follow this parameter order, or same-typed
   * images would be swapped silently.
   */
  protected LayoutWidgetMusicPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatImageView closeImage, AppCompatImageView coverImage
    , AppCompatImageView listImage, AppCompatImageView nextImage
    , AppCompatImageView playImage, AppCompatImageView prevImage, com.qualerix.androidx.widget.DrawableTextView titleText
    , androidx.appcompat.widget.AppCompatTextView timeText, View dividerView, androidx.appcompat.widget.AppCompatSeekBar progressBar
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.listImage = listImage;
    this.nextImage = nextImage;
    this.playImage = playImage;
    this.prevImage = prevImage;
    this.titleText = titleText;
    this.timeText = timeText;
    this.dividerView = dividerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutWidgetMusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetMusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWidgetMusicPlayerViewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated music player layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetMusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Each inflate overload that lacks a component reaches inflateInternal through this method or
    // the one below, which differ only in root and attach handling.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_music_player_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetMusicPlayerViewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_music_player_view, null, false, component);
  }

  @Deprecated
  public static LayoutWidgetMusicPlayerViewBinding bind(@NonNull View view, Object component) {
    // The cast is needed because ViewDataBinding.bind resolves the binding by layout id and
    // returns the general type.
    return (LayoutWidgetMusicPlayerViewBinding)ViewDataBinding.bind(component, view, R.layout.layout_widget_music_player_view);
  }
}
