/*
 * Binds fragment_me_tab's views: bind takes the inflated root, finds its recycler_view child and
 * wraps the two, and getRoot hands the root back.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

/**
 * Binds the views of fragment_me_tab: the list of the me tab's rows.
 */
public final class FragmentMeTabBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  public FragmentMeTabBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeTabBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    // The lookup searches only below rootView, so a root without that child yields null here.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      // The root is cast to FrameLayout, so a root of another type fails here with a
      // ClassCastException.
      return new FragmentMeTabBinding((FrameLayout) rootView, recyclerView);
    }
    // The message names the missing view by its resource name.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
