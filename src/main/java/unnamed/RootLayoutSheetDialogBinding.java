/*
 * Holds a given root view for the sheet dialog's content and exposes it through getRoot, with no
 * child lookups.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root layout of RootLayoutSheetDialog's content.
 */
public final class RootLayoutSheetDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RootLayoutSheetDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLayoutSheetDialogBinding bind(@NonNull View rootView) {
    // Makes a new binding on every call; no binding is cached or reused.
    return new RootLayoutSheetDialogBinding(rootView);
  }
}
