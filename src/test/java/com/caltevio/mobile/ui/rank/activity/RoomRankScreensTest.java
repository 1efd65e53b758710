/*
 * Builds gift history between accounts, then opens the two rank screens and checks whose uid heads
 * their lists. setUp signs in an owner and a guest, has the guest send a gift in the owner's room,
 * and then signs in a third account so the screens load as an onlooker. The charm test puts a
 * RoomInfo carrying the owner's uid into AvRoomDataManager for the chat rank to read. tearDown
 * releases that manager so the next test starts without a current room.
 */
package com.caltevio.mobile.ui.rank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.rank.fragment.RankingChatItemFragment;
import com.caltevio.mobile.ui.rank.fragment.VideoRankListItemFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.bean.RankingItemInfo;
import com.pelridor.xchat_core.rank.RoomRankInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The room's rank screens as the room's host-rank button opens them (BaseRoomDetailFragment.onHostRankClick): the
 * audio live room's chat rank (RankingChatListActivity: top senders, then the charm page of receivers) and the video
 * room's host rank (VideoRankListActivity: the host's contributors, by day, week and in total).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomRankScreensTest {
    @Rule
    public final Backend backend = Backend.forEachTest();
    /**
     * Each array is what backend.signIn returns, and index 0 is the uid that the tests parse with
     * Long.parseLong.
     */
    private String[] owner;
    private String[] guest;

    @Before
    public void setUp() throws Exception {
        owner = backend.signIn("8613800000130");
        guest = backend.signIn("8613800000131");
        // Gift "3" is sent twice by the guest in the owner's room, which makes the guest a
        // contributor and the owner a receiver.
        backend.sendGift(guest, "3", 2, owner, "roomUid", owner[0]);
        // This sign-in comes last, so the screens opened in the tests use this third account.
        backend.signInAsMe("8613800000132");
    }

    @After
    public void tearDown() {
        AvRoomDataManager.get().release();
    }

    @Test
    public void theCharmButtonShowsTheRoomsReceivers() throws Exception {
        RoomInfo room = new RoomInfo();
        room.setUid(Long.parseLong(owner[0]));
        AvRoomDataManager.get().setRoomInfo(room);
        RankingChatListActivity ranks = SignedIn.open(RankingChatListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), RankingChatListActivity.class));
        ranks.findViewById(R.id.charm_ranking_bt).performClick();
        ViewPager pager = ranks.findViewById(R.id.viewPager);
        // The charm button switches the pager to page 1, after the senders' page at 0.
        assertEquals(1, pager.getCurrentItem());

        Fragment charm = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // The charm page holds its own child fragments, and the first one is today's list.
        RankingChatItemFragment today = (RankingChatItemFragment) charm.getChildFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> today.adapter != null && today.adapter.getData().size() == 1);
        // The owner received the guest's gifts, so the owner's uid heads the receivers.
        assertEquals(Long.parseLong(owner[0]), ((RankingItemInfo) today.adapter.getData().get(0)).getCtrbUid());
    }

    /** The senders of the gifts sent in the host's room, by value; three or fewer make the header row alone. */
    @Test
    public void theHostRankListsTheHostsContributors() throws Exception {
        String[] big = backend.signIn("8613800000133");
        String[] elsewhere = backend.signIn("8613800000134");
        // This account sends 3 gifts, more than the guest's 2, so it should rank above the guest
        // in the owner's room.
        backend.sendGift(big, "3", 3, owner, "roomUid", owner[0]);
        // These 9 gifts go to the guest's room. They outweigh the others but must not appear,
        // because the screen queries the owner's room.
        backend.sendGift(elsewhere, "3", 9, guest, "roomUid", guest[0]);
        VideoRankListActivity ranks = SignedIn.open(VideoRankListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), VideoRankListActivity.class)
                        .putExtra("uid", backend.uid).putExtra("queryUid", Long.parseLong(owner[0])));
        ViewPager pager = ranks.findViewById(R.id.viewpager);
        // The three pages are the day, the week and the total.
        assertEquals(3, pager.getAdapter().getCount());
        VideoRankListItemFragment today = (VideoRankListItemFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Backend.waitFor(() -> today.adapter != null && today.adapter.getData().size() > 0);
        // The first data item is a header whose getTopList holds the top contributors. With only
        // two, both are in it: the account with 3 gifts, then the guest with 2.
        RoomRankInfo header = (RoomRankInfo) today.adapter.getData().get(0);
        List<Long> order = new ArrayList<>();
        for (RoomRankInfo r : header.getTopList()) order.add(r.getCtrbUid());
        assertEquals(List.of(Long.parseLong(big[0]), Long.parseLong(guest[0])), order);
        // The header row must also have been bound into the list at position 0.
        assertNotNull(today.recyclerView.findViewHolderForAdapterPosition(0));
    }
}
