/*
 * Keeps the avatar, honor area and two progress bars of view_diamond_rain_progress together with
 * the root they came from. Each inflate overload inflates the layout and then calls bind. bind
 * looks the four views up in a fixed order and only calls the private constructor once every one
 * of them is found, so a binding never holds a missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of view_diamond_rain_progress.
 */
public final class ViewDiamondRainProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final View honorArea;

  @NonNull
  public final ProgressBar progressArea;

  @NonNull
  public final ProgressBar progressBar;

  private ViewDiamondRainProgressBinding(@NonNull View rootView, @NonNull AppCompatImageView avatar, @NonNull View honorArea, @NonNull ProgressBar progressArea, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.honorArea = honorArea;
    this.progressArea = progressArea;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiamondRainProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiamondRainProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate lets the parent supply layout parameters without adding the view.
    // The view is added just below, only when attachToParent is true, and that case needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.view_diamond_rain_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ViewDiamondRainProgressBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a failure passes missing the ID that was not found. For
    // example, if avatar and honor_area are found but progress_area is absent, the error names
    // progress_area.
    int id;
    id = R.id.avatar;
    AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.honor_area;
    View honorArea = ViewBindings.findChildViewById(rootView, id);
    if (honorArea == null) {
      throw missing(rootView, id);
    }
    id = R.id.progress_area;
    ProgressBar progressArea = ViewBindings.findChildViewById(rootView, id);
    if (progressArea == null) {
      throw missing(rootView, id);
    }
    id = R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw missing(rootView, id);
    }
    return new ViewDiamondRainProgressBinding(rootView, avatar, honorArea, progressArea, progressBar);
  }

  /**
   * Returns the exception rather than throwing it, so each check reads throw missing(...). The
   * message ends in the full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
