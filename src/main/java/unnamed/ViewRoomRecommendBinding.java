/*
 * Keeps the action view, room list, countdown text and anchor view of view_room_recommend, plus
 * its root. Both inflate overloads finish in bind, which looks the views up in a fixed order. It
 * builds the binding only when all four are found and throws on the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the views of view_room_recommend.
 */
public final class ViewRoomRecommendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View actionView;

  @NonNull
  public final RecyclerView rvRooms;

  @NonNull
  public final RTextView tvCountdown;

  @NonNull
  public final View anchorView;

  private ViewRoomRecommendBinding(@NonNull View rootView, @NonNull View actionView, @NonNull RecyclerView rvRooms, @NonNull RTextView tvCountdown, @NonNull View anchorView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.rvRooms = rvRooms;
    this.tvCountdown = tvCountdown;
    this.anchorView = anchorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. The view is added
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_room_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ViewRoomRecommendBinding bind(@NonNull View rootView) {
    // id is set before each lookup so missing names the view not found. For example, with
    // action_view and rv_rooms present but tv_countdown absent, the error names tv_countdown.
    int id;
    id = R.id.action_view;
    View actionView = ViewBindings.findChildViewById(rootView, id);
    if (actionView == null) {
      throw missing(rootView, id);
    }
    id = R.id.rv_rooms;
    RecyclerView rvRooms = ViewBindings.findChildViewById(rootView, id);
    if (rvRooms == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_countdown;
    RTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
    if (tvCountdown == null) {
      throw missing(rootView, id);
    }
    id = R.id.anchor_view;
    View anchorView = ViewBindings.findChildViewById(rootView, id);
    if (anchorView == null) {
      throw missing(rootView, id);
    }
    return new ViewRoomRecommendBinding(rootView, actionView, rvRooms, tvCountdown, anchorView);
  }

  /**
   * Returns the exception for the caller to throw; its message ends in the full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
