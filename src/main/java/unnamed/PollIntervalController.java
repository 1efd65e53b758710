/*
 * Chooses polling delays from the state of a camera object. While cameraState.c() holds,
 * getBackoffDelayMs grows with the time since its first call, and getMaxDelayMs caps delays using
 * the timeout.
 */
package unnamed;

import android.os.SystemClock;

public final class PollIntervalController {
	public final androidx.camera.camera2.internal.h cameraState;
	public long firstCallMs;
	public final long timeoutMs;

	public PollIntervalController(androidx.camera.camera2.internal.h cameraState, long timeoutMs) {
		this.cameraState = cameraState;
		// -1 means no timed call has happened yet.
		this.firstCallMs = -1L;
		this.timeoutMs = timeoutMs;
	}

	public final int getBackoffDelayMs() {
		if (!this.cameraState.c()) {
			return 700;
		} else {
			long nowMs = SystemClock.uptimeMillis();
			if (this.firstCallMs == -1L) {
				this.firstCallMs = nowMs;
			}

			long dt = nowMs - this.firstCallMs;
			// E.g. 90 s after the first call gives 1000, 200 s gives 2000, and anything past 300 s
			// gives 4000.
			return dt <= 120000L ? 1000 : (dt <= 300000L ? 2000 : 4000);
		}
	}

	public final int getMaxDelayMs() {
		// A timeout of 0 or less leaves only the default cap, 1800000 or 10000.
		return this.cameraState.c() ? (this.timeoutMs > 0L ? Math.min((int) this.timeoutMs, 1800000) : 1800000) : (this.timeoutMs > 0L ? Math.min((int) this.timeoutMs, 10000) : 10000);
	}
}
