/*
 * Checks the contribution rank screens against the backend rule. Other accounts are signed in and
 * send gifts over it, then the app's own signed-in user opens the rank activity from a host
 * activity, and the test reads the adapters the screens fill. The first test goes from the givers'
 * page of rank type 5 into one gift's list of givers. The second switches the region filter from
 * the user's country to global. Each wait polls until an asynchronous load lands, because the
 * screens fill their lists in the background.
 */
package com.caltevio.mobile.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.Backend;
import com.caltevio.mobile.ui.home.fragment.RankContributeListFragment;
import com.caltevio.mobile.ui.home.fragment.RankContributeListGiftItemFragment;
import com.caltevio.mobile.ui.me.SignedIn;
import com.pelridor.xchat_core.rank.RankGiftDetailInfo;
import com.pelridor.xchat_core.rank.RankGiftItemInfo;
import com.pelridor.xchat_core.user.IUserCore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ServiceLocator;

/**
 * The contribution ranks (RankContributeListActivity, as the audio tab's rank cards open it on a rank type's page)
 * and one gift's board (RankGiftContributeListActivity, opened from a row of the gift board).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankScreensTest {
    /**
     * JUnit applies this rule around each test, and every sign-in, gift, post and wait below goes
     * through it.
     */
    @Rule
    public final Backend backend = Backend.forEachTest();

    @Test
    public void theGiversPageOpensAndAGiftsRowListsEveryGiverOfIt() throws Exception {
        // signIn returns the account's uid at index 0 and its ticket at index 1, as the update
        // posts in the next test pass them. These three accounts only make data; the screens run
        // as the signInAsMe account.
        String[] target = backend.signIn("8613800000120");
        String[] one = backend.signIn("8613800000121");
        String[] two = backend.signIn("8613800000122");
        // Gift "3" gets 2 from one and 5 from two, and gift "2" gets 1 from two. So two is the top
        // giver of both gifts, with counts 5 and 1, and gift "3" has two givers.
        backend.sendGift(one, "3", 2, target);
        backend.sendGift(two, "3", 5, target);
        backend.sendGift(two, "2", 1, target);
        // The viewer is a fourth account with no part in the gifts, so the boards must show other
        // users' data.
        backend.signInAsMe("8613800000123");

        AppCompatActivity home = Backend.host();
        // The call only records a start on the host; the activity itself is built from that
        // recorded Intent on the next line.
        RankContributeListActivity.startRankContributeList(home, 5, 0);
        RankContributeListActivity ranks = SignedIn.open(RankContributeListActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(2, ranks.get_binding().viewPager.getCurrentItem()); // type 5: the givers' page
        // Page 2 of the pager is the givers' fragment, taken from the pager's adapter, and its
        // first child fragment is the list whose rows are read.
        RankContributeListFragment givers = (RankContributeListFragment) ((FragmentPagerAdapter) ranks.get_binding().viewPager.getAdapter()).getItem(2);
        RankContributeListGiftItemFragment today = (RankContributeListGiftItemFragment) givers.getFragmentList().get(0);
        // The adapter is checked for null first because it exists only once the child fragment has
        // been created; the wait ends when both gifts' rows are in.
        Backend.waitFor(() -> today.adapter != null && today.adapter.getData().size() == 2);
        List<String> shown = new ArrayList<>(); // each gift with its biggest giver, the dearest gift first
        for (Object row : today.adapter.getData()) {
            RankGiftItemInfo.giftItemInfo item = (RankGiftItemInfo.giftItemInfo) row;
            shown.add(item.getGiftId() + ":" + item.getUid() + "x" + item.getCount());
        }
        // Traced from the gifts above: gift 3 with two at 5 comes first, then gift 2 with two at
        // 1.
        assertEquals(List.of("3:" + two[0] + "x5", "2:" + two[0] + "x1"), shown);
        today.onItemClick(today.adapter, null, 0); // the crown's row

        // The row's click starts the gift list from the rank activity, so its next started Intent
        // is opened, not the host's.
        RankGiftContributeListActivity crown = SignedIn.open(RankGiftContributeListActivity.class, shadowOf(ranks).getNextStartedActivity());
        Backend.waitFor(() -> crown.adapter.getData().size() == 2);
        List<String> rows = new ArrayList<>();
        for (Object row : crown.adapter.getData()) {
            RankGiftDetailInfo.rankInfo r = (RankGiftDetailInfo.rankInfo) row;
            rows.add(r.getUid() + "x" + r.getCount());
        }
        // Both givers of gift 3, highest count first: two with 5, then one with 2. two's single
        // gift "2" is not part of this list.
        assertEquals(List.of(two[0] + "x5", one[0] + "x2"), rows);
        // The header names the gift, and the title is the givers' list string.
        assertEquals("Crown", ((TextView) crown.findViewById(R.id.tv_gift)).getText().toString());
        assertEquals(crown.getString(R.string.givers_list), crown.getTitleText());
    }

    /** The region row's popup: the board starts in the user's country; "Global" shows every country's givers again. */
    @Test
    public void theRegionRowSwitchesTheBoardFromTheUsersCountryToTheWorld() throws Exception {
        String[] target = backend.signIn("8613800000124");
        String[] near = backend.signIn("8613800000125");
        String[] far = backend.signIn("8613800000126");
        // Only near is set to VN; far's country is left as the backend sets it, so a VN filter
        // keeps near's gift alone.
        backend.post("/user/v4/update", "uid", near[0], "ticket", near[1], "country", "VN");
        backend.sendGift(near, "3", 1, target);
        backend.sendGift(far, "2", 1, target);
        String[] me = backend.signInAsMe("8613800000127");
        backend.post("/user/v4/update", "uid", me[0], "ticket", me[1], "country", "VN");
        // The board starts from the signed-in user's cached country. The user info is therefore
        // fetched, and the wait holds until that cache has a country, before any screen opens.
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(backend.uid);
        Backend.waitFor(() -> users.getCacheLoginUserInfo() != null && users.getCacheLoginUserInfo().getCountryInfo() != null);

        AppCompatActivity home = Backend.host();
        RankContributeListActivity.startRankContributeList(home, 5, 0);
        RankContributeListActivity ranks = SignedIn.open(RankContributeListActivity.class, shadowOf(home).getNextStartedActivity());
        RankContributeListFragment givers = (RankContributeListFragment) ((FragmentPagerAdapter) ranks.get_binding().viewPager.getAdapter()).getItem(2);
        RankContributeListGiftItemFragment today = (RankContributeListGiftItemFragment) givers.getFragmentList().get(0);
        Backend.waitFor(() -> today.adapter != null && today.adapter.getData().size() == 1); // VN: the crown alone

        // The region row opens a popup. Robolectric records the latest popup window on the
        // application, and the Global entry is clicked through it.
        ranks.get_binding().areaBg.performClick();
        shadowOf(ranks.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvGlobal).performClick();
        // Two rows mean the gifts from both countries are listed again, and the region label then
        // reads the global string.
        Backend.waitFor(() -> today.adapter.getData().size() == 2);
        assertEquals(ranks.getString(R.string.global), ranks.get_binding().tvAreaName.getText().toString());
    }
}
