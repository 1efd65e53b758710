/*
 * Data binding for the layout_widget_video_bottom layout, holding eleven view references: two SVGA
 * animation views, six image views, a RelativeLayout row, a FrameLayout container and a text view.
 * The constructor stores each reference once. inflate and bind pass
 * R.layout.layout_widget_video_bottom to BaseViewDataBinding and cast what comes back to this
 * abstract type, so the object returned must be a concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class WidgetVideoBottomBinding extends BaseViewDataBinding {

  @NonNull
  public final SVGAImageView svgaBackground;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final AppCompatImageView frameIcon;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView ribbonIcon;

  @NonNull
  public final AppCompatImageView decorIcon;

  @NonNull
  public final RelativeLayout controlRow;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final SVGAImageView svgaEffect;

  @NonNull
  public final DrawableTextView labelText;

  public WidgetVideoBottomBinding(View _root,
      SVGAImageView svgaBackground, AppCompatImageView avatarIcon,
      AppCompatImageView frameIcon, AppCompatImageView levelIcon,
      AppCompatImageView badgeIcon, AppCompatImageView ribbonIcon,
      AppCompatImageView decorIcon, RelativeLayout controlRow,
      FrameLayout iconContainer, SVGAImageView svgaEffect, DrawableTextView labelText) {
    // The base constructor receives the root together with 0 and null as given, and the final
    // fields below are fixed from this point on.
    super(_root, 0, null);
    this.svgaBackground = svgaBackground;
    this.avatarIcon = avatarIcon;
    this.frameIcon = frameIcon;
    this.levelIcon = levelIcon;
    this.badgeIcon = badgeIcon;
    this.ribbonIcon = ribbonIcon;
    this.decorIcon = decorIcon;
    this.controlRow = controlRow;
    this.iconContainer = iconContainer;
    this.svgaEffect = svgaEffect;
    this.labelText = labelText;
  }

  @NonNull
  public static WidgetVideoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBinderUtil.mapper;
    // The layout is inflated without a parent and is not attached, so the caller has to add the
    // root to a container.
    return (WidgetVideoBottomBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_video_bottom, null, false, null);
  }

  public static WidgetVideoBottomBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBinderUtil.mapper;
    // Binds a view that is already inflated; the cast throws ClassCastException if the base class
    // returns a binding of another type.
    return (WidgetVideoBottomBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_video_bottom);
  }
}
