/*
 * Wraps an inflated activity_paid_msg_history layout: a RecyclerView, a toolbar and delete and
 * select-all text buttons. Several of its IDs are the same as those in the auto-reply binding, but
 * bind searches only the root it is given, so the two layouts never resolve each other's views.
 * inflate feeds bind, and bind feeds the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

/**
 * Binds the views of activity_paid_msg_history.
 */
public final class ActivityPaidMsgHistoryBinding implements ViewBinding {
  /**
   * Held as a plain View, so getRoot gives callers no layout-specific type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView selectAllButton;

  private ActivityPaidMsgHistoryBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull AppToolBar toolbar, @NonNull TextView deleteButton, @NonNull TextView selectAllButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.deleteButton = deleteButton;
    this.selectAllButton = selectAllButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidMsgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the parent size the root from its XML attributes
   * while leaving the add to the attachToParent flag. When the flag is true, parent must not be
   * null.
   */
  @NonNull
  public static ActivityPaidMsgHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paid_msg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivityPaidMsgHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The search covers rootView's children and their subtrees. An ID that is set only on the root
    // itself is not found here.
    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.toolbar;
    AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw missing(rootView, id);
    }
    id = R.id.delete_button;
    TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
    if (deleteButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.select_all_button;
    TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
    if (selectAllButton == null) {
      throw missing(rootView, id);
    }
    // Arguments must follow the constructor's parameter order. deleteButton and selectAllButton
    // are both TextView, so swapping them would still compile and silently bind the wrong buttons.
    return new ActivityPaidMsgHistoryBinding(rootView, recyclerView, toolbar, deleteButton, selectAllButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
