/*
 * Inflates or wraps the svga_preview layout and holds its two required children, an SVGAImageView
 * and an AppCompatImageView. Both inflate overloads end in bind, and a caller that already has the
 * root view calls bind directly. bind resolves each child by ID and throws on the first absent
 * one, so a binding that gets built always has both views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of svga_preview.
 */
public final class SvgaPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final AppCompatImageView imageView;

  private SvgaPreviewBinding(@NonNull View rootView, @NonNull SVGAImageView svgaView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SvgaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvgaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when asked; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.svga_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static SvgaPreviewBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.svga_view;
    SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
    if (svgaView == null) {
      throw missing(rootView, id);
    }
    id = R.id.image_view;
    AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      throw missing(rootView, id);
    }
    return new SvgaPreviewBinding(rootView, svgaView, imageView);
  }

  /**
   * Only builds the exception; bind throws it, so the failure points at the lookup that missed.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
