/*
 * Binds the fragment_singer_member layout to typed fields for its five required child views plus
 * the ConstraintLayout root. inflate builds the layout with no parent and then calls bind, which
 * looks each view up by id in a fixed order. The first id that is missing stops the search, and
 * its resource name goes into an error passed to SdkToggleTask.throwNullPointerMessage.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public final class FragmentSingerMemberBinding implements ViewBinding {
    private final ConstraintLayout root_;
  @NonNull
  public final LinearLayout lineNo;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  // The root view is accepted but not kept.
  public FragmentSingerMemberBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout lineNo,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvMember,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon) {
        // The root is stored here and handed back by getRoot.
        this.root_ = rootView;
    this.lineNo = lineNo;
    this.rlSearch = rlSearch;
    this.rvMember = rvMember;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
  }

  @NonNull
  public static FragmentSingerMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root,
    // unattached to any view.
    return bind(inflater.inflate(R.layout.fragment_singer_member, null, false));
  }

  @NonNull
  public static FragmentSingerMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id naming the
    // view that was not found; for example, a missing rl_search makes the message name
    // R.id.rl_search.
    missingId: {
      id = R.id.line_no;
      // The lookup goes through descendants only, so a required view cannot be the root itself.
      LinearLayout lineNo = (LinearLayout) CollectionUtils.findChildViewById(R.id.line_no, rootView);
      if (lineNo == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) CollectionUtils.findChildViewById(R.id.rl_search, rootView);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = (RecyclerView) CollectionUtils.findChildViewById(R.id.rv_member, rootView);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = (EditText) CollectionUtils.findChildViewById(R.id.search_edit, rootView);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = (ImageView) CollectionUtils.findChildViewById(R.id.search_icon, rootView);
      if (searchIcon == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is another type.
      return new FragmentSingerMemberBinding((ConstraintLayout) rootView, lineNo, rlSearch, rvMember,
          searchEdit, searchIcon);
    }
    // getResourceName gives the full "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    SdkToggleTask.throwNullPointerMessage("Missing required view with ID: ".concat(missingId));
    // This line is reached only if throwNullPointerMessage returns without throwing.
    return null;
  }

    @Override
    public View getRoot() {
        return root_;
    }
}
