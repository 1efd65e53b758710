/*
 * Wraps an inflated home_start_match_layout tree and exposes its root and six views as final
 * fields. inflate builds the tree and passes it to bind, which finds each view by ID beneath the
 * root and calls the private constructor only once all six exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of home_start_match_layout.
 */
public final class HomeStartMatchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind searches only beneath it, so it is never one of the six fields.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView startButton;

  /**
   * The only FrameLayout; the other five are TextViews, so swapping two of those in the
   * constructor call still compiles.
   */
  @NonNull
  public final FrameLayout advLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView freeCountView;

  @NonNull
  public final TextView diamondView;

  @NonNull
  public final TextView randomMatchView;

  private HomeStartMatchBinding(@NonNull View rootView, @NonNull TextView startButton, @NonNull FrameLayout advLayout, @NonNull TextView priceView, @NonNull TextView freeCountView, @NonNull TextView diamondView, @NonNull TextView randomMatchView) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.advLayout = advLayout;
    this.priceView = priceView;
    this.freeCountView = freeCountView;
    this.diamondView = diamondView;
    this.randomMatchView = randomMatchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStartMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStartMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back; a given parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.home_start_match_layout, parent, false);
    // True needs a non-null parent, or addView throws NullPointerException; the root is added
    // before bind, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static HomeStartMatchBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so missing names the ID that just failed; lookups stop at the
    // first absent view.
    int id;
    id = R.id.start_button;
    // A root that is not a ViewGroup yields null and fails here; a view of the wrong class throws
    // ClassCastException at the assignment.
    TextView startButton = ViewBindings.findChildViewById(rootView, id);
    if (startButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.adv_layout;
    FrameLayout advLayout = ViewBindings.findChildViewById(rootView, id);
    if (advLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.price_view;
    TextView priceView = ViewBindings.findChildViewById(rootView, id);
    if (priceView == null) {
      throw missing(rootView, id);
    }
    id = R.id.free_count_view;
    TextView freeCountView = ViewBindings.findChildViewById(rootView, id);
    if (freeCountView == null) {
      throw missing(rootView, id);
    }
    id = R.id.diamond_view;
    TextView diamondView = ViewBindings.findChildViewById(rootView, id);
    if (diamondView == null) {
      throw missing(rootView, id);
    }
    id = R.id.random_match_view;
    TextView randomMatchView = ViewBindings.findChildViewById(rootView, id);
    if (randomMatchView == null) {
      throw missing(rootView, id);
    }
    return new HomeStartMatchBinding(rootView, startButton, advLayout, priceView, freeCountView, diamondView, randomMatchView);
  }

  /**
   * Returns the exception rather than throwing it; getResourceName expands the ID to its full
   * resource name for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
