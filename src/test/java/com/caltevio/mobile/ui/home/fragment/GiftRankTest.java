package com.caltevio.mobile.ui.home.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.caltevio.mobile.ui.home.Backend;
import com.pelridor.xchat_core.rank.RankGiftItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The givers' gift board of the day (RankContributeListGiftItemFragment, rank type 5, gift type 2): for each
 * gift, who sent the most of it, the dearest gift first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftRankTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private void send(String[] from, String giftId, String num, String[] to) throws Exception {
        backend.post("/gift/sendV4", "uid", from[0], "ticket", from[1], "giftId", giftId, "giftNum", num, "targetUid", to[0]);
    }

    @Test
    public void eachGiftShowsItsBiggestGiver() throws Exception {
        String[] target = backend.signIn("8613800000100");
        String[] crowns = backend.signIn("8613800000101");
        String[] hearts = backend.signIn("8613800000102");
        send(crowns, "3", "2", target);
        send(hearts, "3", "1", target);
        send(hearts, "2", "3", target);
        backend.signInAsMe("8613800000103");

        RankContributeListGiftItemFragment board = new RankContributeListGiftItemFragment();
        Bundle args = new Bundle();
        args.putInt("RANK_TYPE", 5);
        args.putInt("RANK_DAY_TYPE", 1);
        args.putInt("RANK_GIFT_TYPE", 2);
        board.setArguments(args);
        Backend.host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        Backend.waitFor(() -> board.adapter.getData().size() >= 2);

        List<String> shown = new ArrayList<>();
        for (Object row : board.adapter.getData()) {
            RankGiftItemInfo.giftItemInfo item = (RankGiftItemInfo.giftItemInfo) row;
            shown.add(item.getGiftId() + ":" + item.getUid() + "x" + item.getCount());
        }
        assertEquals(List.of("3:" + crowns[0] + "x2", "2:" + hearts[0] + "x3"), shown);
    }
}
