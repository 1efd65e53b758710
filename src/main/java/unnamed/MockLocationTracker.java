/*
 * Keeps the three most recent mock-provider location fixes in a ring buffer. Each fix from a mock
 * provider overwrites the oldest slot, storing the arrival time in roomId and the provider name in
 * fragment. describeMockLocations reads the ring from newest to oldest. Writer and reader both
 * lock on the slot array, so the reader never sees a half-written slot.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class MockLocationTracker implements LocationListener {
    public static final FixedSizeBuffer emptyBuffer;
    public final RoomCallbacks[] recentMocks;
    /**
     * Index of the slot the next mock fix will overwrite; always in 0..2 after the modulo in
     * onLocationChanged.
     */
    public volatile int nextSlot;

    public MockLocationTracker() {
        // A capacity of three means only the latest three mock fixes are retained.
        recentMocks = new RoomCallbacks[3];
        nextSlot = 0;
    }

    static {
        emptyBuffer = new FixedSizeBuffer(2);
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        if (!location.isFromMockProvider()) {
            return;
        }
        synchronized (recentMocks) {
            RoomCallbacks mock = recentMocks[nextSlot];
            // Slots are allocated on first use and then reused, so an empty slot means fewer fixes
            // than the capacity have been seen.
            if (mock == null) {
                mock = new RoomCallbacks();
                recentMocks[nextSlot] = mock;
            }
            // Wraps around, for example 2 + 1 = 3, and 3 % 3 gives 0.
            nextSlot = (nextSlot + 1) % recentMocks.length;
            // The slot is filled after nextSlot advances but still under the lock, so a reader
            // always sees both fields set together.
            mock.roomId = System.currentTimeMillis();
            mock.fragment = location.getProvider();

        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    /**
     * Lists entries as time:provider separated by commas, walking backwards from the newest. Returns
     * null if no mock has been seen.
     */
    public final String describeMockLocations() {
        int nextMock;
        StringBuilder sb = new StringBuilder();
        synchronized (recentMocks) {
            // The newest entry sits one slot behind nextSlot; for nextSlot 0 this gives (0 + 3 -
            // 1) % 3 = 2.
            nextMock = (nextSlot + recentMocks.length - 1) % recentMocks.length;
            do {
                RoomCallbacks mock = recentMocks[nextMock];
                // Stops at the first empty slot, which happens when fewer than three fixes have
                // been recorded.
                if (mock == null) {
                    break;
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(mock.roomId);
                sb.append(":");
                sb.append((String) mock.fragment);
                nextMock--;
                if (nextMock < 0) {
                    nextMock = recentMocks.length - 1;
                }
            } while (nextMock != (nextSlot + recentMocks.length - 1) % recentMocks.length);
        }

        return sb.length() > 0 ? sb.toString() : null;
    }
}
