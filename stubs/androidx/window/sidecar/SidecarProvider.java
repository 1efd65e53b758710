/*
 * Stand-in for androidx.window.sidecar.SidecarProvider (the old device-side window "sidecar" API,
 * supplied by the OS on the few devices that have it). This host is a device without a sidecar: no
 * implementation, and the version query reports the API as unsupported, which both the app's
 * SidecarHelper and the served androidx.window library treat as "not available".
 */
package androidx.window.sidecar;

import android.content.Context;

public final class SidecarProvider {

    private SidecarProvider() {
    }

    public static SidecarInterface getSidecarImpl(Context context) {
        return null;
    }

    public static String getApiVersion() {
        throw new UnsupportedOperationException("Window sidecar is not available on this device");
    }
}
