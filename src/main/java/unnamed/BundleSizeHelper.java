/*
 * Static wrappers that store a Size or SizeF in a Bundle under the given key. INSTANCE is the
 * single instance, and the private constructor blocks any other.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import org.jetbrains.annotations.NotNull;

public final class BundleSizeHelper {
    @NotNull
    public static final BundleSizeHelper INSTANCE = new BundleSizeHelper();

    private BundleSizeHelper() {}

    public static final void putSize(Bundle bundle, String str, Size size) {
        bundle.putSize(str, size);
    }

    public static final void putSizeF(Bundle bundle, String str, SizeF sizeF) {
        bundle.putSizeF(str, sizeF);
    }
}
