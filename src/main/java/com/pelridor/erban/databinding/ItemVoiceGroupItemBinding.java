/*
 * Gives typed, final references to the eighteen views of the voice-group item layout, so callers
 * can reach them without looking each one up. An instance comes from one of the static inflate
 * overloads, which build the tree from R.layout.item_voice_group_item, or from bind, which wraps a
 * tree that already exists. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and hands off to a deprecated overload that does the work.
 * A concrete subclass finds the views and passes them to the protected constructor, which only
 * stores them.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicLiveView;
import com.caltevio.mobile.ui.widget.nine.NineGridView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemVoiceGroupItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is non-null by contract. The fields
   * are declared in the same order as the constructor parameters.
   */
  @NonNull
  public final DynamicLiveView dlvOnline;

  @NonNull
  public final DrawableTextView dtTopic;

  @NonNull
  public final AppCompatImageView headWearImage;

  @NonNull
  public final ImageView countryImage;

  /**
   * giftText is typed as AppCompatTextView, so it takes text and compound drawables, not an image
   * source.
   */
  @NonNull
  public final AppCompatTextView giftText;

  @NonNull
  public final ImageView userHeadImage;

  @NonNull
  public final BLLinearLayout countryLayout;

  @NonNull
  public final AppCompatTextView nickNameText;

  @NonNull
  public final NineGridView nineGridView;

  /**
   * commentRadio and likeRadio are RadioButtons, so each carries a checked state that callers can
   * read or set.
   */
  @NonNull
  public final RadioButton commentRadio;

  @NonNull
  public final RadioButton likeRadio;

  @NonNull
  public final SVGAImageView wearSvga;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final BLTextView genderText;

  @NonNull
  public final AppCompatImageView levelPicImage;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final ImageView moreImage;

  protected ItemVoiceGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicLiveView dlvOnline, DrawableTextView dtTopic, AppCompatImageView headWearImage,
      ImageView countryImage, AppCompatTextView giftText, ImageView userHeadImage,
      BLLinearLayout countryLayout, AppCompatTextView nickNameText, NineGridView nineGridView,
      RadioButton commentRadio, RadioButton likeRadio, SVGAImageView wearSvga,
      AppCompatTextView contentText, AppCompatTextView countryText, BLTextView genderText,
      AppCompatImageView levelPicImage, AppCompatTextView timeText, ImageView moreImage) {
    // The base class records the binding component, the root view and the local field count.
    // ItemVoiceGroupItemBindingImpl passes zero here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.dlvOnline = dlvOnline;
    this.dtTopic = dtTopic;
    this.headWearImage = headWearImage;
    this.countryImage = countryImage;
    this.giftText = giftText;
    this.userHeadImage = userHeadImage;
    this.countryLayout = countryLayout;
    this.nickNameText = nickNameText;
    this.nineGridView = nineGridView;
    this.commentRadio = commentRadio;
    this.likeRadio = likeRadio;
    this.wearSvga = wearSvga;
    this.contentText = contentText;
    this.countryText = countryText;
    this.genderText = genderText;
    this.levelPicImage = levelPicImage;
    this.timeText = timeText;
    this.moreImage = moreImage;
  }

  @NonNull
  public static ItemVoiceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters for the new root view. When attachToRoot
    // is also true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVoiceGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned tree is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoiceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below. inflateInternal inflates this layout
    // id, and the cast relies on that layout resolving to this binding type.
    return (ItemVoiceGroupItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_voice_group_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVoiceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVoiceGroupItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_voice_group_item, null, false, component);
  }

  public static ItemVoiceGroupItemBinding bind(@NonNull View view) {
    // Wraps an already inflated tree, so view should be the root of an item_voice_group_item
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoiceGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the base bind using this layout id, then casts it.
    return (ItemVoiceGroupItemBinding)bind(component, view, R.layout.item_voice_group_item);
  }
}
