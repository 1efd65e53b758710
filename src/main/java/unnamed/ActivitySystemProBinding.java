/*
 * Wraps the inflated activity_system_pro layout and exposes its root plus a toolbar and four text
 * views as fields. Either inflate overload inflates the layout and passes its root to bind, which
 * looks up each child by ID and builds the binding only when every one is present.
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
import com.qualerix.androidx.widget.AppToolBar;

/**
 * Binds the views of activity_system_pro.
 */
public final class ActivitySystemProBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppToolBar titleBar;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextView facebookButton;

  @NonNull
  public final TextView accountList;

  /**
   * Private, so instances come only from bind, and only after all five child views have been
   * found.
   */
  private ActivitySystemProBinding(@NonNull View rootView, @NonNull AppToolBar titleBar, @NonNull TextView loginButton, @NonNull TextView registerButton, @NonNull TextView facebookButton, @NonNull TextView accountList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.facebookButton = facebookButton;
    this.accountList = accountList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemProBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below, so bind still
    // gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_system_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivitySystemProBinding bind(@NonNull View rootView) {
    // One id variable is reused so each throw names the view that just failed. For example, if
    // register_button is absent, title_bar and login_button are found first, then the exception
    // names register_button and the later lookups never run.
    int id;
    id = R.id.title_bar;
    AppToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.login_button;
    TextView loginButton = ViewBindings.findChildViewById(rootView, id);
    if (loginButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.register_button;
    TextView registerButton = ViewBindings.findChildViewById(rootView, id);
    if (registerButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.facebook_button;
    TextView facebookButton = ViewBindings.findChildViewById(rootView, id);
    if (facebookButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.account_list;
    TextView accountList = ViewBindings.findChildViewById(rootView, id);
    if (accountList == null) {
      throw missing(rootView, id);
    }
    return new ActivitySystemProBinding(rootView, titleBar, loginButton, registerButton, facebookButton, accountList);
  }

  /**
   * Only builds the exception; the callers in bind throw it.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
