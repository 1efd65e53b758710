/*
 * Gives typed access to the two child views of the micro_header layout, the hour rank view and the
 * official activity view, along with its root. Both inflate overloads inflate the layout
 * unattached and pass the root to bind, which looks up each child by ID. A binding is returned
 * only when both children are found; otherwise a NullPointerException is thrown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView;

/**
 * Binds the views of micro_header.
 */
public final class MicroHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HourRankView hourRankView;

  @NonNull
  public final View officialActivityView;

  private MicroHeaderBinding(@NonNull View rootView, @NonNull HourRankView hourRankView, @NonNull View officialActivityView) {
    this.rootView = rootView;
    this.hourRankView = hourRankView;
    this.officialActivityView = officialActivityView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MicroHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicroHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated without attaching and is added to parent afterwards, so it is
    // attached at most once; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.micro_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static MicroHeaderBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.hour_rank_view;
    HourRankView hourRankView = ViewBindings.findChildViewById(rootView, id);
    if (hourRankView == null) {
      throw missing(rootView, id);
    }
    id = R.id.official_activity_view;
    View officialActivityView = ViewBindings.findChildViewById(rootView, id);
    if (officialActivityView == null) {
      throw missing(rootView, id);
    }
    return new MicroHeaderBinding(rootView, hourRankView, officialActivityView);
  }

  /**
   * The exception is returned rather than thrown, so each check in bind can throw it;
   * getResourceName turns the int ID into its full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
