/*
 * Inflates the search_bar layout and looks up its four child views by ID, holding them in final
 * fields next to the root view. Both inflate methods inflate without attaching, add the root to
 * parent themselves when asked, and then hand it to bind, so every path ends in the same lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of search_bar.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView selectAllView;

  @NonNull
  public final TextView actionButton;

  private SearchBarBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull EditText etSearch,
      @NonNull TextView selectAllView, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.etSearch = etSearch;
    this.selectAllView = selectAllView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root element gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout parameters
    // while the attach is left to the next step; parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the thrown message names the view that was
    // actually missing.
    int id;
    id = R.id.refresh_layout;
    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.et_search;
    EditText etSearch = ViewBindings.findChildViewById(rootView, id);
    if (etSearch == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_select_all;
    TextView selectAllView = ViewBindings.findChildViewById(rootView, id);
    if (selectAllView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_share_action;
    TextView actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      throw missing(rootView, id);
    }
    return new SearchBarBinding(rootView, refreshLayout, etSearch, selectAllView, actionButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName gives the full name of the ID in package:type/entry form; an ID with no
    // resource name makes it throw instead.
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
