/*
 * Each test builds a real three-tab strip in a resumed Robolectric activity and gives it a fixed
 * size, so the navigator has created its title views. The tests then drive it by a click or by
 * pager callbacks. The adapter's callback is pointed at a list, so each tab index the strip asks
 * for is recorded in order and can be compared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tab strip as the message-centre screen builds it (TabNavigatorAdapter in a TabNavigator in a
 * MagicIndicator): a tapped title asks its listener for that tab, and the page the pager settles
 * on shows its title in the selected colour and the others in the normal one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabNavigatorTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Integer> asked = new ArrayList<>();
    private TabNavigator navigator;
    /**
     * Both colours are resolved from resources in buildStrip and compared with each title's
     * current text colour.
     */
    private int normal;
    private int selected;

    @Before
    public void buildStrip() {
        // setup() takes the activity through create, start and resume, so the indicator can be
        // attached and laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three TabInfo entries, so three title views are expected.
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(Arrays.asList(
                new TabInfo(0, "Activities"), new TabInfo(1, "Notices"), new TabInfo(2, "Replies")));
        // Routes every tab request from the adapter into asked.
        adapter.callback = asked::add;
        MagicIndicator indicator = new MagicIndicator(activity);
        navigator = new TabNavigator(activity);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        activity.setContentView(indicator, new FrameLayout.LayoutParams(1080, 120));
        // An exact measure and layout give the strip a definite 1080 by 120 size before the tests
        // read its children.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 1080, 120);
        // color_999999 is the expected unselected title colour and color_1A1A1A the selected one.
        normal = ContextCompat.getColor(activity, R.color.color_999999);
        selected = ContextCompat.getColor(activity, R.color.color_1A1A1A);
    }

    @Test
    public void tappedTitleAsksForItsTab() {
        assertEquals(3, navigator.getTitleContainer().getChildCount());
        // Clicking the third title (index 2) must produce exactly one request, for 2.
        navigator.getTitleContainer().getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), asked);
    }

    @Test
    public void settledPageShowsItsTitleSelected() {
        // Selecting page 1 and then scrolling to it with offset 0 stands for a pager that has
        // settled on that page.
        navigator.onPageSelected(1);
        navigator.onPageScrolled(1, 0f, 0);
        assertEquals(normal, titleColor(0));
        assertEquals(selected, titleColor(1));
        assertEquals(normal, titleColor(2));
    }

    private int titleColor(int index) {
        // The cast assumes that every child of the title container is a TextView.
        return ((TextView) navigator.getTitleContainer().getChildAt(index)).getCurrentTextColor();
    }
}
