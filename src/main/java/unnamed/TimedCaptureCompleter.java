/*
 * Capture listener that checks each capture result against a fixed timestamp and, when one
 * matches, completes the stored completer with null.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class TimedCaptureCompleter implements CaptureResultListener {

    public final long timestampNanos;

    public final androidx.concurrent.futures.b completer;

    public TimedCaptureCompleter(long timestampNanos, androidx.concurrent.futures.b completer) {
        this.timestampNanos = timestampNanos;
        this.completer = completer;
    }

    @Override
    public final boolean matches(TotalCaptureResult result) {
        // CameraController.matchesTimestamp decides the match; a result that does not match leaves
        // the completer untouched and returns false.
        final boolean matches = CameraController.matchesTimestamp(result, timestampNanos);
        if (matches) {
            completer.b(null);
        }
        return matches;
    }
}
