/*
 * Gives typed access to the single RecyclerView of the dialog_diamond_contrib_rank layout. inflate
 * builds the layout and calls bind. bind finds rv_list under the root and throws
 * NullPointerException naming the ID if it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_diamond_contrib_rank.
 */
public final class DiamondRankDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The binding only exposes the list. Setting an adapter and a layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvList;

  private DiamondRankDialogBinding(@NonNull View rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondRankDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching, if asked, is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_diamond_contrib_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DiamondRankDialogBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.rv_list;
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      throw missing(rootView, id);
    }
    return new DiamondRankDialogBinding(rootView, rvList);
  }

  private static NullPointerException missing(View rootView, int id) {
    // The message names the ID, so a layout edit that drops or renames rv_list shows up at bind
    // time.
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
