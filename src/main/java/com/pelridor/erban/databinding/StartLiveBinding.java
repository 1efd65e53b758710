/*
 * Binds an already inflated start_live layout to its one required child, entry_view; there is no
 * inflate method, so the caller inflates or includes the layout first and passes its root to bind.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltevio.mobile.R;

/**
 * Binds start_live, the go-live entry included in the home live pager: its entry view opens the
 * live preparation.
 */
public final class StartLiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View entryView;

  private StartLiveBinding(@NonNull View rootView, @NonNull View entryView) {
    this.rootView = rootView;
    this.entryView = entryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartLiveBinding bind(@NonNull View rootView) {
    int id = R.id.entry_view;
    View entryView = ViewBindings.findChildViewById(rootView, id);
    // Without entry_view the bind fails here, naming R.id.entry_view by its full resource name.
    if (entryView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new StartLiveBinding(rootView, entryView);
  }
}
