/*
 * Checks that VideoListFragment, committed into Backend's host activity, lists the room an owner
 * opened and that tapping its card starts RoomFrameActivity with that owner's uid. The room is
 * opened and the viewer signed in before the fragment is added, so its first load returns the
 * room.
 */
package com.caltevio.mobile.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live tab's list (VideoListFragment, MainActivity's LIVE tab): the server's rooms, and a room card opening its room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoListFragmentTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Before
    public void setUp() throws Exception {
        FirebaseStatisticManager.init(ApplicationProvider.getApplicationContext()); // as the application does at its start
    }

    @Test
    public void theListShowsTheServersRoomAndItsCardOpensIt() throws Exception {
        String[] owner = backend.signIn("8613800001201");
        backend.post("/room/get", "uid", owner[0], "ticket", owner[1], "type", "3");
        backend.signInAsMe("8613800001202");

        AppCompatActivity activity = Backend.host();
        VideoListFragment list = new VideoListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The adapter is checked for null before its size, because the wait can begin before the
        // fragment sets it.
        Backend.waitFor(() -> list.adapter != null && list.adapter.getData().size() > 0);
        HomeRoom room = (HomeRoom) list.adapter.getData().get(0);
        assertEquals(Long.parseLong(owner[0]), room.getUid());

        // Measuring and laying out gives the RecyclerView view holders to click. Data rows start
        // after the header rows, hence getHeaderLayoutCount() as the position.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        list.recyclerView.findViewHolderForAdapterPosition(list.adapter.getHeaderLayoutCount()).itemView.performClick();
        // The click's intent is taken from the host activity's queue of started activities.
        // assertNotNull fails plainly if the card started nothing, before the class-name check.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RoomFrameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(room.getUid(), started.getLongExtra("ROOM_UID", 0));
    }
}
