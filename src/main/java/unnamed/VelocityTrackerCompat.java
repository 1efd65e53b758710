/*
 * Static helpers that pass axis velocity and axis-support queries straight to the platform
 * VelocityTracker.
 */
package unnamed;

import android.view.VelocityTracker;

public abstract class VelocityTrackerCompat {
    public static float getAxisVelocity(VelocityTracker velocityTracker, int i) {
        return velocityTracker.getAxisVelocity(i);
    }

    /**
     * Same as getAxisVelocity, but for the pointer with the given id.
     */
    public static float getAxisVelocityWithId(VelocityTracker velocityTracker, int axis, int id) {
        return velocityTracker.getAxisVelocity(axis, id);
    }

    public static boolean isAxisSupported(VelocityTracker velocityTracker, int i) {
        return velocityTracker.isAxisSupported(i);
    }
}
