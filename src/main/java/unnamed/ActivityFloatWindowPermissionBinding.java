/*
 * Wraps an inflated activity_float_window_permission layout and keeps direct references to its
 * permission checkbox and header toolbar, so callers skip findViewById. Both inflate overloads
 * build the view tree and pass it to bind, which resolves both children and creates the only
 * instance through the private constructor. bind also works on a tree that was inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import com.qualerix.androidx.widget.AppToolBar;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of activity_float_window_permission.
 */
public final class ActivityFloatWindowPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox permissionSwitch;

  @NonNull
  public final AppToolBar header;

  private ActivityFloatWindowPermissionBinding(@NonNull View rootView, @NonNull CheckBox permissionSwitch, @NonNull AppToolBar header) {
    this.rootView = rootView;
    this.permissionSwitch = permissionSwitch;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatWindowPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatWindowPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type, and attaching
    // is left to the next step. With attachToParent true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_float_window_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivityFloatWindowPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that missing() reports the ID that just failed.
    id = R.id.permission_switch;
    CheckBox permissionSwitch = ViewBindings.findChildViewById(rootView, id);
    if (permissionSwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.header;
    AppToolBar header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      throw missing(rootView, id);
    }
    return new ActivityFloatWindowPermissionBinding(rootView, permissionSwitch, header);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
