/*
 * Checks AudioListFragment in Backend's host activity in two ways. First, its adapter holds
 * exactly the rooms opened on the server. Second, a master-banner row stays put while banner
 * looping is off and turns once looping is on again. Rooms are opened by posting /room/get for
 * owner accounts before the viewer signs in and the fragment is committed.
 */
package com.caltevio.mobile.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.zhpan.bannerview.BannerViewPager;

import java.time.Duration;
import java.util.Arrays;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The audio tab's room list (AudioListFragment) shows the rooms the server lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioListFragmentTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void theListShowsTheOpenedRooms() throws Exception {
        // Owner uids go into a set, so the list's order does not matter but any extra or missing
        // room fails the check.
        Set<Long> opened = new HashSet<>();
        for (String phone : new String[]{"8613800000051", "8613800000052"}) {
            String[] owner = backend.signIn(phone);
            backend.post("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3");
            opened.add(Long.parseLong(owner[0]));
        }
        backend.signInAsMe("8613800000053");

        AppCompatActivity activity = Backend.host();
        AudioListFragment list = new AudioListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The list fills after commitNow returns, so the test waits for at least two rows. The set
        // comparison below then rejects any extra row.
        Backend.waitFor(() -> list.adapter.getData().size() >= 2);

        Set<Long> shown = new HashSet<>();
        for (Object room : list.adapter.getData()) shown.add(((HomeRoom) room).getUid());
        assertEquals(opened, shown);
        // A view holder at position 0 shows the rows are bound in the RecyclerView, not only held
        // by the adapter.
        assertNotNull(list.recyclerView.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void theMasterBannerTurnsOnlyWhileTheTabShowsTheList() throws Exception {
        String[] owner = backend.signIn("8613800000054");
        backend.post("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3");
        backend.signInAsMe("8613800000055");

        AppCompatActivity activity = Backend.host();
        AudioListFragment list = new AudioListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        Backend.waitFor(() -> list.adapter.getData().size() >= 1);
        // A row of item type 1 carrying two banners is inserted at position 0, so the banner has a
        // page 1 to move to.
        HomeRoom banners = new HomeRoom();
        banners.setItemType(1);
        banners.setMasterBanner(Arrays.asList(new BannerInfo(), new BannerInfo()));
        list.adapter.addData(0, banners);
        Backend.waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        BannerViewPager<?> banner = list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_view);

        list.setBannerLooping(false); // the audio tab hidden
        // Four seconds of main-looper time pass with looping off, and the banner must still be on
        // page 0. After looping is switched on, the same span must move it to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, banner.getCurrentItem());
        list.setBannerLooping(true); // and shown again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, banner.getCurrentItem());
    }
}
