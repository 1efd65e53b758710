package unnamed;

import android.widget.ImageView;

/** The two loader forms the room screens call, handed to GlideImageLoader. */
public final class ImageLoadHelper {
    private ImageLoadHelper() {
    }

    /** As GlideImageLoader.loadImageWithDefaults (mask: bit 2 no fade-in, bit 4 size 100). */
    public static void loadAvatar(ImageView imageView, String url, boolean fadeIn, int size, int mask) {
        GlideImageLoader.loadImageWithDefaults(imageView, url, fadeIn, size, mask);
    }

    public static void load(ImageView imageView, String url) {
        GlideImageLoader.loadImageWithFade(imageView, url);
    }
}
