/*
 * Checks the home tab's live pages and HomeTabFragment against a per-test Backend. setUp opens
 * rooms for two owners and has the viewer follow one of them. page commits a HomeLiveListFragment
 * of a given TYPE and waits for data, and uids turns the rows into owner uids so lists compare as
 * sets. The tests cover the hot page's rooms and row tap, each row's state text, the country
 * filter picked from the home tab, the go-live entry, and the follow page.
 */
package com.caltevio.mobile.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab's hot and follow pages (HomeLiveListFragment, TYPE 0 and 2 of HomeTabFragment): the server's live rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeLiveListFragmentTest {
    @Rule
    public final Backend backend = Backend.forEachTest();
    /**
     * Each holds an owner's uid then ticket, as signIn returns them, and setUp fills both before
     * every test.
     */
    private String[] followed, other;

    @Before
    public void setUp() throws Exception {
        FirebaseStatisticManager.init(ApplicationProvider.getApplicationContext()); // as the application does at its start
        followed = backend.signIn("8613800001221");
        other = backend.signIn("8613800001222");
        for (String[] owner : new String[][]{followed, other}) {
            backend.post("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3");
        }
        backend.signInAsMe("8613800001223");
        // Only the first owner is followed, so the follow page must leave the other owner's room
        // out.
        backend.post("/fans/like", "uid", String.valueOf(backend.uid), "ticket", backend.ticket, "likedUid", followed[0], "type", "1");
    }

    /** The page of the type, shown once the server's answer is in. */
    private HomeLiveListFragment page(AppCompatActivity activity, int type) throws Exception {
        HomeLiveListFragment page = new HomeLiveListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The adapter is checked for null first, because the wait can start before the page has
        // set it.
        Backend.waitFor(() -> page.adapter != null && page.adapter.getData().size() > 0);
        return page;
    }

    /**
     * Casts each row to HomeRoom, so a row of any other type throws ClassCastException.
     */
    private static Set<Long> uids(List<?> rooms) {
        Set<Long> uids = new HashSet<>();
        for (Object room : rooms) uids.add(((HomeRoom) room).getUid());
        return uids;
    }

    @Test
    public void theHotPageListsTheOpenRoomsAndARowOpensItsRoom() throws Exception {
        AppCompatActivity activity = Backend.host();
        HomeLiveListFragment hot = page(activity, 0);
        assertEquals(Set.of(Long.parseLong(followed[0]), Long.parseLong(other[0])), uids(hot.adapter.getData()));

        // Measuring, then laying out at 1080 x 1920, makes the RecyclerView create view holders,
        // so a row exists to click.
        hot.recyclerView.measure(0, 0);
        hot.recyclerView.layout(0, 0, 1080, 1920);
        // Adapter positions count the header rows, so the first data row is at
        // getHeaderLayoutCount(). Its room's uid must equal the ROOM_UID extra of the started
        // intent.
        hot.recyclerView.findViewHolderForAdapterPosition(hot.adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((HomeRoom) hot.adapter.getData().get(0)).getUid(), started.getLongExtra("ROOM_UID", 0));
    }

    /** Each row tells its owner's state: one live in his room, the other signed in. */
    @Test
    public void theHotPagesRowsShowTheOwnersState() throws Exception {
        // The second owner is made live before the page loads, so that owner's row should read
        // "Live" while the followed owner's row reads "Online".
        backend.post("/room/front/check", "uid", other[0], "ticket", other[1], "roomType", "3", "title", "Tea time");
        HomeLiveListFragment hot = page(Backend.host(), 0);
        hot.recyclerView.measure(0, 0);
        hot.recyclerView.layout(0, 0, 1080, 1920);
        Map<Long, String> states = new HashMap<>();
        for (int i = 0; i < hot.adapter.getData().size(); i++) {
            // Each data row's view holder is found past the header rows. Its state text is keyed
            // by the row's uid, so the map comparison ignores order.
            TextView state = hot.recyclerView.findViewHolderForAdapterPosition(hot.adapter.getHeaderLayoutCount() + i)
                    .itemView.findViewById(R.id.tv_user_state);
            states.put(((HomeRoom) hot.adapter.getData().get(i)).getUid(), state.getText().toString());
        }
        assertEquals(Map.of(Long.parseLong(other[0]), "Live", Long.parseLong(followed[0]), "Online"), states);
    }

    /** The home tab's country icon: the country picked in its list reloads the hot page with that country's rooms only. */
    @Test
    public void aCountryPickedFromTheHomeTabReloadsTheHotPageWithItsRooms() throws Exception {
        // Opens a third room from an account of country "IN" and keeps its uid for the final
        // check.
        String indian = backend.openRoomFrom("8613800001224", "IN");
        HomeTabFragment home = Backend.shown(new HomeTabFragment());
        HomeLiveListFragment hot = (HomeLiveListFragment) home.getFragments().get(0);
        // Three rooms are expected before any filter: the two from setUp plus the one from "IN".
        Backend.waitFor(() -> hot.adapter != null && hot.adapter.getData().size() == 3);
        Drawn.assertShows(home._binding.iconOne);
        home._binding.iconOne.performClick();
        ContinentsDetailInfoFragment[] asia = new ContinentsDetailInfoFragment[1];
        // The country dialog and its pages load on their own. The wait scans the dialog's child
        // fragments for a loaded page whose first country is "IN".
        Backend.waitFor(() -> {
            Fragment dialog = home.getChildFragmentManager().findFragmentByTag("RoomContinentsListDialog");
            if (dialog == null || !dialog.isAdded()) return false;
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof ContinentsDetailInfoFragment && ((ContinentsDetailInfoFragment) f).adapter != null
                        && !((ContinentsDetailInfoFragment) f).adapter.getData().isEmpty() && "IN".equals(((CountryInfo)
                        ((ContinentsDetailInfoFragment) f).adapter.getData().get(0)).getCountryShort())) asia[0] = (ContinentsDetailInfoFragment) f;
            }
            return asia[0] != null;
        });
        // Clicking position 0 of that page picks "IN". The hot page must then reload with only
        // that country's room.
        asia[0].onItemClick(asia[0].adapter, new View(home.requireContext()), 0);
        Backend.waitFor(() -> uids(hot.adapter.getData()).equals(Set.of(Long.parseLong(indian))));
    }

    /** The home tab's go-live entry shows whole beside the tabs, and a tap there opens the user's own room. */
    @Test
    public void theGoLiveEntryShowsWholeAndOpensTheUsersOwnRoom() throws Exception {
        HomeTabFragment home = Backend.shown(new HomeTabFragment());
        View entry = home._binding.pageContainer.entryView;
        // Waits for the first layout, because the entry's width, height and visible rect are only
        // meaningful after it.
        Backend.waitFor(() -> entry.isLaidOut()); // the screen's first layout
        Drawn.assertShows(entry);
        Rect shown = new Rect();
        entry.getGlobalVisibleRect(shown);
        // A global visible rect equal to the entry's full size means none of it is clipped by its
        // parents.
        assertEquals(entry.getWidth() + " x " + entry.getHeight(), shown.width() + " x " + shown.height());
        entry.performClick();
        Intent started = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), started.getComponent().getClassName());
        // A ROOM_UID equal to the viewer's own uid shows the entry opens the user's own room.
        assertEquals(backend.uid, started.getLongExtra("ROOM_UID", 0));
    }

    @Test
    public void theFollowPageListsOnlyTheRoomsOfFollowedUsers() throws Exception {
        // TYPE 2 is the follow page.
        HomeLiveListFragment follow = page(Backend.host(), 2);
        assertEquals(Set.of(Long.parseLong(followed[0])), uids(follow.adapter.getData()));
    }
}
