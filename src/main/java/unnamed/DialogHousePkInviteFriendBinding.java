/*
 * Gives typed access to a dialog with a pull-to-refresh container, a list, a title and a close
 * icon. Inflation runs through inflate into bind, which finds the four views below the root in a
 * fixed order. Any absent view aborts with a NullPointerException, so a built instance never holds
 * a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_house_pk_invite_friend.
 */
public final class DialogHousePkInviteFriendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind finds this container and recycler_view in separate lookups, so neither lookup depends on
   * how the two are nested in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView closeButton;

  private DialogHousePkInviteFriendBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHousePkInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHousePkInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets parent's layout parameters. With
    // attachToParent true it is then added as the parent's last child.
    View root = inflater.inflate(R.layout.dialog_house_pk_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogHousePkInviteFriendBinding bind(@NonNull View rootView) {
    // Checks run refresh_layout, recycler_view, title_text, close_button. If both title_text and
    // close_button were absent, the exception names only title_text, because the first throw ends
    // the method.
    int id;
    id = R.id.refresh_layout;
    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.title_text;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw missing(rootView, id);
    }
    id = R.id.close_button;
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw missing(rootView, id);
    }
    return new DialogHousePkInviteFriendBinding(rootView, refreshLayout, recyclerView, titleText, closeButton);
  }

  /**
   * Builds the exception rather than throwing it, so bind writes throw itself and each failed
   * branch visibly ends there. The message gets the resource name from the root's own resources.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
