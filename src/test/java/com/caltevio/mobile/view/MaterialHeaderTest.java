/*
 * Checks that a refresh layout built after FailureUtils is set as the default header creator
 * carries a MaterialHeader, and that the header's first child (the disc) is opaque and moved down
 * while refreshing, then transparent once the layout is idle again. The main looper is advanced
 * between steps because the layout's header setup and its animations run as work posted there.
 */
package com.caltevio.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.FailureUtils;

/**
 * The app's refresh layouts get the MaterialHeader from the creator CaltevioApplication sets: its
 * disc comes down while refreshing and goes away once the refresh finishes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaterialHeaderTest {
    @Test
    public void refreshLayoutsGetTheMaterialHeaderShownWhileRefreshing() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new FailureUtils());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        // Runs the work posted while the layout was attached, so the header exists before it is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        MaterialHeader header = (MaterialHeader) layout.getRefreshHeader();
        View disc = header.getChildAt(0);
        layout.autoRefresh();
        // One second of looper time lets the auto-refresh animation reach the Refreshing state.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertEquals(1f, disc.getAlpha(), 0f);
        assertTrue(disc.getTranslationY() > 0);

        layout.finishRefresh();
        // Two seconds of looper time let the finish animation bring the state back to None.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(0f, disc.getAlpha(), 0f);
    }
}
