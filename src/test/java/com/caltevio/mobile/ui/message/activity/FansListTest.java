/*
 * Has a second user set a nick and follow the signed-in user through the test server, then opens
 * FansListActivity. It checks that the fan's row shows that nick, taps its follow button and polls
 * the server until the signed-in user's followNum reads 1. The SignedIn rule supplies the server,
 * the signed-in uid and ticket, and the wait and layout helpers.
 */
package com.caltevio.mobile.ui.message.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im.friend.IMFriendCoreImpl;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The fans list (FansListActivity, through its Hilt view model UserRelationViewModel): the users who follow the
 * signed-in one, from the server; a fan's follow button follows them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FansListTest {
    /**
     * The rule is given the friend-core interface and its implementation class in a raw Class
     * array, which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IIMFriendCore.class, IMFriendCoreImpl.class});

    @Test
    public void theFansShowAndOneIsFollowedBack() throws Exception {
        String[] fan = me.login("86-13800000041");
        // The nick Iris is what the row's name field is later expected to show.
        OkHttpManagerTest.post(me.server.baseUrl() + "/user/v4/update", Map.of("uid", fan[0], "ticket", fan[1], "nick", "Iris"), "uid");
        OkHttpManagerTest.post(me.server.baseUrl() + "/fans/like",
                Map.of("uid", fan[0], "ticket", fan[1], "likedUid", String.valueOf(me.uid), "type", "1"), "uid");

        FansListActivity screen = SignedIn.open(FansListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FansListActivity.class));
        RecyclerView list = screen.findViewById(R.id.common_id_recycler_view);
        // The adapter may be set before the page arrives, so the wait holds until it counts
        // exactly the one fan.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Laying out the list creates the child views that getChildAt(0) reads.
        SignedIn.layOut(list);
        assertEquals("Iris", ((TextView) list.getChildAt(0).findViewById(R.id.tv_userName)).getText().toString());

        Drawn.assertShows(list.getChildAt(0).findViewById(R.id.attention_img));
        list.getChildAt(0).findViewById(R.id.attention_img).performClick();
        SignedIn.waitFor(() -> {
            try {
                // The follow-back is checked on the server, not in the UI: followNum comes back as
                // the text 1.0, and the wait passes once it does.
                return "1.0".equals(OkHttpManagerTest.post(me.server.baseUrl() + "/user/v7/get",
                        Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), "followNum").get(0));
            } catch (Exception e) {
                // A failed request fails the test with an AssertionError that carries its cause.
                throw new AssertionError(e);
            }
        });
    }
}
