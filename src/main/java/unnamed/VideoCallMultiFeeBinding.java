/*
 * Wraps the view_video_call_multi_fee layout: an icon, a price text, a content view and a time
 * text. A caller either uses inflate, which passes the new root to bind, or calls bind on a root
 * it already has. bind resolves all four views by ID in that order and creates the binding only if
 * none is absent; getRoot returns the bound root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of view_video_call_multi_fee.
 */
public final class VideoCallMultiFeeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View contentView;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Private and reached only from bind, so all four view fields are non-null.
   */
  private VideoCallMultiFeeBinding(@NonNull View rootView, @NonNull AppCompatImageView iconView, @NonNull TextView priceText, @NonNull View contentView, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.priceText = priceText;
    this.contentView = contentView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallMultiFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallMultiFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned; it is added to parent
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_call_multi_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static VideoCallMultiFeeBinding bind(@NonNull View rootView) {
    // The ID being checked is kept in id so the failure branch reports exactly that one.
    int id;
    id = R.id.icon_view;
    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView == null) {
      throw missing(rootView, id);
    }
    id = R.id.price_text;
    TextView priceText = ViewBindings.findChildViewById(rootView, id);
    if (priceText == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_view;
    View contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView == null) {
      throw missing(rootView, id);
    }
    id = R.id.time_text;
    AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      throw missing(rootView, id);
    }
    // Reached only when all four lookups found a view.
    return new VideoCallMultiFeeBinding(rootView, iconView, priceText, contentView, timeText);
  }

  /**
   * Returns the exception for the caller to throw; the message ends in the full resource name from
   * getResourceName.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
