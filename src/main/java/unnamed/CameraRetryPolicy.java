/*
 * Decides whether a failed camera-initialization attempt should be retried, stopped or treated as
 * finished, and supplies the timeout for those attempts. Mode 1 delegates both answers to a
 * TimeoutRetryStrategy built around a DelayRetryStrategy. Mode 0 wraps a mode 1 instance and
 * reaches two levels down to that same strategy, adding its own handling for devices that report
 * fewer cameras than they have.
 */
package unnamed;

import androidx.camera.core.impl.CameraValidator;

/**
 * Mode 0 wraps a mode 1 policy and finishes the camera initialization when cameras are
 * underreported; mode 1 delegates to a timeout based strategy.
 */
public final class CameraRetryPolicy implements RetryStrategy {
    /**
     * The type depends on mode: in mode 0 it is a mode 1 CameraRetryPolicy, and in mode 1 it is a
     * TimeoutRetryStrategy.
     */
    public final RetryStrategy delegate;
    public final int mode;

    private RetryOutcome decideForInit(RetryAttempt attempt) {
        // When the inner strategy still allows a retry, its answer wins and the camera checks
        // below are skipped.
        if (((TimeoutRetryStrategy) ((CameraRetryPolicy) this.delegate).delegate).decide(attempt).shouldRetry) {
            return RetryOutcome.RETRY;
        }
        Throwable error = (Throwable) attempt.error;
        boolean z = error instanceof CameraValidator.CameraIdListIncorrectException;
        if (z) {
            AppLog.error("CameraX", "The device might underreport the amount of the cameras. Finish the initialize task since we are already reaching the maximum number of retries.");
            // The warning is logged for any CameraIdListIncorrectException, but the result is
            // FINISH only if at least one camera is available; with 0 available, the result is
            // STOP.
            if (((CameraValidator.CameraIdListIncorrectException) error).getAvailableCameraCount() > 0) {
                return RetryOutcome.FINISH;
            }
        }
        return RetryOutcome.STOP;
    }

    @Override
    public final RetryOutcome decide(RetryAttempt attempt) {
        switch (this.mode) {
            case 0:
                return decideForInit(attempt);
            default:
                return ((TimeoutRetryStrategy) this.delegate).decide(attempt);
        }
    }

    @Override
    public final long getTimeout() {
        switch (this.mode) {
            case 0:
                return ((TimeoutRetryStrategy) ((CameraRetryPolicy) this.delegate).delegate).timeout;
            default:
                return ((TimeoutRetryStrategy) this.delegate).timeout;
        }
    }

    /**
     * Mode 1 builds the timeout strategy directly, while every other mode value nests a mode 1
     * policy with the same timeout.
     */
    public CameraRetryPolicy(long timeout, int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.delegate = new TimeoutRetryStrategy(timeout, new DelayRetryStrategy(timeout));
                return;
            default:
                this.delegate = new CameraRetryPolicy(timeout, 1);
                return;
        }
    }
}
