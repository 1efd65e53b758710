/*
 * Exercises SearchActivity's name search with accounts prepared through backend.post. Each test
 * signs in a user to be found, sets that user's nick through /user/v4/update, and signs in the
 * searching account last. It then types a lowercase part of the nick and taps searchText.
 * Backend.waitFor polls until the adapter or list holds the server's answer.
 */
package com.caltevio.mobile.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SearchActivity searches by name: the users whose nick holds the key are shown from the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchByNameTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void searchShowsTheUsersWhoseNickHoldsTheKey() throws Exception {
        String[] found = backend.signIn("8613800000041");
        // found[0] is passed as the uid and found[1] as the ticket for the update.
        backend.post("/user/v4/update", "uid", found[0], "ticket", found[1], "nick", "Marigold");
        backend.signInAsMe("8613800000042");

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.getBinding().searchEdit.setText("marig");
        // The search button must be drawn on screen before it is tapped.
        Drawn.assertShows(activity.getBinding().searchText);
        activity.getBinding().searchText.performClick();
        SearchAdapter adapter = (SearchAdapter) activity.getBinding().resultList.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);

        // Only the renamed user's nick contains "marig", so exactly one row is expected.
        assertEquals(1, adapter.getData().size());
        assertEquals("Marigold", adapter.getData().get(0).getNick());
        assertEquals(Long.parseLong(found[0]), adapter.getData().get(0).getUid());
    }

    /** A user live in his voice room is found with his ID, and his row's room label enters the room. */
    @Test
    public void aLiveUserFoundShowsHisIdAndHisRoomLabelEntersTheRoom() throws Exception {
        String[] found = backend.signIn("8613800000043");
        backend.post("/user/v4/update", "uid", found[0], "ticket", found[1], "nick", "Juniper");
        // Opening a type-3 room for the found user and then checking its front with a title puts
        // him live in a room, which gives his search row the in-room label.
        backend.post("/room/get", "uid", found[0], "ticket", found[1], "type", "3");
        backend.post("/room/front/check", "uid", found[0], "ticket", found[1], "roomType", "3", "title", "Tea time");
        // erbanNo is read back from the server because the expected ID text is built from it.
        long erbanNo = backend.post("/user/v7/get", "uid", found[0], "ticket", found[1]).getLong("erbanNo");
        backend.signInAsMe("8613800000044");

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.getBinding().searchEdit.setText("junip");
        Drawn.assertShows(activity.getBinding().searchText);
        activity.getBinding().searchText.performClick();
        RecyclerView results = activity.getBinding().resultList;
        Backend.waitFor(() -> results.getAdapter().getItemCount() > 0);
        // The list must be laid out before getChildAt(0) returns a row.
        SignedIn.layOut(results);
        View row = results.getChildAt(0);
        // The format string me_user_id is filled with erbanNo under Locale.US, matching what
        // tv_erban_no shows.
        assertEquals(String.format(Locale.US, activity.getString(R.string.me_user_id), erbanNo),
                ((TextView) row.findViewById(R.id.tv_erban_no)).getText().toString());
        TextView label = row.findViewById(R.id.tv_room_type);
        assertEquals(activity.getString(R.string.in_room), label.getText().toString());
        FirebaseStatisticManager.init(ApplicationProvider.getApplicationContext()); // as the application does at its start
        label.performClick();
        // The label tap starts RoomFrameActivity, and ROOM_UID must carry the found user's uid.
        // The extra reads 0 if it is absent.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(Long.parseLong(found[0]), room.getLongExtra("ROOM_UID", 0));
    }

    /** A key that found nobody, searched again once a user has it, finds him. */
    @Test
    public void aKeySearchedAgainFindsWhoTookItSince() throws Exception {
        String[] found = backend.signIn("8613800000045");
        backend.signInAsMe("8613800000046");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The found user has no nick yet, so this first search finds nobody.
        activity.getBinding().searchEdit.setText("rosem");
        activity.getBinding().searchText.performClick();
        for (int i = 0; i < 50; i++) { // its answer, nobody, has come by then
            Thread.sleep(20);
            // Each pass sleeps 20 ms and then runs the main looper's queued work, so about one
            // second goes by.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The nick is set only after the empty answer, so the second tap must query the server
        // again and not reuse the first result.
        backend.post("/user/v4/update", "uid", found[0], "ticket", found[1], "nick", "Rosemary");
        activity.getBinding().searchText.performClick();
        SearchAdapter adapter = (SearchAdapter) activity.getBinding().resultList.getAdapter();
        Backend.waitFor(() -> adapter.getData().size() > 0);
        assertEquals("Rosemary", adapter.getData().get(0).getNick());
    }
}
