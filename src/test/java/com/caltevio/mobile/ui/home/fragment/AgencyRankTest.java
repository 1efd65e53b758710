package com.caltevio.mobile.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.erban.databinding.LayoutWidgetRankListAgentBinding;
import com.pelridor.xchat_core.rank.RankItemInfo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The agency rank of the day (RankContributeListAgentItemFragment, rank type 4): the top three show in the rank's
 * head view (RankListAgentView), the rest in the list, in the server's order (the backend stand-in has no agencies:
 * it ranks the hosts by the gifts they received).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgencyRankTest {
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void theTopThreeHeadTheRankAndTheRestFollow() throws Exception {
        String[] fan = backend.signIn("8613800000080");
        String[] nicks = {"Dora", "Cyril", "Bess", "Abel"};
        for (int i = 0; i < nicks.length; i++) { // Abel receives 4 hearts, Bess 3, Cyril 2, Dora 1
            String[] host = backend.signIn("861380000008" + (i + 1));
            backend.post("/user/v4/update", "uid", host[0], "ticket", host[1], "nick", nicks[i]);
            backend.sendGift(fan, "2", i + 1, host);
        }
        backend.signInAsMe("8613800000089");

        RankContributeListAgentItemFragment rank = Backend.shown(new RankContributeListAgentItemFragment(), "RANK_TYPE", 4, "RANK_DAY_TYPE", 1);
        LayoutWidgetRankListAgentBinding head = rank.getAgentListView().binding;
        Backend.waitFor(() -> "Cyril".contentEquals(head.sixthTextView.getText()));

        assertEquals("Abel", head.fourthTextView.getText().toString());
        assertEquals("Bess", head.fifthTextView.getText().toString());
        List<?> rest = rank.adapter.getData();
        assertEquals(1, rest.size());
        assertEquals("Dora", ((RankItemInfo) rest.get(0)).getNick());
    }
}
