/*
 * Wraps an inflated activity_msg_notify layout and keeps its notification checkbox and header
 * toolbar as final fields. Both inflate overloads route into bind, and bind resolves each child
 * before the private constructor runs, so a built instance always holds both views.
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
 * Binds the views of activity_msg_notify.
 */
public final class ActivityMsgNotifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox msgNotifySwitch;

  @NonNull
  public final AppToolBar header;

  private ActivityMsgNotifyBinding(@NonNull View rootView, @NonNull CheckBox msgNotifySwitch, @NonNull AppToolBar header) {
    this.rootView = rootView;
    this.msgNotifySwitch = msgNotifySwitch;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater generates no layout params for the root from its XML
    // attributes; they come from whatever container the root is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_msg_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivityMsgNotifyBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.msg_notify_switch;
    CheckBox msgNotifySwitch = ViewBindings.findChildViewById(rootView, id);
    if (msgNotifySwitch == null) {
      throw missing(rootView, id);
    }
    id = R.id.header;
    AppToolBar header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      throw missing(rootView, id);
    }
    return new ActivityMsgNotifyBinding(rootView, msgNotifySwitch, header);
  }

  /**
   * Builds the exception rather than throwing it, so bind can throw it inline. getResourceName
   * gives the full package:type/entry name, for example one ending in id/header, which is easier
   * to trace than the raw integer.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
