/*
 * Checks small static helpers against fixed inputs. These are ViewUtils' click guard and
 * visibility setter, StringUtils' concatenation and long parsing, TimeUtils' duration formats and
 * FailureUtils.checkNotNull. Each expectation is a worked example of the helper's rule.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/** The rules of the shared helpers: the click guard, the string joins and the duration texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelperRulesTest {

    @Test
    public void clickGuardDropsARepeatedClick() {
        View view = new View(ApplicationProvider.getApplicationContext());
        AtomicInteger clicks = new AtomicInteger();
        ViewUtils.setOnClick(view, () -> {
            clicks.incrementAndGet();
            return Unit.INSTANCE;
        });
        view.performClick();
        // The two clicks come with no time between them, and only one reaches the action, so the
        // guard drops the repeat.
        view.performClick();
        assertEquals(1, clicks.get());
        ViewUtils.setVisible(view, false);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void concatPutsTheTextBeforeAValueAndKeepsTwoStringsInOrder() {
        Object tag = 7;
        // With a non-String first argument, the text goes in front: 7 and "Received: " give
        // "Received: 7". With two Strings, as in the next cases, the order stays as given.
        assertEquals("Received: 7", StringUtils.concat(tag, "Received: "));
        assertEquals("single:12", StringUtils.concat(12L, "single:"));
        assertEquals("/data/a.jpg", StringUtils.concat("/data/a", ".jpg"));
        assertEquals("x?token=t", StringUtils.concat("x", "?token=", "t"));
        // Text that is not a number gives the default 5, while surrounding spaces are trimmed, so
        // " 42 " parses to 42.
        assertEquals(5L, StringUtils.parseLong("x5", 5L));
        assertEquals(42L, StringUtils.parseLong(" 42 ", 0L));
    }

    @Test
    public void durationsShowAsClockTexts() {
        // The input is in seconds, and hours appear only when there are any: 360 s shows as 06:00,
        // while 3723 s is 1 h 2 min 3 s.
        assertEquals("06:00", TimeUtils.formatDuration(360));
        assertEquals("01:02:03", TimeUtils.formatDuration(3723));
        // Milliseconds are cut down to whole seconds, so 59 999 ms shows as 00:59, not 01:00.
        assertEquals("00:59", TimeUtils.formatClock(59_999L));
        assertEquals("01:02:03", TimeUtils.formatHms(3_723_000L));
        // A negative duration shows as all zeros.
        assertEquals("00:00:00", TimeUtils.formatHms(-5L));
    }

    @Test
    public void checkNotNullThrowsWithTheCallersMessage() {
        try {
            FailureUtils.checkNotNull(null, "Argument must not be null");
            fail();
        } catch (NullPointerException e) {
            assertEquals("Argument must not be null", e.getMessage());
        }
    }
}
