/*
 * Inflates the send_paid_message layout and finds its five child views by ID, keeping them in
 * final fields next to the root view. Both inflate methods inflate without attaching, add the root
 * to parent when asked, then pass it to bind, which performs every lookup and fails on the first
 * view it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of send_paid_message.
 */
public final class SendPaidMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final EditText etSearch;

  private SendPaidMessageBinding(@NonNull View rootView, @NonNull ImageView ivRefresh, @NonNull ImageView ivBack, @NonNull RecyclerView rv, @NonNull TextView txtNext, @NonNull EditText etSearch) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivBack = ivBack;
    this.rv = rv;
    this.txtNext = txtNext;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SendPaidMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root element gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendPaidMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply layout parameters;
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.send_paid_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static SendPaidMessageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the thrown message names the view that was
    // missing.
    int id;
    id = R.id.iv_refresh;
    ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
    if (ivRefresh == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_back;
    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      throw missing(rootView, id);
    }
    id = R.id.rv;
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      throw missing(rootView, id);
    }
    id = R.id.txt_next;
    TextView txtNext = ViewBindings.findChildViewById(rootView, id);
    if (txtNext == null) {
      throw missing(rootView, id);
    }
    id = R.id.et_search;
    EditText etSearch = ViewBindings.findChildViewById(rootView, id);
    if (etSearch == null) {
      throw missing(rootView, id);
    }
    // Reached only when all five lookups found a view, so every field is non-null.
    return new SendPaidMessageBinding(rootView, ivRefresh, ivBack, rv, txtNext, etSearch);
  }

  private static NullPointerException missing(View rootView, int id) {
    // getResourceName gives the full name of the ID in package:type/entry form; an ID with no
    // resource name makes it throw instead.
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
