/*
 * Inflates or wraps the recommend dialog's layout and confirms that its two required children
 * exist, keeping them with the root for the caller. Both inflate overloads end in bind, where the
 * checks run, so the dialog's layout fails as soon as it is bound rather than when a field is
 * first used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_free_call_user_recommend.
 */
public final class FreeCallUserRecommendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView viewButton;

  @NonNull
  public final View outsideView;

  private FreeCallUserRecommendBinding(@NonNull View rootView, @NonNull TextView viewButton, @NonNull View outsideView) {
    this.rootView = rootView;
    this.viewButton = viewButton;
    this.outsideView = outsideView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeCallUserRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not applied, because inflating
    // without a parent drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeCallUserRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so the method always returns
    // the layout's own root, never parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_free_call_user_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FreeCallUserRecommendBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the shared missing call names whichever view was
    // absent. Checks run in field order, so view_button is reported first when both are missing.
    int id;
    id = R.id.view_button;
    TextView viewButton = ViewBindings.findChildViewById(rootView, id);
    if (viewButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.outside_view;
    View outsideView = ViewBindings.findChildViewById(rootView, id);
    if (outsideView == null) {
      throw missing(rootView, id);
    }
    return new FreeCallUserRecommendBinding(rootView, viewButton, outsideView);
  }

  /**
   * Returns the exception instead of throwing it, so each site in bind is a plain throw and the
   * compiler sees that branch end.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
