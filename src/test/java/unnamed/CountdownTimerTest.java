/*
 * Runs a 2000 ms CountdownTimer with a listener that records each callback as text. It then checks
 * the order of the callbacks and the timer's fields at the end. The loop sleeps in real time and
 * idles the main looper between sleeps, so callbacks queued there get run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The splash countdown: one tick a second with the time left, then the end, then a reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownTimerTest {

    @Test
    public void countsDownEachSecondThenFinishesAndResets() throws InterruptedException {
        List<String> events = new ArrayList<>();
        CountdownTimer timer = new CountdownTimer(2000L);
        timer.updateListener = new CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                events.add("tick " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        timer.start();
        timer.start(); // a second start while running changes nothing
        // Up to 300 rounds of 100 ms give the timer about 30 s; the loop ends as soon as finish is
        // recorded.
        for (int i = 0; i < 300 && !events.contains("finish"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // For 2000 ms the ticks report 2000 and then 1000 left, then finish; the repeated start
        // added no extra ticks.
        assertEquals("[tick 2000, tick 1000, finish]", events.toString());
        // After finishing, millisRemaining is back at the full 2000 ms, which is the reset.
        assertEquals(2000L, timer.millisRemaining);
        assertEquals(in.xiandan.countdowntimer.TimerState.FINISH, timer.state);
    }
}
