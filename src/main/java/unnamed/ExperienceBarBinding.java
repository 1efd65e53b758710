package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of experience_bar.
 */
public final class ExperienceBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View fill;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final View retryView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View contentView;

  @NonNull
  public final SVGAImageView svgaView;

  private ExperienceBarBinding(@NonNull View rootView, @NonNull FrameLayout container, @NonNull View fill, @NonNull AppCompatImageView closeButton, @NonNull RecyclerView gameList, @NonNull View retryView, @NonNull View loadingView, @NonNull TextView emptyText, @NonNull View contentView, @NonNull SVGAImageView svgaView) {
    this.rootView = rootView;
    this.container = container;
    this.fill = fill;
    this.closeButton = closeButton;
    this.gameList = gameList;
    this.retryView = retryView;
    this.loadingView = loadingView;
    this.emptyText = emptyText;
    this.contentView = contentView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.experience_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ExperienceBarBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw missing(rootView, id);
    }
    id = R.id.fill;
    View fill = ViewBindings.findChildViewById(rootView, id);
    if (fill == null) {
      throw missing(rootView, id);
    }
    id = R.id.close_button;
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.game_list;
    RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
    if (gameList == null) {
      throw missing(rootView, id);
    }
    id = R.id.retry_view;
    View retryView = ViewBindings.findChildViewById(rootView, id);
    if (retryView == null) {
      throw missing(rootView, id);
    }
    id = R.id.loading_view;
    View loadingView = ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      throw missing(rootView, id);
    }
    id = R.id.empty_text;
    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
    if (emptyText == null) {
      throw missing(rootView, id);
    }
    id = R.id.content_view;
    View contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView == null) {
      throw missing(rootView, id);
    }
    id = R.id.svga_view;
    SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
    if (svgaView == null) {
      throw missing(rootView, id);
    }
    return new ExperienceBarBinding(rootView, container, fill, closeButton, gameList, retryView, loadingView, emptyText, contentView, svgaView);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
