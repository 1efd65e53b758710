/*
 * Wraps the game list dialog's layout, exposing its list and a RelativeLayout with the ID
 * root_layout. The inflate overloads create the view tree and hand it to bind. bind is also the
 * entry point for a tree inflated elsewhere, and it rejects a tree missing either view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_main_game_list.
 */
public final class DialogMainGameListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView gameRecyclerView;

  /**
   * Found by a search of the root's descendants that skips the root view itself. A root that
   * carries the root_layout ID itself, with no descendant of that ID, makes bind throw.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DialogMainGameListBinding(@NonNull View rootView, @NonNull RecyclerView gameRecyclerView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.gameRecyclerView = gameRecyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no parent layout parameters
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_main_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogMainGameListBinding bind(@NonNull View rootView) {
    // The list is checked before root_layout, so a tree lacking both reports game_recycler_view.
    int id;
    id = R.id.game_recycler_view;
    RecyclerView gameRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (gameRecyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.root_layout;
    RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
    if (rootLayout == null) {
      throw missing(rootView, id);
    }
    return new DialogMainGameListBinding(rootView, gameRecyclerView, rootLayout);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
