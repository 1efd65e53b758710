/*
 * Inflates or wraps the dialog layout that holds a reject button, a title and a nickname, and
 * gives typed access to those three views. Either inflate overload ends in bind. bind looks each
 * view up under the root and only then calls the private constructor, so every instance holds all
 * three views non-null. A layout lacking one of them makes bind throw instead.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_house_pk_invite.
 */
public final class DialogHousePkInviteBinding implements ViewBinding {
  /**
   * The view bind received. getRoot hands back this same object, which is the layout's top view
   * when the instance was made through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView reject;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView nickname;

  private DialogHousePkInviteBinding(@NonNull View rootView, @NonNull TextView reject, @NonNull AppCompatTextView title, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.reject = reject;
    this.title = title;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHousePkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHousePkInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the next step, so attachToParent false leaves the view detached.
    View root = inflater.inflate(R.layout.dialog_house_pk_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogHousePkInviteBinding bind(@NonNull View rootView) {
    // Reused for each lookup so that a failure reports the ID of the view just searched for.
    int id;
    id = R.id.reject;
    TextView reject = ViewBindings.findChildViewById(rootView, id);
    if (reject == null) {
      throw missing(rootView, id);
    }
    id = R.id.title;
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw missing(rootView, id);
    }
    id = R.id.nickname;
    TextView nickname = ViewBindings.findChildViewById(rootView, id);
    if (nickname == null) {
      throw missing(rootView, id);
    }
    return new DialogHousePkInviteBinding(rootView, reject, title, nickname);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
