/*
 * Robolectric tests of the main screen's bottom tab bar, built on its own under a plain
 * Application rather than inside the main screen. One test taps tab items, records what the select
 * listener reports, then checks the current tab and which icon resource each item shows. The other
 * reads each item's title in bar order. Each test builds a fresh bar, so no state carries between
 * them.
 */
package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.tab.TabItemView;
import com.caltevio.mobile.ui.widget.tab.TabView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's bottom bar (layout_widget_tab): five tabs, one selected at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainTabBarTest {

    private static int icon(TabItemView item) {
        // Reads the resource id that Robolectric's shadow recorded for the icon's drawable, so the
        // selected and plain icons are told apart without comparing pixels.
        return shadowOf(item.getIvTabIcon().getDrawable()).getCreatedFromResId();
    }

    /** A tap selects its tab and reports the previous and new index (a repeated tap: the same twice). */
    @Test
    public void tapSelectsTabAndReportsPreviousAndNewIndex() {
        // The application context is wrapped in AppTheme so the bar's views are built with the
        // app's theme attributes.
        TabView bar = new TabView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        List<String> heard = new ArrayList<>();
        bar.setOnTabSelectListener((last, index) -> {
            heard.add(last + ">" + index);
            // The listener is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        bar.getBinding().tabItemFour.performClick();
        bar.getBinding().tabItemFour.performClick();
        bar.getBinding().tabItemOne.performClick();

        // With no tab selected yet, the first tap on tab four reports -1>3. The repeated tap
        // reports 3>3, and the tap on tab one reports 3>0.
        assertEquals(List.of("-1>3", "3>3", "3>0"), heard);
        assertEquals(0, bar.getCurrentTab());
        assertEquals(R.mipmap.ic_tab_home_select, icon(bar.getBinding().tabItemOne));
        // Tab four, no longer selected, shows its plain icon again.
        assertEquals(R.mipmap.ic_tab_msg, icon(bar.getBinding().tabItemFour));
    }

    /** Each of the five tabs shows its own title, in the bar's order. */
    @Test
    public void eachTabShowsItsOwnTitle() {
        TabView bar = new TabView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        List<String> titles = new ArrayList<>();
        for (TabItemView item : new TabItemView[]{bar.getBinding().tabItemOne, bar.getBinding().tabItemTwo,
                bar.getBinding().tabItemThree, bar.getBinding().tabItemFour, bar.getBinding().tabItemFive}) {
            // Every item holds its title under the same tv_tab_title id, so the lookup is done per
            // item.
            titles.add(((TextView) item.findViewById(R.id.tv_tab_title)).getText().toString());
        }
        assertEquals(List.of("Home", "Live", "Audio", "Messages", "Me"), titles);
    }
}
