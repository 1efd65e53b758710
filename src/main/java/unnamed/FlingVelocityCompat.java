/*
 * Static helpers that pass a device id, input source and axis to ViewConfiguration's scaled
 * fling-velocity lookups and return the pixel-per-second result unchanged.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class FlingVelocityCompat {
    public static int getMaxFlingVelocity(ViewConfiguration viewConfiguration, int deviceId, int source, int axis) {
        return viewConfiguration.getScaledMaximumFlingVelocity(deviceId, source, axis);
    }

    public static int getMinFlingVelocity(ViewConfiguration viewConfiguration, int deviceId, int source, int axis) {
        return viewConfiguration.getScaledMinimumFlingVelocity(deviceId, source, axis);
    }
}
