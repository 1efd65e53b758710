/*
 * Drives setNumber on a DynamicMessageTipsView through three counts and, after each one, checks
 * the number view's text and visibility against values held in parallel arrays.
 */
package com.caltevio.mobile.ui.home.dynamic.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The feed's unread-interaction badge: hidden at zero, the count up to 99, then "99+". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicMessageTipsViewTest {

    @Test
    public void badgeHidesAtZeroAndCapsAtNinetyNine() {
        DynamicMessageTipsView tips = new DynamicMessageTipsView(ApplicationProvider.getApplicationContext());
        // Each index pairs a count with its expected text and visibility. For example, 0 still
        // sets the text "0" but hides the view, and 100 shows "99+".
        int[] counts = {0, 99, 100};
        String[] shown = {"0", "99", "99+"};
        int[] visibility = {View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < counts.length; i++) {
            tips.setNumber(counts[i]);
            assertEquals("count " + counts[i], shown[i], tips.numberTextView.getText().toString());
            assertEquals("count " + counts[i], visibility[i], tips.numberTextView.getVisibility());
        }
    }
}
