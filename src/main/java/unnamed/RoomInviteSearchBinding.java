/*
 * Holds the root of activity_room_invite_search with its result list, search button and search
 * field, resolved by ID so callers read fields instead of searching. inflate builds the layout and
 * passes it to bind, which checks recycler_view, search_button and search_edit in that order and
 * throws naming the first one absent. The constructor is private, so bind is the only way in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of activity_room_invite_search.
 */
public final class RoomInviteSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final AppCompatEditText searchEdit;

  private RoomInviteSearchBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView searchButton, @NonNull AppCompatEditText searchEdit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomInviteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomInviteSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs the same way whether or not the root is added
    // to parent next.
    View root = inflater.inflate(R.layout.activity_room_invite_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static RoomInviteSearchBinding bind(@NonNull View rootView) {
    // If recycler_view is missing, bind fails there and never looks up the button or the field.
    int id;
    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.search_button;
    TextView searchButton = ViewBindings.findChildViewById(rootView, id);
    if (searchButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.search_edit;
    // The view under search_edit must be an AppCompatEditText or a subclass; the assignment fails
    // with ClassCastException otherwise.
    AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
    if (searchEdit == null) {
      throw missing(rootView, id);
    }
    // Reached only after all three lookups succeed, so no field is ever null.
    return new RoomInviteSearchBinding(rootView, recyclerView, searchButton, searchEdit);
  }

  /**
   * Returned to bind, which throws it; the message ends with the missing ID's full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
