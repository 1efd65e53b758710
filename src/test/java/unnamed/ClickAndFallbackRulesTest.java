/*
 * Two checks of static, process-wide state: DnsFallbackState's host list and failure count, and
 * the ActivityStack singleton. Each test fills the shared structure directly, asserts what is
 * selected, and then clears it so later tests start from empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The DNS fallback's choice of spare host, and the activity stack's top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickAndFallbackRulesTest {
    @Test
    public void eachDnsFailureMovesToTheNextSpareHost() {
        DnsFallbackState.hosts.clear();
        DnsFallbackState.failureCount = 1;
        // With no spare hosts the result is the empty string, even when a failure has been
        // counted.
        assertEquals("", DnsFallbackState.getFallbackHost());
        DnsFallbackState.hosts.add("h2.example");
        DnsFallbackState.hosts.add("h3.example");
        // With two hosts the failure count picks one in turn: 1 gives h2, 2 gives h3, and 3 wraps
        // back to h2.
        assertEquals("h2.example", DnsFallbackState.getFallbackHost());
        DnsFallbackState.failureCount = 2;
        assertEquals("h3.example", DnsFallbackState.getFallbackHost());
        DnsFallbackState.failureCount = 3;
        assertEquals("h2.example", DnsFallbackState.getFallbackHost());
        DnsFallbackState.hosts.clear();
        DnsFallbackState.failureCount = 0;
    }

    @Test
    public void currentActivitySkipsFinishingOnes() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        stack.activities.push(first);
        stack.activities.push(second);
        // The search starts from the activity pushed last and passes over any activity that is
        // finishing, so after second.finish() it returns first.
        assertSame(second, stack.getCurrentActivity());
        second.finish();
        assertSame(first, stack.getCurrentActivity());
        // Plain activities are no FragmentActivity.
        assertNull(stack.getTopActivity());
        // The stack is a singleton, so it is cleared to keep these activities out of other tests.
        stack.activities.clear();
    }
}
