/*
 * Holds the inputs for tracking camera timestamps against a Timebase: a source, the expected
 * timebase and the inconsistent-timebase quirk, plus the last timebase and timestamp recorded.
 */
package unnamed;

import androidx.camera.core.impl.Timebase;
import androidx.camera.video.internal.compat.quirk.CameraUseInconsistentTimebaseQuirk;

public final class TimebaseTracker {
    public final AppUtils2 source;
    public final Timebase timebase;
    public final CameraUseInconsistentTimebaseQuirk inconsistentTimebaseQuirk;

    public Timebase lastTimebase;
    /**
     * Starts at -1, and lastTimebase starts at null, until they are assigned.
     */
    public long lastTimestamp = -1;

    public TimebaseTracker(AppUtils2 source, Timebase timebase, CameraUseInconsistentTimebaseQuirk inconsistentTimebaseQuirk) {
        this.source = source;
        this.timebase = timebase;
        this.inconsistentTimebaseQuirk = inconsistentTimebaseQuirk;
    }
}
