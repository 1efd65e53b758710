/*
 * Inflates or wraps the user_auto_match layout and holds its message field, photo view, toolbar,
 * and modify and send buttons as typed fields. Both inflate methods go through bind, so a layout
 * missing any of the five child ids fails at once with a NullPointerException naming that id, not
 * later on first use. The binding keeps no state beyond these references, all taken once at
 * construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the views of user_auto_match.
 */
public final class UserAutoMatchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final View photoView;

  @NonNull
  public final AppToolBar titleBar;

  @NonNull
  public final TextView modifyButton;

  @NonNull
  public final RTextView sendButton;

  private UserAutoMatchBinding(@NonNull View rootView, @NonNull EditText etMsg, @NonNull View photoView, @NonNull AppToolBar titleBar, @NonNull TextView modifyButton, @NonNull RTextView sendButton) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.photoView = photoView;
    this.titleBar = titleBar;
    this.modifyButton = modifyButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAutoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAutoMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the parent still supplies
    // layout params; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.user_auto_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static UserAutoMatchBinding bind(@NonNull View rootView) {
    // One id variable is reused, so the failure path reports the first lookup that came back null,
    // in the order et_msg through send_button.
    int id;
    id = R.id.et_msg;
    EditText etMsg = ViewBindings.findChildViewById(rootView, id);
    if (etMsg == null) {
      throw missing(rootView, id);
    }
    id = R.id.photo_view;
    View photoView = ViewBindings.findChildViewById(rootView, id);
    if (photoView == null) {
      throw missing(rootView, id);
    }
    id = R.id.title_bar;
    AppToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.modify_button;
    TextView modifyButton = ViewBindings.findChildViewById(rootView, id);
    if (modifyButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.send_button;
    RTextView sendButton = ViewBindings.findChildViewById(rootView, id);
    if (sendButton == null) {
      throw missing(rootView, id);
    }
    return new UserAutoMatchBinding(rootView, etMsg, photoView, titleBar, modifyButton, sendButton);
  }

  /**
   * Builds the error but does not throw it; getResourceName turns the int id into its
   * package:type/name form for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
