package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.window.core.Version;
import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

/**
 * Helper functions for {@link SidecarInterface} related operations.
 */
public abstract class SidecarHelper {

    /**
     * Uses the application context so the sidecar never holds on to an activity.
     */
    public static SidecarInterface getSidecar(Context context) {
        return SidecarProvider.getSidecarImpl(context.getApplicationContext());
    }

    /**
     * Returns the Sidecar API version, or null if it is not available.
     */
    @Nullable
    public static Version getApiVersion() {
        // Sidecar may be missing from the device or unsupported; both cases yield null instead of
        // crashing.
        try {
            String apiVersion = SidecarProvider.getApiVersion();
            // An empty version string counts as unavailable and falls through to null.
            if (!TextUtils.isEmpty(apiVersion)) {
                return ScreenUtils.parse(apiVersion);
            }
        } catch (NoClassDefFoundError e) {
            /* Sidecar classes are not available. */
        } catch (UnsupportedOperationException e) {
            /* The API is not supported. */
        }
        return null;
    }

}
