package unnamed;

import android.widget.ImageView;

/** The image loader forms the room pages call, handed to GlideImageLoader. */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    /** As GlideImageLoader.loadImageWithDefaults (mask: bit 2 no fade-in, bit 4 size 100). */
    public static void loadImage(ImageView imageView, String url, boolean fadeIn, int size, int mask) {
        GlideImageLoader.loadImageWithDefaults(imageView, url, fadeIn, size, mask);
    }

    public static void loadImage(ImageView imageView, String url) {
        GlideImageLoader.loadImageWithFade(imageView, url);
    }
}
