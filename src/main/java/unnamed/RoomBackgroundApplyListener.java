/*
 * Click handler attached through ImagePreviewDialog on the custom room background screen. It asks
 * the host activity to switch to the chosen-picture view and loads the selected image file into it
 * with Glide, center-cropped with 8dp rounded corners. In every case the dialog is then dismissed.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.activity.CustomRoomBackgroundActivity;
import com.caltevio.mobile.room.avroom.dialog.backround.ImagePreviewDialog;

import java.io.File;

public final class RoomBackgroundApplyListener implements View.OnClickListener {

    public final ImagePreviewDialog dialog;
    public RoomBackgroundApplyListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ImagePreviewDialog dialog = this.dialog;
        // When there is no host, all loading is skipped, but the dialog is still dismissed below.
        CustomRoomBackgroundActivity activity = dialog.getHost();
        if (activity != null) {
            // The views are switched first, so the empty state is hidden even when the image load
            // is skipped.
            AppCompatImageView imageView = activity.applyChosenPicture();
            File backgroundFile = activity.getSelectedImageFile();
            AvatarSignature avatarSignature = GlideImageLoader.avatarSignature;
            if (imageView != null) {
                // Skip loading when the view's context is no longer usable
                if (!ActivityUtils.isContextUsable(imageView.getContext())) {
                    imageView = null;
                }
                if (imageView != null) {
                    // DiskCacheStrategy.NONE keeps the local file out of Glide's disk cache. The
                    // default avatar drawable shows while loading and when the load fails.
                    Glide.with(imageView.getContext()).load(backgroundFile)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).dontAnimate()
                            .transform(new CenterCrop(),
                                    new RoundedCorners(imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8)))
                            .placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).into(imageView);
                }
            }
        }

        dialog.dismiss();

    }

}
