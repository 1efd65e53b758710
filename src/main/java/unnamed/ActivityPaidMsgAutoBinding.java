/*
 * Wraps an inflated activity_paid_msg_auto layout: a toolbar, a remaining-time text, add,
 * select-all and delete text buttons, a RecyclerView and two plain views. inflate creates the tree
 * and optionally adds it to a parent, then hands it to bind. bind resolves all eight children in
 * field order and builds the binding only when every one was found, so each public field can be
 * used without a null check.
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
 * Binds the views of activity_paid_msg_auto.
 */
public final class ActivityPaidMsgAutoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView remainTimeText;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView selectAllButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, like selectAll below, so only View methods are available on it without a
   * cast, and the layout may use any widget for this ID.
   */
  @NonNull
  public final View deleteAction;

  @NonNull
  public final View selectAll;

  /**
   * Private, so instances come only from bind after every view was found. The fields are final and
   * set once here.
   */
  private ActivityPaidMsgAutoBinding(@NonNull View rootView, @NonNull AppToolBar toolbar, @NonNull TextView remainTimeText, @NonNull TextView addButton, @NonNull TextView selectAllButton, @NonNull TextView deleteButton, @NonNull RecyclerView recyclerView, @NonNull View deleteAction, @NonNull View selectAll) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.remainTimeText = remainTimeText;
    this.addButton = addButton;
    this.selectAllButton = selectAllButton;
    this.deleteButton = deleteButton;
    this.recyclerView = recyclerView;
    this.deleteAction = deleteAction;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidMsgAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidMsgAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paid_msg_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivityPaidMsgAutoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, so when several views are absent the exception names
    // the first of them, here toolbar before the rest.
    id = R.id.toolbar;
    AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw missing(rootView, id);
    }
    id = R.id.remain_time_text;
    TextView remainTimeText = ViewBindings.findChildViewById(rootView, id);
    if (remainTimeText == null) {
      throw missing(rootView, id);
    }
    id = R.id.add_button;
    TextView addButton = ViewBindings.findChildViewById(rootView, id);
    if (addButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.select_all_button;
    TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
    if (selectAllButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.delete_button;
    TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
    if (deleteButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.recycler_view;
    // findChildViewById casts its result to the target type unchecked. If the widget under
    // recycler_view is not a RecyclerView, this assignment throws ClassCastException instead of
    // getting null.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.delete_action;
    View deleteAction = ViewBindings.findChildViewById(rootView, id);
    if (deleteAction == null) {
      throw missing(rootView, id);
    }
    id = R.id.select_all;
    View selectAll = ViewBindings.findChildViewById(rootView, id);
    if (selectAll == null) {
      throw missing(rootView, id);
    }
    // Reached only when all eight lookups succeeded, so every field is non-null, matching its
    // @NonNull mark.
    return new ActivityPaidMsgAutoBinding(rootView, toolbar, remainTimeText, addButton, selectAllButton, deleteButton, recyclerView, deleteAction, selectAll);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
