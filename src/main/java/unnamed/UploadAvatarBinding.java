/*
 * View binding for the upload-avatar screen layout. bind looks up twelve child views by id in a
 * fixed order. Only if all twelve are found does it wrap the root as a ConstraintLayout and keep
 * the root and six of the children as fields. inflate creates the layout without a parent and
 * hands the new root to bind. If a lookup fails, the first missing id is turned into its resource
 * name and reported through SdkToggleTask.throwNullPointerMessage.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;

public final class UploadAvatarBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final DrawableTextView uploadCoverText;
    public final RoundedImageView coverImage;
    public final ImageView plusIcon;
    public final AppToolBar toolbar;
    public final TextView descText;
    public final TextView stateText;

    /**
     * Stores the views as given; only bind checks that each one exists.
     */
    public UploadAvatarBinding(ConstraintLayout root, DrawableTextView uploadCoverText,
            RoundedImageView coverImage, ImageView plusIcon, AppToolBar toolbar,
            TextView descText, TextView stateText) {
        this.root = root;
        this.uploadCoverText = uploadCoverText;
        this.coverImage = coverImage;
        this.plusIcon = plusIcon;
        this.toolbar = toolbar;
        this.descText = descText;
        this.stateText = stateText;
    }

    @NonNull
    public static UploadAvatarBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // hierarchy itself.
        return bind(inflater.inflate(R.layout.activity_upload_avatar, null, false));
    }

    @NonNull
    public static UploadAvatarBinding bind(View view) {
        // coverId always holds the id currently being looked up, so after a failed lookup it names
        // the missing view in the error below. If iv_img2 is absent, for example, the nesting
        // stops there and the message carries iv_img2's resource name, even though iv_cover and
        // iv_img1 were found.
        int coverId = R.id.dtv_upload_cover;
        DrawableTextView uploadCoverText = (DrawableTextView) CollectionUtils.findChildViewById(coverId, view);
        if (uploadCoverText != null) {
            coverId = R.id.iv_cover;
            RoundedImageView coverImage = (RoundedImageView) CollectionUtils.findChildViewById(coverId, view);
            if (coverImage != null) {
                coverId = R.id.iv_img1;
                // iv_img1, iv_img2 and iv_img3 must be present for bind to succeed, but none of
                // them is kept in a field.
                ImageView img1 = (ImageView) CollectionUtils.findChildViewById(coverId, view);
                if (img1 != null) {
                    coverId = R.id.iv_img2;
                    ImageView img2 = (ImageView) CollectionUtils.findChildViewById(coverId, view);
                    if (img2 != null) {
                        coverId = R.id.iv_img3;
                        ImageView img3 = (ImageView) CollectionUtils.findChildViewById(coverId, view);
                        if (img3 != null) {
                            // iv_plus is the view stored as plusIcon.
                            coverId = R.id.iv_plus;
                            ImageView plus = (ImageView) CollectionUtils.findChildViewById(coverId, view);
                            if (plus != null) {
                                coverId = R.id.toolbar;
                                AppToolBar toolbar = (AppToolBar) CollectionUtils.findChildViewById(coverId, view);
                                if (toolbar != null) {
                                    coverId = R.id.tv_desc;
                                    TextView desc = (TextView) CollectionUtils.findChildViewById(coverId, view);
                                    if (desc != null) {
                                        // tv_fake_photos, tv_no_face and tv_with_watermark are
                                        // also required but not stored; removing any of them from
                                        // the layout makes bind fail.
                                        coverId = R.id.tv_fake_photos;
                                        TextView fake = (TextView) CollectionUtils.findChildViewById(coverId, view);
                                        if (fake != null) {
                                            coverId = R.id.tv_no_face;
                                            TextView noFace = (TextView) CollectionUtils.findChildViewById(coverId, view);
                                            if (noFace != null) {
                                                coverId = R.id.tv_state;
                                                TextView state = (TextView) CollectionUtils.findChildViewById(coverId, view);
                                                if (state != null) {
                                                    coverId = R.id.tv_with_watermark;
                                                    TextView watermark = (TextView) CollectionUtils.findChildViewById(coverId, view);
                                                    if (watermark != null) {
                                                        // The root view is cast to ConstraintLayout without
                                                        // a check, so a layout with any other root type
                                                        // throws ClassCastException here. The constructor's
                                                        // parameter order differs from the lookup order, so
                                                        // keep it in step when adding views.
                                                        return new UploadAvatarBinding((ConstraintLayout) view,
                                                                uploadCoverText, coverImage, plus, toolbar, desc, state);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the error message.
        String missing = view.getResources().getResourceName(coverId);
        SdkToggleTask.throwNullPointerMessage("Missing required view with ID: ".concat(missing));
        // Reached only if the call above returns instead of throwing.
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
