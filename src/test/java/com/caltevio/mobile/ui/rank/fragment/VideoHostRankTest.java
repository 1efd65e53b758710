package com.caltevio.mobile.ui.rank.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;

import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.rank.RoomRankInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The video host's rank of the day (VideoRankListItemFragment): the senders of the gifts sent in the
 * host's room, by value, as the server counts them; three or fewer make the header row alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoHostRankTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void theHostsContributorsShowInTheOrderOfWhatTheySent() throws Exception {
        String[] host = backend.signIn("8613800000090");
        String[] small = backend.signIn("8613800000091");
        String[] big = backend.signIn("8613800000092");
        String[] elsewhere = backend.signIn("8613800000093");
        backend.post("/gift/sendV4", "uid", small[0], "ticket", small[1], "giftId", "3", "giftNum", "1",
                "targetUid", host[0], "roomUid", host[0]);
        backend.post("/gift/sendV4", "uid", big[0], "ticket", big[1], "giftId", "3", "giftNum", "3",
                "targetUid", host[0], "roomUid", host[0]);
        backend.post("/gift/sendV4", "uid", elsewhere[0], "ticket", elsewhere[1], "giftId", "3", "giftNum", "9",
                "targetUid", small[0], "roomUid", small[0]);
        backend.signInAsMe("8613800000094");

        VideoRankListItemFragment rank = new VideoRankListItemFragment();
        Bundle args = new Bundle();
        args.putLong("queryUid", Long.parseLong(host[0]));
        args.putInt("dateType", 1);
        rank.setArguments(args);
        Backend.host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        Backend.waitFor(() -> rank.adapter.getData().size() > 0);

        RoomRankInfo header = (RoomRankInfo) rank.adapter.getData().get(0);
        List<Long> order = new ArrayList<>();
        for (RoomRankInfo r : header.getTopList()) order.add(r.getCtrbUid());
        assertEquals(List.of(Long.parseLong(big[0]), Long.parseLong(small[0])), order);
        assertNotNull(rank.recyclerView.findViewHolderForAdapterPosition(0));
    }
}
