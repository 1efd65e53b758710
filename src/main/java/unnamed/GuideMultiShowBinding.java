/*
 * Binds the view_guide_mulit_show layout. Both inflate overloads inflate it and pass the root to
 * bind, which looks up the group and the close view. If either is absent, bind throws a
 * NullPointerException that names the resource, so every binding it returns holds both views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of view_guide_mulit_show.
 */
public final class GuideMultiShowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final View closeView;

  private GuideMultiShowBinding(@NonNull View rootView, @NonNull Group group, @NonNull View closeView) {
    this.rootView = rootView;
    this.group = group;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMultiShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMultiShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added by hand, so when attachToParent is
    // true the caller must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_guide_mulit_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static GuideMultiShowBinding bind(@NonNull View rootView) {
    // id is reused for each lookup, so missing always receives the id that just failed.
    int id;
    id = R.id.group;
    Group group = ViewBindings.findChildViewById(rootView, id);
    if (group == null) {
      throw missing(rootView, id);
    }
    id = R.id.close_view;
    View closeView = ViewBindings.findChildViewById(rootView, id);
    if (closeView == null) {
      throw missing(rootView, id);
    }
    return new GuideMultiShowBinding(rootView, group, closeView);
  }

  /**
   * Builds the exception without throwing it, so each call site uses its own throw statement;
   * getResourceName gives the full package:type/entry name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
