/*
 * Data binding for the layout_widget_minimize layout: it stores fourteen view references handed to
 * its constructor and offers static inflate and bind entry points. Both entry points pass
 * R.layout.layout_widget_minimize to BaseViewDataBinding: inflate builds the layout with a null
 * parent and no attach, while bind works on an existing view. Both cast the result to this
 * abstract type, so what they return must be a concrete subclass created by the base class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class WidgetMinimizeBinding extends BaseViewDataBinding {

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final DrawableTextView minimizeText;

  @NonNull
  public final FrameLayout container;

  /**
   * expandedGroup and collapsedGroup are ConstraintLayout Groups, so a visibility change on either
   * one applies to every view it references in the layout.
   */
  @NonNull
  public final Group expandedGroup;

  @NonNull
  public final Group collapsedGroup;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final SVGAImageView svgaAnimation;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  public WidgetMinimizeBinding(View _root,
      AppCompatImageView closeIcon, DrawableTextView minimizeText, FrameLayout container,
      Group expandedGroup, Group collapsedGroup, AppCompatImageView avatarImage,
      AppCompatImageView giftIcon, AppCompatImageView coinIcon, AppCompatImageView tagIcon,
      AppCompatImageView crownIcon, SVGAImageView svgaAnimation, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView countText) {
    // The 0 and null are passed to the base constructor as they are; each field below is set once
    // here and, being final, is never reassigned.
    super(_root, 0, null);
    this.closeIcon = closeIcon;
    this.minimizeText = minimizeText;
    this.container = container;
    this.expandedGroup = expandedGroup;
    this.collapsedGroup = collapsedGroup;
    this.avatarImage = avatarImage;
    this.giftIcon = giftIcon;
    this.coinIcon = coinIcon;
    this.tagIcon = tagIcon;
    this.crownIcon = crownIcon;
    this.svgaAnimation = svgaAnimation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @NonNull
  public static WidgetMinimizeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBinderUtil.mapper;
    // With a null parent and attachToRoot false, the caller must attach the returned root itself.
    return (WidgetMinimizeBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_minimize, null, false, null);
  }

  public static WidgetMinimizeBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBinderUtil.mapper;
    return (WidgetMinimizeBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_minimize);
  }
}
