/*
 * An image transformation that hands back the given resource unchanged, whatever output size is
 * asked for.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements ImageTransformation {
    public static final IdentityTransformation INSTANCE;

    static {
        INSTANCE = new IdentityTransformation();
    }

    @Override
    public final ImageResource transform(final Context context, final ImageResource resource, final int outWidth, final int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest, so using this transformation leaves disk cache keys as they are.
     */
    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
    }
}
