/*
 * Contract for a component that reports whether it is ready, takes a camera capture result and
 * returns a future for it, and can be aborted.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

public interface CaptureController {
    boolean isReady();

    ListenableFuture submitCapture(TotalCaptureResult result);

    void abort();
}
