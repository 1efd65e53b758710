/*
 * Binds the dialog_head_preview layout. inflate builds it with no parent, and bind looks up four
 * child views by ID in order. If any is missing, bind passes the first missing ID's name to
 * SdkToggleTask.throwNullPointer; otherwise it wraps the four views with the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class HeadPreviewDialogBinding implements ViewBinding {
    /**
     * Private, unlike the public child fields, and reached only through getRoot. bind fills it
     * with the root cast to ConstraintLayout.
     */
    private final ConstraintLayout root_;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarWear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SVGAImageView spAvatarWear;

  public HeadPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarWear, @NonNull ImageView ivClose,
      @NonNull SVGAImageView spAvatarWear) {
        this.root_ = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarWear = ivAvatarWear;
    this.ivClose = ivClose;
    this.spAvatarWear = spAvatarWear;
  }

  @NonNull
  public static HeadPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return bind(inflater.inflate(R.layout.dialog_head_preview, null, false));
  }

  @NonNull
  public static HeadPreviewDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Every successful path returns inside the block, so reaching the code after it means id names
    // the view that was not found.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_wear;
      ImageView ivAvatarWear = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (ivAvatarWear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) CollectionUtils.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sp_avatar_wear;
      SVGAImageView spAvatarWear = (SVGAImageView) CollectionUtils.findChildViewById(id, rootView);
      if (spAvatarWear == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // runs only after all four children were found.
      return new HeadPreviewDialogBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarWear,
          ivClose, spAvatarWear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }

    /**
     * Declared to return View, so callers that need ConstraintLayout methods must cast the result.
     */
    @Override
    public View getRoot() {
        return root_;
    }
}
