/*
 * Drives WheelView with made-up touch sequences over a ten-row adapter of the years 1990 to 1999.
 * It checks which row settles in the centre and what the item-selected listener reports. Each drag
 * is a press, a move and a release one second later, so it counts as a slow drag, not a fling. The
 * second test runs at 420dpi, where rows get a fractional pixel height, and checks that drawing
 * leaves the settled row in place.
 */
package com.caltevio.mobile.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {
    /**
     * Row i holds the year 1990 + i, and indexOf undoes that, so 1993 maps to index 3.
     */
    private static final class Numbers implements WheelAdapter<Integer> {
        public int getItemsCount() {
            return 10;
        }

        public Integer getItem(int index) {
            return 1990 + index;
        }

        public int indexOf(Integer item) {
            return item - 1990;
        }
    }

    @Test
    public void aDragReleasedBetweenRowsSettlesOnTheNearestRowAndStopsAtTheEnds() {
        WheelView wheel = new WheelView(ApplicationProvider.getApplicationContext());
        Numbers years = new Numbers();
        wheel.setAdapter(years);
        wheel.setCurrentItem(years.indexOf(1993));
        List<Integer> reported = new ArrayList<>();
        wheel.setOnItemSelectedListener(reported::add);

        // two rows and a bit more than half of the third: the third row comes to the centre
        drag(wheel, 2.6f * wheel.itemHeight);
        // Starting at index 3, 2.6 rows is rounded to 3 whole rows because 0.6 is past half a row,
        // so 3 + 3 = 6.
        assertEquals(6, wheel.getCurrentItem());
        // far past the last year: the wheel stops on it
        drag(wheel, 20 * wheel.itemHeight);
        // 6 + 20 = 26 is past the end, so the index stops at the last row, 9.
        assertEquals(9, wheel.getCurrentItem());
        // The listener gets one call per drag, with the settled index, and nothing for the rows
        // passed on the way.
        assertEquals(List.of(6, 9), reported);
    }

    @Test
    @Config(qualifiers = "420dpi") // rows of a fractional pixel height, as on many phones
    public void theRowSettledOnStaysTheCurrentItemOnceDrawn() {
        WheelView wheel = new WheelView(ApplicationProvider.getApplicationContext());
        wheel.setAdapter(new Numbers());
        List<Integer> reported = new ArrayList<>();
        wheel.setOnItemSelectedListener(reported::add);

        drag(wheel, 3 * wheel.itemHeight);
        // Drawing must not move the wheel, even with fractional row heights.
        wheel.draw(new Canvas(Bitmap.createBitmap(100, 500, Bitmap.Config.ARGB_8888)));
        assertEquals(List.of(3), reported);
        assertEquals(3, wheel.getCurrentItem());
    }

    private static void drag(WheelView wheel, float distance) {
        long t = SystemClock.uptimeMillis();
        // slow enough (one second) not to count as a fling
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        // Moving the finger up by the distance is what advances the index, and the release at the
        // same place adds no extra movement.
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 0, 1000 - distance, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 0, 1000 - distance, 0));
    }
}
