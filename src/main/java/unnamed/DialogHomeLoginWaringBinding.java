/*
 * Wraps an inflated dialog_home_login_waring layout and holds its close button and reason text.
 * Either inflate overload builds the view tree and passes its root to bind, which finds both views
 * by ID among the root's descendants and throws on the first one absent. Because only bind reaches
 * the private constructor, both fields are never null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_home_login_waring.
 */
public final class DialogHomeLoginWaringBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView reasonText;

  private DialogHomeLoginWaringBinding(@NonNull View rootView, @NonNull AppCompatImageView closeButton, @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeLoginWaringBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeLoginWaringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_login_waring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogHomeLoginWaringBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the exception can name the view that failed.
    int id;
    id = R.id.close_button;
    // The cast happens at this assignment, so a view of another class under close_button throws
    // ClassCastException rather than the missing-view error.
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.reason_text;
    TextView reasonText = ViewBindings.findChildViewById(rootView, id);
    if (reasonText == null) {
      throw missing(rootView, id);
    }
    return new DialogHomeLoginWaringBinding(rootView, closeButton, reasonText);
  }

  /**
   * Returns the exception for bind to throw; the text ends in a name such as
   * package:id/reason_text.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
