package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds view_safe_mode_remind, the safe-mode notice of the home lists: it has no view that the
 * code looks up, only its root.
 */
public final class SafeModeRemindBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SafeModeRemindBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeModeRemindBinding bind(@NonNull View rootView) {
    return new SafeModeRemindBinding(rootView);
  }
}
