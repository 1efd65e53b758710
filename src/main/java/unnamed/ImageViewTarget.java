package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Glide's ImageView target, whose subclasses set the loaded resource on the view.
 */
public abstract class ImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<Object> {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    /** The view tag id under which Glide keeps each view's request (R.id.tag_glide in the app). */
    @SuppressWarnings("deprecation")
    public static void setTagId(int tagId) {
        ViewTarget.setTagId(tagId);
    }
}
