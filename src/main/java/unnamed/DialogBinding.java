package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root layout of the room hour-rank dialogs (list and rule): no view of it is looked up.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    return new DialogBinding(rootView);
  }
}
