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

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The contribution ranks (RankContributeListActivity, as the audio tab's rank cards open it on a rank type's page)
 * and one gift's board (RankGiftContributeListActivity, opened from a row of the gift board).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankScreensTest {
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
    public void theGiversPageOpensAndAGiftsRowListsEveryGiverOfIt() throws Exception {
        String[] target = backend.signIn("8613800000120");
        String[] one = backend.signIn("8613800000121");
        String[] two = backend.signIn("8613800000122");
        send(one, "3", "2", target);
        send(two, "3", "5", target);
        send(two, "2", "1", target);
        backend.signInAsMe("8613800000123");

        AppCompatActivity home = Backend.host();
        RankContributeListActivity.startRankContributeList(home, 5, 0);
        RankContributeListActivity ranks = SignedIn.open(RankContributeListActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(2, ranks.get_binding().viewPager.getCurrentItem()); // type 5: the givers' page
        RankContributeListFragment givers = (RankContributeListFragment) ((FragmentPagerAdapter) ranks.get_binding().viewPager.getAdapter()).getItem(2);
        RankContributeListGiftItemFragment today = (RankContributeListGiftItemFragment) givers.getFragmentList().get(0);
        Backend.waitFor(() -> today.adapter != null && today.adapter.getData().size() == 2);
        today.onItemClick(today.adapter, null, 0); // the crown's row (the dearest gift first)

        RankGiftContributeListActivity crown = SignedIn.open(RankGiftContributeListActivity.class, shadowOf(ranks).getNextStartedActivity());
        Backend.waitFor(() -> crown.adapter.getData().size() == 2);
        List<String> rows = new ArrayList<>();
        for (Object row : crown.adapter.getData()) {
            RankGiftDetailInfo.rankInfo r = (RankGiftDetailInfo.rankInfo) row;
            rows.add(r.getUid() + "x" + r.getCount());
        }
        assertEquals(List.of(two[0] + "x5", one[0] + "x2"), rows);
        assertEquals("Crown", ((TextView) crown.findViewById(R.id.tv_gift)).getText().toString());
        assertEquals(crown.getString(R.string.givers_list), crown.getTitleText());
    }

    private void send(String[] from, String giftId, String num, String[] to) throws Exception {
        backend.post("/gift/sendV4", "uid", from[0], "ticket", from[1], "giftId", giftId, "giftNum", num, "targetUid", to[0]);
    }
}
