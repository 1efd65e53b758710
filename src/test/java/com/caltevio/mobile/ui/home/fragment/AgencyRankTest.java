/*
 * Checks the agency rank fragment, shown with rank type 4 and day type 1, against accounts created
 * through the per-test Backend rule. One fan gives each host a distinct number of gifts, and the
 * fragment is then shown for a separate viewer account. The first test checks the head view's
 * three slots and the list for four hosts. The second detaches and reattaches the head, reloads,
 * and checks that the binding captured before the detach shows the new order.
 */
package com.caltevio.mobile.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;

import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.home.widget.RankListAgentView;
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
            // Each pass signs in a new host account numbered by the loop index and sends it i + 1
            // gifts, so later names in the array receive more.
            String[] host = backend.signIn("861380000008" + (i + 1));
            backend.post("/user/v4/update", "uid", host[0], "ticket", host[1], "nick", nicks[i]);
            backend.sendGift(fan, "2", i + 1, host);
        }
        // The app's own account signs in only after the gifts are sent, and it takes no part in
        // the rank.
        backend.signInAsMe("8613800000089");

        RankContributeListAgentItemFragment rank = Backend.shown(new RankContributeListAgentItemFragment(), "RANK_TYPE", 4, "RANK_DAY_TYPE", 1);
        LayoutWidgetRankListAgentBinding head = rank.getAgentListView().binding;
        // Waiting for Cyril, third place, in sixthTextView shows the head is filled.
        // fourthTextView and fifthTextView hold first and second place, as checked next.
        Backend.waitFor(() -> "Cyril".contentEquals(head.sixthTextView.getText()));

        assertEquals("Abel", head.fourthTextView.getText().toString());
        assertEquals("Bess", head.fifthTextView.getText().toString());
        List<?> rest = rank.adapter.getData();
        // With three hosts in the head, only Dora, fourth with one gift, is left for the list.
        assertEquals(1, rest.size());
        assertEquals("Dora", ((RankItemInfo) rest.get(0)).getNick());
    }

    @Test
    public void theHeadAttachedAgainShowsTheRefreshedRank() throws Exception {
        String[] fan = backend.signIn("8613800000090");
        String[] abel = backend.signIn("8613800000091");
        String[] bess = backend.signIn("8613800000092");
        backend.post("/user/v4/update", "uid", abel[0], "ticket", abel[1], "nick", "Abel");
        backend.post("/user/v4/update", "uid", bess[0], "ticket", bess[1], "nick", "Bess");
        backend.sendGift(fan, "2", 2, abel);
        backend.sendGift(fan, "2", 1, bess);
        backend.signInAsMe("8613800000099");

        RankContributeListAgentItemFragment rank = Backend.shown(new RankContributeListAgentItemFragment(), "RANK_TYPE", 4, "RANK_DAY_TYPE", 1);
        RankListAgentView view = rank.getAgentListView();
        LayoutWidgetRankListAgentBinding head = view.binding;
        Backend.waitFor(() -> "Abel".contentEquals(head.fourthTextView.getText()));

        ViewGroup parent = (ViewGroup) view.getParent(); // the head detached and attached again, as a pager does
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(view, index);
        backend.sendGift(fan, "2", 3, bess); // Bess now leads with 4
        // loadRankData is called directly to fetch again. The wait passes only if the head's
        // binding, taken before the detach, is updated with Bess first (4 gifts) and Abel second
        // (2).
        rank.loadRankData();
        Backend.waitFor(() -> "Bess".contentEquals(head.fourthTextView.getText()));
        assertEquals("Abel", head.fifthTextView.getText().toString());
    }
}
