/*
 * Checks the watch history screen end to end. A second account opens its room, the signed-in user
 * enters it over the room socket, and the screen must then list that one room with the owner's
 * nick as read from the server. Clearing from the toolbar, once confirmed, must empty the list,
 * hide the clear title and leave the server's history as an empty list.
 */
package com.caltevio.mobile.ui.me.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.user.activity.WatchLiveListActivity;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The watch history (WatchLiveListActivity through MinePresenter): the rooms the user entered (over the room socket)
 * listed by their owners, and cleared from the toolbar after the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchHistoryTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void theRoomsEnteredAreListedAndCleared() throws Exception {
        String[] host = me.login("86-13800000005");
        OkHttpManagerTest.post(me.server.baseUrl() + "/room/get", Map.of("uid", host[0], "ticket", host[1]), "roomId"); // opens it
        // The socket is closed, blocking, before the screen opens, so the visit is already
        // recorded when the list loads.
        SignedIn.enterRoom(me.server, new String[]{String.valueOf(me.uid), me.ticket}, host[0]).closeBlocking();
        WatchLiveListActivity screen = SignedIn.open(WatchLiveListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WatchLiveListActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_base_list);
        // The adapter is set later, so the poll checks both that it exists and that it holds one
        // item.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SignedIn.layOut(list);
        // The host queries his own profile to get the nick the row should show.
        String nick = OkHttpManagerTest.post(me.server.baseUrl() + "/user/v7/get",
                Map.of("uid", host[0], "ticket", host[1], "queryUid", host[0]), "nick").get(0);
        assertEquals(nick, ((TextView) list.getChildAt(0).findViewById(R.id.tv_nick)).getText().toString());

        // The clear title is visible while there are rows; after clearing it must be GONE.
        assertEquals(View.VISIBLE, screen.toolbar.tvRightTitle.getVisibility());
        screen.toolbar.tvRightTitle.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, screen.toolbar.tvRightTitle.getVisibility());
        // The server's history itself must come back as the empty JSON list, not just the adapter.
        assertEquals("[]", OkHttpManagerTest.post(me.server.baseUrl() + "/stat/watch/history/get",
                Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), "list").get(0));
    }
}
