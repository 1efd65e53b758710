package unnamed;

import android.widget.ImageView;

/** Loads a picture into a view (GlideImageLoader, fading in). */
public final class ImageLoadUtil {
    private ImageLoadUtil() {
    }

    public static void loadImage(ImageView imageView, String url) {
        GlideImageLoader.loadImageWithFade(imageView, url);
    }
}
