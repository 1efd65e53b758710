package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds view_room_match_switch, the room's match switch: no view of it is looked up.
 */
public final class ViewRoomMatchSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewRoomMatchSwitchBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomMatchSwitchBinding bind(@NonNull View rootView) {
    return new ViewRoomMatchSwitchBinding(rootView);
  }
}
