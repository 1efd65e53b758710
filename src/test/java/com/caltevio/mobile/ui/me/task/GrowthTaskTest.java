/*
 * Robolectric test of the growth task screen, run with a paused looper so each load is advanced by
 * SignedIn.waitFor. A second account logs in and sends the user a gift, which makes one task step
 * reachable on the rule's server. The screen then lists a group item and that step, and tapping
 * the step's state label claims its reward. The outcome is checked on screen, where the label
 * turns to received, and on the server, by reading the purse through /purse/query.
 */
package com.caltevio.mobile.ui.me.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.adapter.GrowthTaskExpandableAdapter;
import com.pelridor.xchat_core.bean.GrowthTaskInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.backend.BackendState;

/**
 * The growth tasks (GrowthTaskActivity, the Me tab head's task icon, through GrowthTaskPresenter): the server's tasks,
 * one of several steps shown as a group; a reached step's reward is claimed from its row, paid, and shown received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GrowthTaskTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void aReachedRewardIsClaimed() throws Exception {
        String[] fan = me.login("86-13800000005");
        me.sendGift(fan, "3", 1, String.valueOf(me.uid)); // 100 received
        GrowthTaskActivity screen = SignedIn.open(GrowthTaskActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), GrowthTaskActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_task_list);
        // Waiting on the exact count of two keeps the later getItem(1) and getChildAt(1) in range.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        SignedIn.layOut(list);
        GrowthTaskInfo received = (GrowthTaskInfo) ((GrowthTaskExpandableAdapter) list.getAdapter()).getItem(1);
        assertEquals("RECEIVE", received.getTaskStatus());
        // Item 0 has type 1, which leaves the reachable step at index 1 rather than 0.
        assertEquals(1, ((GrowthTaskInfo) ((GrowthTaskExpandableAdapter) list.getAdapter()).getItem(0)).getItemType());
        TextView state = list.getChildAt(1).findViewById(R.id.tv_task_state);
        assertEquals(screen.getString(R.string.task_receive), state.getText().toString());

        Drawn.assertShows(state);
        state.performClick();
        // The list is laid out again on each poll, so the child views reflect the adapter's latest
        // data before their text is read.
        SignedIn.waitFor(() -> {
            SignedIn.layOut(list);
            return list.getChildCount() == 2 && ((TextView) list.getChildAt(1).findViewById(R.id.tv_task_state)).getText()
                    .toString().equals(screen.getString(R.string.task_received));
        });
        // The reward is 10 coins, so the purse must read START_GOLD + 10 as a double string; a
        // start of 1000 would give "1010.0".
        assertEquals(String.valueOf((double) (BackendState.START_GOLD + 10)), OkHttpManagerTest.post(me.server.baseUrl()
                + "/purse/query", Map.of("uid", String.valueOf(me.uid), "ticket", me.ticket), "goldNum").get(0));
    }
}
