/*
 * Inflates view_return_previous_room and holds its avatar image, progress bar and title text. Both
 * inflate overloads end in bind, which looks up each child by ID and fails if any is absent, so a
 * built binding has all three views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of view_return_previous_room.
 */
public final class ReturnPreviousRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  private ReturnPreviousRoomBinding(@NonNull View rootView, @NonNull AppCompatImageView avatarView, @NonNull ProgressBar progressBar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnPreviousRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnPreviousRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent still supplies layout params. It is added by hand
    // only when asked, and a null parent with attachToParent true throws here.
    View root = inflater.inflate(R.layout.view_return_previous_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ReturnPreviousRoomBinding bind(@NonNull View rootView) {
    int id;
    // One id variable is reused for each lookup, in the order avatar, progress bar, title, so a
    // failure names the view whose lookup just failed.
    id = R.id.avatar_view;
    AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
    if (avatarView == null) {
      throw missing(rootView, id);
    }
    id = R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.title_view;
    TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView == null) {
      throw missing(rootView, id);
    }
    return new ReturnPreviousRoomBinding(rootView, avatarView, progressBar, titleView);
  }

  private static NullPointerException missing(View rootView, int id) {
    // The message carries the resource name from getResourceName rather than the bare number,
    // which makes the missing view easy to find in the layout.
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
