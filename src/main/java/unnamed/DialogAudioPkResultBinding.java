/*
 * Wraps an inflated dialog_audio_pk_result layout: a result image, a container, and a left and a
 * right side, each an arrow, a rounded avatar and a wing image. Inflating hands the new root to
 * bind, which resolves the eight views in the order the fields are declared and throws a
 * NullPointerException naming the first missing ID. The private constructor is reached only from
 * bind, so every public field is non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_audio_pk_result.
 */
public final class DialogAudioPkResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RoundedImageView leftAvatar;

  @NonNull
  public final ImageView leftWing;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RoundedImageView rightAvatar;

  @NonNull
  public final ImageView rightWing;

  private DialogAudioPkResultBinding(@NonNull View rootView, @NonNull ImageView resultImage, @NonNull ConstraintLayout container, @NonNull ImageView leftArrow, @NonNull RoundedImageView leftAvatar, @NonNull ImageView leftWing, @NonNull ImageView rightArrow, @NonNull RoundedImageView rightAvatar, @NonNull ImageView rightWing) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.container = container;
    this.leftArrow = leftArrow;
    this.leftAvatar = leftAvatar;
    this.leftWing = leftWing;
    this.rightArrow = rightArrow;
    this.rightAvatar = rightAvatar;
    this.rightWing = rightWing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioPkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audio_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogAudioPkResultBinding bind(@NonNull View rootView) {
    // Reused for every lookup so that a failure reports the ID that was just tried.
    int id;
    id = R.id.result_image;
    ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
    if (resultImage == null) {
      throw missing(rootView, id);
    }
    // The lookup searches the root's descendants only, so a container ID placed on the root view
    // itself would not be found and bind would throw.
    id = R.id.container;
    ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw missing(rootView, id);
    }
    id = R.id.left_arrow;
    ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
    if (leftArrow == null) {
      throw missing(rootView, id);
    }
    id = R.id.left_avatar;
    // The lookup is generic, so the cast to RoundedImageView happens at this assignment; a plain
    // image view under left_avatar would throw ClassCastException.
    RoundedImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
    if (leftAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.left_wing;
    ImageView leftWing = ViewBindings.findChildViewById(rootView, id);
    if (leftWing == null) {
      throw missing(rootView, id);
    }
    id = R.id.right_arrow;
    ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
    if (rightArrow == null) {
      throw missing(rootView, id);
    }
    id = R.id.right_avatar;
    RoundedImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
    if (rightAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.right_wing;
    ImageView rightWing = ViewBindings.findChildViewById(rootView, id);
    if (rightWing == null) {
      throw missing(rootView, id);
    }
    // Arguments follow the constructor's order; the left and right views share types, so swapping
    // them would compile but mix up the sides.
    return new DialogAudioPkResultBinding(rootView, resultImage, container, leftArrow, leftAvatar, leftWing, rightArrow, rightAvatar, rightWing);
  }

  /**
   * The message ends in the resource name, such as package:id/right_wing.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
