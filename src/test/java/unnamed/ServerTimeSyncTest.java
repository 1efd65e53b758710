/*
 * These tests drive ServerTimeSync's static state through recordServerMillis and
 * INSTANCE.getServerMillis, using Robolectric's SystemClock, which stands still until a test
 * advances it, so exact values can be asserted. tearDown zeroes both shared bases so that no sync
 * carries over into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server clock: a slow round trip adds half of it, a fast one nothing; it then runs with elapsed time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerTimeSyncTest {

    @After
    public void tearDown() {
        ServerTimeSync.serverTimeBase = 0;
        ServerTimeSync.elapsedBase = 0;
    }

    @Test
    public void slowRoundTripIsHalfCompensated() {
        // Both elapsed stamps below are taken from this one reading, so the round trip is exactly
        // their difference.
        long now = SystemClock.elapsedRealtime();
        // The stamps are 1400 ms apart, and half of that is 700, so 5_000_000 becomes 5_000_700.
        ServerTimeSync.recordServerMillis(5_000_000L, now - 1400, now);
        assertEquals(5_000_700L, ServerTimeSync.INSTANCE.getServerMillis());
    }

    @Test
    public void fastRoundTripIsNotCompensatedAndClockAdvances() {
        long now = SystemClock.elapsedRealtime();
        // With an 800 ms round trip nothing is added, so the threshold lies somewhere above 800
        // ms.
        ServerTimeSync.recordServerMillis(9_000_000L, now - 800, now);
        assertEquals(9_000_000L, ServerTimeSync.INSTANCE.getServerMillis());
        // The reported time follows elapsed time one to one: 2000 ms later it reads 9_000_000 +
        // 2000.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(2000));
        assertEquals(9_002_000L, ServerTimeSync.INSTANCE.getServerMillis());
    }

    @Test
    public void neverSyncedUsesDeviceClock() {
        long before = System.currentTimeMillis();
        // With both bases at zero the device wall clock is used, so only a lower bound can be
        // checked.
        assertTrue(ServerTimeSync.INSTANCE.getServerMillis() >= before);
    }
}
