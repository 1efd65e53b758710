/*
 * Wraps a view that was inflated elsewhere and hands it back as the binding's root, without
 * looking up any child views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root layout of RootLayoutDialog's content.
 */
public final class RootLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RootLayoutDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Never inflates; the given view is stored as is.
   */
  @NonNull
  public static RootLayoutDialogBinding bind(@NonNull View rootView) {
    return new RootLayoutDialogBinding(rootView);
  }
}
