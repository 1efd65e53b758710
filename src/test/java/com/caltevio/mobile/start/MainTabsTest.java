package com.caltevio.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;
import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.widget.tab.TabItemView;
import com.pelridor.erban.databinding.LayoutWidgetTabBinding;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator;

/** The main screen of a signed-in account: the home tab lists the rooms the backend has open; each tab shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends BackendFirst {
    @Rule
    public final TestRule account = signedIn("8613800000061");

    @Test
    public void theHomeTabListsTheOpenRoomsAndEachTabShowsItsFragment() throws Exception {
        JSONObject owner = post("/acc/phone/login", "phone", "8613800000062", "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", owner.getString("access_token"), "issue_type", "multi");
        post("/room/get", "uid", owner.getString("uid"), "ticket",
                tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket"), "type", "3"); // the owner's room opens

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab_home");
        HomeDiscoverFragment discover = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeDiscoverFragment) discover = (HomeDiscoverFragment) f;
        }
        List<Long> listed = new ArrayList<>();
        for (int i = 0; i < 3000 && listed.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (discover.adapter != null) {
                for (Object room : discover.adapter.getData()) listed.add(((HomeRoom) room).getUid());
            }
        }
        assertEquals(List.of(owner.getLong("uid")), listed);

        LayoutWidgetTabBinding tabs = activity.get_binding().mainTabLayout.getBinding();
        List<String> shown = new ArrayList<>();
        for (TabItemView item : new TabItemView[]{tabs.tabItemTwo, tabs.tabItemThree, tabs.tabItemFour, tabs.tabItemFive, tabs.tabItemOne}) {
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && String.valueOf(f.getTag()).startsWith("tab_")) shown.add(f.getClass().getSimpleName());
            }
        }
        assertEquals(List.of("VideoListFragment", "AudioTabFragment", "DynamicFragment", "MeTabFragment", "HomeTabFragment"), shown);
    }

    /** The account logs out (as the settings' exit does, through the auth core): the login screen takes the main screen's place. */
    @Test
    public void aLogoutTakesTheMainScreenBackToTheLoginScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities();
        ServiceLocator.getCore(IAuthCore.class).logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
