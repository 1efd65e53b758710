/*
 * Holds the root of room_frame with its main RelativeLayout and bottom FrameLayout, so callers
 * read fields instead of searching the tree. inflate builds the layout and passes it to bind,
 * which looks up rl_main_content then fl_bottom_fragment and throws naming the first one absent.
 * Only bind calls the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of room_frame.
 */
public final class RoomFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout rlMainContent;

  @NonNull
  public final FrameLayout flBottomFragment;

  private RoomFrameBinding(@NonNull View rootView, @NonNull RelativeLayout rlMainContent, @NonNull FrameLayout flBottomFragment) {
    this.rootView = rootView;
    this.rlMainContent = rlMainContent;
    this.flBottomFragment = flBottomFragment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.room_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static RoomFrameBinding bind(@NonNull View rootView) {
    // The ID of the current lookup is kept in one variable, so a failure reports exactly the view
    // that was not found.
    int id;
    id = R.id.rl_main_content;
    RelativeLayout rlMainContent = ViewBindings.findChildViewById(rootView, id);
    if (rlMainContent == null) {
      throw missing(rootView, id);
    }
    id = R.id.fl_bottom_fragment;
    FrameLayout flBottomFragment = ViewBindings.findChildViewById(rootView, id);
    if (flBottomFragment == null) {
      throw missing(rootView, id);
    }
    // Reached only when both lookups returned a view.
    return new RoomFrameBinding(rootView, rlMainContent, flBottomFragment);
  }

  /**
   * Built here and thrown by bind; the message ends with the resource name of the missing ID in
   * package:id/entry form.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
