/*
 * Drives the backend through calls between the signed-in account and two other users, then checks
 * the calls page's rows and the user states that IUserCore reports. The Backend rule provides
 * sign-in, posting and waiting. The first test binds each row directly through the RecyclerView
 * adapter. The second subscribes an anonymous client to IUserClient events through ServiceLocator
 * for the length of one request.
 */
package com.caltevio.mobile.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserStateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CoreEvent;
import unnamed.ServiceLocator;

/**
 * The messages tab's calls page (CallContactsListFragment, a page of RecentListFragment): each user the account had a
 * call with, once, the latest call first, with how that call went (answered, with its length, or refused); and the
 * users' states the messages list asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallContactsListFragmentTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void eachUserCalledShowsOnceWithTheirLastCallLatestFirst() throws Exception {
        String[] me = backend.signInAsMe("8613800001301");
        String[] caller = backend.signIn("8613800001302");
        String[] refusing = backend.signIn("8613800001303");
        // Two answered calls from the same caller must still collapse into one row.
        for (int i = 0; i < 2; i++) { // he calls twice: one row
            backend.post("/call/start", "uid", caller[0], "ticket", caller[1], "targetUid", me[0]);
            backend.post("/call/agree", "uid", me[0], "ticket", me[1], "targetUid", caller[0]);
            // Sleeping for over a second gives each call a nonzero length, which the Duration
            // pattern below requires.
            Thread.sleep(1100);
            // The call's room is looked up with the callee's uid as roomUid, and the caller ends
            // it.
            String room = backend.post("/room/get", "uid", caller[0], "ticket", caller[1], "roomUid", me[0]).getString("roomId");
            backend.post("/call/end", "uid", caller[0], "ticket", caller[1], "roomId", room);
        }
        // The refused call comes last, so it is the latest and must be the first row.
        backend.post("/call/start", "uid", me[0], "ticket", me[1], "targetUid", refusing[0]);
        backend.post("/call/refuse", "uid", refusing[0], "ticket", refusing[1], "calledUid", me[0]);

        CallContactsListFragment calls = Backend.shown(new CallContactsListFragment());
        // Three calls but only two users, so the wait holds until the adapter has its two rows.
        Backend.waitFor(() -> calls.adapter != null && calls.adapter.getData().size() == 2);
        RecyclerView list = calls.recyclerView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) { // each row as the adapter binds it
            // Positions are shifted past any header views so that i indexes data rows.
            int position = calls.adapter.getHeaderLayoutCount() + i;
            // Creating and binding each holder directly gives the bound text without depending on
            // which rows the layout has attached.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
            list.getAdapter().bindViewHolder(row, position);
            rows.add(((TextView) row.itemView.findViewById(R.id.tv_call_contact_content)).getText().toString());
        }
        assertEquals(list.getContext().getString(R.string.had_rejected), rows.get(0));
        // The caller's row reads Duration and then a whole number of seconds of at least 1, such
        // as Duration 1s after the 1.1-second sleep.
        assertTrue(rows.get(1), rows.get(1).matches("Duration [1-9]\\d*s"));
    }

    /**
     * The states the messages list asks for its contacts (IUserCore.requestUserStateList): a signed-in user is online,
     * one whose live room is open living, one in a call that rings busy, one signed out offline.
     */
    @Test
    public void eachUsersStateIsOnlineLivingBusyOrOffline() throws Exception {
        backend.signInAsMe("8613800001301");
        String online = backend.signIn("8613800001302")[0];
        String[] living = backend.signIn("8613800001303");
        backend.post("/room/front/check", "uid", living[0], "ticket", living[1], "roomType", "3", "title", "Late talk");
        String[] busy = backend.signIn("8613800001304");
        // The busy user starts a call to a fifth user, who is signed in only to be its target.
        backend.post("/call/start", "uid", busy[0], "ticket", busy[1], "targetUid", backend.signIn("8613800001305")[0]);
        // This user signs in by phone and signs out with the returned access token, which leaves a
        // uid that is no longer signed in.
        JSONObject signedOut = backend.post("/acc/phone/login", "phone", "8613800001306", "smsCode", "123456");
        backend.post("/acc/logout", "access_token", signedOut.getString("access_token"));
        String out = signedOut.getString("uid");

        // A copy-on-write list lets the callback add entries while the waiting thread reads them.
        List<String> states = new CopyOnWriteArrayList<>();
        Object messages = new Object() {
            @CoreEvent(coreClientClass = IUserClient.class)
            public void onRequestUserState(List<UserStateInfo> list) {
                for (UserStateInfo info : list) states.add(info.getUid() + ":" + info.getState());
            }
        };
        ServiceLocator.addClient(messages);
        try {
            ServiceLocator.getCore(IUserCore.class).requestUserStateList(String.join(",", online, living[0], busy[0], out));
            // The wait ends at the first callback, so all four states are expected in that one
            // list.
            Backend.waitFor(() -> !states.isEmpty());
        } finally {
            // Removing the client in finally keeps a failed wait from leaving it subscribed for
            // later tests.
            ServiceLocator.removeClient(messages);
        }
        // The expected codes follow the users' order in the request: online 1, living 2, busy 3,
        // signed out 0.
        assertEquals(List.of(online + ":1", living[0] + ":2", busy[0] + ":3", out + ":0"), states);
    }
}
