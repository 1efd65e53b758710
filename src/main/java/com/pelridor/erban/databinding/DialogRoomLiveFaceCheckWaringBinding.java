/*
 * Gives typed access to the close control and the content text of the
 * dialog_room_live_face_check_waring layout. inflate creates the layout, bind finds both views
 * below the root, and only then is a binding built, so callers can use btnClose and tvContent
 * without null checks.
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
 * Binds the views of dialog_room_live_face_check_waring.
 */
public final class DialogRoomLiveFaceCheckWaringBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as a TextView; if the layout ever gives btn_close another view class, bind throws a
   * ClassCastException instead of a NullPointerException.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvContent;

  private DialogRoomLiveFaceCheckWaringBinding(@NonNull View rootView, @NonNull TextView btnClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the layout's root element are dropped and
   * the container the caller later adds it to decides its layout params.
   */
  @NonNull
  public static DialogRoomLiveFaceCheckWaringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomLiveFaceCheckWaringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_live_face_check_waring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogRoomLiveFaceCheckWaringBinding bind(@NonNull View rootView) {
    int id;
    // btn_close is checked before tv_content, so it is the one named when both are absent.
    id = R.id.btn_close;
    TextView btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      throw missing(rootView, id);
    }
    return new DialogRoomLiveFaceCheckWaringBinding(rootView, btnClose, tvContent);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
