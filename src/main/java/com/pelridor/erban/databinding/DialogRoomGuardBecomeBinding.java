/*
 * Gives typed access to the two text views of the dialog_room_guard_become layout. The inflate
 * overloads create the layout and pass its root to bind, which finds tv_guard_other and then
 * tv_guard and builds the binding only when both exist, so neither field is ever null.
 */
package com.pelridor.erban.databinding;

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
 * Binds the views of dialog_room_guard_become.
 */
public final class DialogRoomGuardBecomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvGuardOther;

  @NonNull
  public final TextView tvGuard;

  private DialogRoomGuardBecomeBinding(@NonNull View rootView, @NonNull TextView tvGuardOther, @NonNull TextView tvGuard) {
    this.rootView = rootView;
    this.tvGuardOther = tvGuardOther;
    this.tvGuard = tvGuard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomGuardBecomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; attaching is done by addView afterwards,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogRoomGuardBecomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_guard_become, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogRoomGuardBecomeBinding bind(@NonNull View rootView) {
    int id;
    // If both IDs are absent, the exception names tv_guard_other, since it is looked up first.
    id = R.id.tv_guard_other;
    TextView tvGuardOther = ViewBindings.findChildViewById(rootView, id);
    if (tvGuardOther == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_guard;
    TextView tvGuard = ViewBindings.findChildViewById(rootView, id);
    if (tvGuard == null) {
      throw missing(rootView, id);
    }
    return new DialogRoomGuardBecomeBinding(rootView, tvGuardOther, tvGuard);
  }

  /**
   * Returns the exception for the caller to throw; the message carries the full resource name from
   * getResourceName.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
