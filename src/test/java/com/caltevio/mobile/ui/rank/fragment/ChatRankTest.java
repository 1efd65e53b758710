/*
 * Has two users send gifts in different amounts in the owner's room, then signs in a third account
 * and sets the owner's room as the current one. It then shows RankingChatItemFragment with
 * bundle_type 2 and bundle_data_type 1 and checks that the rows list the larger sender first.
 * tearDown releases AvRoomDataManager so the room set here does not outlive the test.
 */
package com.caltevio.mobile.ui.rank.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.bean.RankingItemInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat room's wealth rank of the day (RankingChatItemFragment, type 2): the room's senders by what they sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRankTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @After
    public void tearDown() {
        AvRoomDataManager.get().release();
    }

    @Test
    public void theRoomsSendersShowInTheOrderOfWhatTheySent() throws Exception {
        String[] owner = backend.signIn("8613800000110");
        String[] one = backend.signIn("8613800000111");
        String[] two = backend.signIn("8613800000112");
        // One gift from the first user against two from the second gives the second the larger
        // total.
        backend.sendGift(one, "3", 1, owner, "roomUid", owner[0]);
        backend.sendGift(two, "3", 2, owner, "roomUid", owner[0]);
        backend.signInAsMe("8613800000113");
        RoomInfo room = new RoomInfo(); // the room the rank page is opened from
        room.setUid(Long.parseLong(owner[0]));
        AvRoomDataManager.get().setRoomInfo(room);

        RankingChatItemFragment rank = Backend.shown(new RankingChatItemFragment(), "bundle_type", 2, "bundle_data_type", 1);
        // The test waits for at least two rows, since a single row could not show the order.
        Backend.waitFor(() -> rank.adapter.getData().size() >= 2);

        List<Long> order = new ArrayList<>();
        for (Object row : rank.adapter.getData()) order.add(((RankingItemInfo) row).getCtrbUid());
        // The user who sent 2 gifts comes before the one who sent 1.
        assertEquals(List.of(Long.parseLong(two[0]), Long.parseLong(one[0])), order);
    }
}
