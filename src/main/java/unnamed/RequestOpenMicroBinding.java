package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the open-microphone request card of the room: its root is the click target.
 */
public final class RequestOpenMicroBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RequestOpenMicroBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestOpenMicroBinding bind(@NonNull View rootView) {
    return new RequestOpenMicroBinding(rootView);
  }
}
