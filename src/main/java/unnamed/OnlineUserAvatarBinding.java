/*
 * Maps online_user_avatar_layout to six RCImageView fields, ivAvatar1 to ivAvatar6, plus the root.
 * inflate builds the tree and passes its root to bind. bind looks up each avatar by ID and throws
 * a NullPointerException from missing on the first one absent. Only after all six are found does
 * the private constructor run, so every field is non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;

/**
 * Binds the views of online_user_avatar_layout.
 */
public final class OnlineUserAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RCImageView ivAvatar6;

  @NonNull
  public final RCImageView ivAvatar5;

  @NonNull
  public final RCImageView ivAvatar4;

  @NonNull
  public final RCImageView ivAvatar3;

  @NonNull
  public final RCImageView ivAvatar2;

  @NonNull
  public final RCImageView ivAvatar1;

  /**
   * Parameters arrive from 6 down to 1, the order bind finds them. Swapping two arguments would
   * compile and silently bind each field to the other image.
   */
  private OnlineUserAvatarBinding(@NonNull View rootView, @NonNull RCImageView ivAvatar6, @NonNull RCImageView ivAvatar5, @NonNull RCImageView ivAvatar4, @NonNull RCImageView ivAvatar3, @NonNull RCImageView ivAvatar2, @NonNull RCImageView ivAvatar1) {
    this.rootView = rootView;
    this.ivAvatar6 = ivAvatar6;
    this.ivAvatar5 = ivAvatar5;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar1 = ivAvatar1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineUserAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens on the next lines, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.online_user_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static OnlineUserAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_avatar6 down to iv_avatar1. When several are absent, the message names
    // the highest-numbered one.
    id = R.id.iv_avatar6;
    RCImageView ivAvatar6 = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar6 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_avatar5;
    RCImageView ivAvatar5 = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar5 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_avatar4;
    RCImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar4 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_avatar3;
    RCImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar3 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_avatar2;
    RCImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_avatar1;
    RCImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar1 == null) {
      throw missing(rootView, id);
    }
    return new OnlineUserAvatarBinding(rootView, ivAvatar6, ivAvatar5, ivAvatar4, ivAvatar3, ivAvatar2, ivAvatar1);
  }

  /**
   * Returned rather than thrown, so each caller's throw ends its branch.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
