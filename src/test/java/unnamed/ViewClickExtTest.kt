package unnamed

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The click guard lets one tap of a burst through and the next one 600 ms after the tap let through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewClickExtTest {

    @Test
    fun singleClickDropsRepeatedTapsWithinTheWindow() {
        val view = View(ApplicationProvider.getApplicationContext())
        var runs = 0
        view.singleClick { runs++ }
        view.performClick()
        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        view.performClick()
        assertEquals(1, runs)
        // 700 ms after the accepted tap: the dropped ones did not move the mark
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        view.performClick()
        assertEquals(2, runs)
        ShadowSystemClock.advanceBy(Duration.ofMillis(599))
        view.performClick()
        assertEquals(2, runs)
    }
}
