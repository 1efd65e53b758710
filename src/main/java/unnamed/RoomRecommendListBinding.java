/*
 * Inflates or wraps the recommended-room list layout and exposes its ConstraintLayout root and its
 * RecyclerView. Both inflate overloads end in bind, which finds the RecyclerView by ID and throws
 * when it is absent, so a constructed binding always holds both views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of fragment_room_remomend_list.
 */
public final class RoomRecommendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootView_ and the public rootView are assigned the same object, so callers reach the root
   * either through the field or through getRoot.
   */
  private RoomRecommendListBinding(@NonNull ConstraintLayout rootView_, @NonNull RecyclerView recyclerView) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RoomRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent needs a non-null parent or
    // a NullPointerException follows.
    View root = inflater.inflate(R.layout.fragment_room_remomend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static RoomRecommendListBinding bind(@NonNull View rootView_) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView_, id);
    if (recyclerView == null) {
      throw missing(rootView_, id);
    }
    // The unchecked cast throws ClassCastException when the root is not a ConstraintLayout.
    return new RoomRecommendListBinding((ConstraintLayout) rootView_, recyclerView);
  }

  private static NullPointerException missing(View rootView_, int id) {
    // getResourceName turns the ID into its resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView_.getResources().getResourceName(id)));
  }
}
