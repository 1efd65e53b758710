/*
 * Checks the wealth rank as the home tab's rank icon opens it, against the server BackendFirst
 * provides, with the viewer signed in by the account rule. rankOfFourSenders has four senders send
 * i + 1 gifts of id "3" each to one target. It then opens the main screen, taps the icon, opens
 * RankContributeListActivity from the started intent and returns a page of the first tab once its
 * header has data. The tests check the header's three nicks, the remaining row and its sent value,
 * and that a live sender's row enters her room.
 */
package com.caltevio.mobile.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.RoomFrameActivity;
import com.caltevio.mobile.start.AppStart;
import com.caltevio.mobile.start.BackendFirst;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.Drawn;
import com.pelridor.xchat_core.rank.RankItemInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wealth rank (RankContributeListWealthItemFragment, rank type 2), as the home tab's rank icon opens it: the server
 * ranks the senders by the gifts' value; the top three show in the header, the rest in the list with what they sent.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthRankTest extends BackendFirst {
    @Rule
    public final TestRule account = signedIn("8613800000079");

    /**
     * Posts a phone login with a fixed SMS code, then exchanges the returned access_token for
     * tickets. It returns the uid and the first ticket, in that order.
     */
    private static String[] signIn(String phone) throws Exception {
        JSONObject account = post("/acc/phone/login", "phone", phone, "smsCode", "123456");
        return new String[]{account.getString("uid"), post("/oauth/ticket", "access_token", account.getString("access_token"),
                "issue_type", "multi").getJSONArray("tickets").getJSONObject(0).getString("ticket")};
    }

    /** Four senders (Abel 4 crowns, Bess 3, Cyril 2, Dora 1); the rank as the home tab's rank icon opens it. */
    private static RankContributeListWealthItemFragment rankOfFourSenders() throws Exception {
        String[] target = signIn("8613800000070");
        String[] nicks = {"Dora", "Cyril", "Bess", "Abel"};
        for (int i = 0; i < nicks.length; i++) {
            // Sender numbers follow the loop index, and each sender sends i + 1 gifts, so Abel,
            // last in the array, tops the rank with 4.
            String[] sender = signIn("861380000007" + (i + 1));
            post("/user/v4/update", "uid", sender[0], "ticket", sender[1], "nick", nicks[i]);
            post("/gift/sendV4", "uid", sender[0], "ticket", sender[1], "giftId", "3", "giftNum", String.valueOf(i + 1),
                    "targetUid", target[0]);
        }

        MainActivity main = AppStart.mainScreen();
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().findFragmentByTag("tab_home");
        assertEquals(View.VISIBLE, home.get_binding().iconTwo.getVisibility()); // the configuration shows the rank icon
        Drawn.assertShows(home.get_binding().iconTwo);
        home.get_binding().iconTwo.performClick();
        // The intent the tap started is passed to SignedIn.open. Idling the main looper then runs
        // the posted work so the pager's fragments exist before getItem is called.
        RankContributeListActivity ranks = SignedIn.open(RankContributeListActivity.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        RankContributeListFragment wealth = (RankContributeListFragment) ((FragmentPagerAdapter) ranks.get_binding().viewPager.getAdapter()).getItem(0);
        // the wealth rank's first page is its all-time one (day type 7); the day types' pages follow it
        RankContributeListWealthItemFragment rank = (RankContributeListWealthItemFragment) wealth.getFragmentList().get(1);
        // The helper returns only once the header holds data, so both tests read a loaded rank.
        SignedIn.waitFor(() -> rank.getHeaderView().getData() != null);
        return rank;
    }

    @Test
    public void sendersShowInTheOrderOfWhatTheySent() throws Exception {
        RankContributeListWealthItemFragment rank = rankOfFourSenders();

        assertEquals("Abel", rank.getHeaderView().getViewBinding().tvFirstNick.getText().toString());
        assertEquals("Bess", rank.getHeaderView().getViewBinding().tvSecondNick.getText().toString());
        assertEquals("Cyril", rank.getHeaderView().getViewBinding().tvThreeNick.getText().toString());
        List<?> rest = rank.adapter.getData();
        assertEquals(1, rest.size());
        assertEquals("Dora", ((RankItemInfo) rest.get(0)).getNick());
        // The list is laid out so a view holder exists for its first data row, which sits after
        // the header rows.
        SignedIn.layOut(rank.recyclerView);
        TextView sent = rank.recyclerView.findViewHolderForAdapterPosition(rank.adapter.getHeaderLayoutCount())
                .itemView.findViewById(R.id.tv_number);
        assertEquals("100", sent.getText().toString()); // a crown's worth
    }

    /** A sender live in her room: her row's tap enters that room, of its type. */
    @Test
    public void aLiveSendersRowEntersHerRoom() throws Exception {
        // Dora's account is made live before the rank is built. rankOfFourSenders signs the same
        // number in again to send her single gift, so she ranks fourth and fills the list's only
        // row.
        String[] dora = signIn("8613800000071");
        post("/room/front/check", "uid", dora[0], "ticket", dora[1], "roomType", "3", "title", "Dora's tea");
        RankContributeListWealthItemFragment rank = rankOfFourSenders();
        SignedIn.layOut(rank.recyclerView);
        rank.recyclerView.findViewHolderForAdapterPosition(rank.adapter.getHeaderLayoutCount()).itemView.performClick();
        // The started room is read from the application's shadow rather than from an activity's.
        // ROOM_TYPE must match the roomType "3" posted for her.
        Intent room = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(RoomFrameActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(Long.parseLong(dora[0]), room.getLongExtra("ROOM_UID", 0));
        assertEquals(3, room.getIntExtra("ROOM_TYPE", 0));
    }
}
