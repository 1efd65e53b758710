package com.caltevio.mobile.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.rank.RankItemInfo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wealth rank of the day (RankContributeListWealthItemFragment, rank type 2): the server ranks the
 * senders by the gifts' value; the top three show in the header, the rest in the list, in that order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WealthRankTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void sendersShowInTheOrderOfWhatTheySent() throws Exception {
        String[] target = backend.signIn("8613800000070");
        String[] nicks = {"Dora", "Cyril", "Bess", "Abel"};
        for (int i = 0; i < nicks.length; i++) { // Abel sends 4 crowns, Bess 3, Cyril 2, Dora 1
            String[] sender = backend.signIn("861380000007" + (i + 1));
            backend.post("/user/v4/update", "uid", sender[0], "ticket", sender[1], "nick", nicks[i]);
            backend.sendGift(sender, "3", i + 1, target);
        }
        backend.signInAsMe("8613800000079");

        RankContributeListWealthItemFragment rank = Backend.shown(new RankContributeListWealthItemFragment(), "RANK_TYPE", 2, "RANK_DAY_TYPE", 1);
        Backend.waitFor(() -> rank.getHeaderView().getData() != null);

        assertEquals("Abel", rank.getHeaderView().getViewBinding().tvFirstNick.getText().toString());
        assertEquals("Bess", rank.getHeaderView().getViewBinding().tvSecondNick.getText().toString());
        assertEquals("Cyril", rank.getHeaderView().getViewBinding().tvThreeNick.getText().toString());
        List<?> rest = rank.adapter.getData();
        assertEquals(1, rest.size());
        assertEquals("Dora", ((RankItemInfo) rest.get(0)).getNick());
    }
}
