/*
 * Gives the signed-in user 200 diamonds from a fan's gifts, opens MyIncomeActivity and checks the
 * worth line. It then walks the three-tab strip: the gift tab lists the gift record, and the
 * exchange tab is reloaded for today after each exchange. Finally the exchange and withdraw
 * buttons must start their activities. tab finds an IncomeFragment by type among the activity's
 * fragments. exchange posts straight to the server, so the page only sees the result after a
 * reload.
 */
package com.caltevio.mobile.ui.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity;
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity;
import com.caltevio.mobile.ui.me.wallet.income.WithdrawActivity;
import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeFragment;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.TabNavigator;

/**
 * The income page (MyIncomeActivity through IncomeViewModel and its IncomeFragment tabs): the diamonds received and
 * their worth from the server, the day's gift income under the gift tab of the tab strip, the day's exchanges under
 * the other tab, and its exchange and withdraw entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IncomeTest {
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    /** The tab of that income type (2 the gifts, 3 the diamonds exchanged or withdrawn), once its view is made. */
    private static IncomeFragment tab(MyIncomeActivity screen, int type) {
        // Returns null until a fragment of the right type with a created view exists; the waits
        // below poll on that.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof IncomeFragment && ((IncomeFragment) f).getIncomeType() == type && f.getView() != null) {
                return (IncomeFragment) f;
            }
        }
        return null;
    }

    /**
     * A target uid equal to the user's own turns diamonds into his own coins, while another uid
     * sends them to that account; the returned field is ignored.
     */
    private void exchange(String diamonds, String toUid) throws Exception {
        OkHttpManagerTest.post(me.server.baseUrl() + "/purse/diamond/exchange", Map.of("uid", String.valueOf(me.uid),
                "ticket", me.ticket, "diamondNum", diamonds, "otherUid", toUid), "diamondNum");
    }

    @Test
    public void incomeShowsTheDiamondsReceivedAndTheDaysGifts() throws Exception {
        String[] fan = me.login("86-13800000005");
        me.sendGift(fan, "3", 2, String.valueOf(me.uid)); // 200 diamonds
        MyIncomeActivity screen = SignedIn.open(MyIncomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyIncomeActivity.class));
        TextView desc = screen.findViewById(R.id.tv_desc);
        SignedIn.waitFor(() -> desc.getText().length() > 0);
        // Worked number: 200 diamonds are shown as $2.0, one dollar per 100 diamonds.
        assertEquals("200 diamonds = $2.0", desc.getText().toString());

        TabNavigator tabs = (TabNavigator) ((MagicIndicator) screen.findViewById(R.id.magic_indicator)).getNavigator();
        // Index 1 is the gift tab and index 2 the exchange tab, matching pager positions 1 and 2.
        assertEquals(3, tabs.getTitleContainer().getChildCount());
        tabs.getTitleContainer().getChildAt(1).performClick(); // gift income
        ViewPager2 pager = screen.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        SignedIn.waitFor(() -> tab(screen, 2) != null);
        RecyclerView list = tab(screen, 2).requireView().findViewById(R.id.rv_base_list);
        SignedIn.waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1); // the record (the count holds the load-more row too)
        SignedIn.layOut(list);
        // Two gifts of type 3 at 100 diamonds each give +200.0, and the row carries the gift's
        // name.
        assertEquals("+200.0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("Crown", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // the other tab: an exchange to his own coins (a row with no "To:"), then, the day reloaded, an exchange to the
        // fan, drawn in the row the first one used, with its "To:" shown
        exchange("100", String.valueOf(me.uid));
        tabs.getTitleContainer().getChildAt(2).performClick();
        SignedIn.waitFor(() -> tab(screen, 3) != null);
        View otherTab = tab(screen, 3).requireView();
        RecyclerView other = otherTab.findViewById(R.id.rv_base_list);
        // Reloads today's records so the list reads the server after the exchange just made.
        otherTab.findViewById(R.id.iv_go_today).performClick();
        SignedIn.waitFor(() -> other.getAdapter() != null && ((BaseQuickAdapter<?, ?>) other.getAdapter()).getData().size() == 1);
        SignedIn.layOut(other);
        // The self-exchange row hides tv_time.
        assertEquals(View.GONE, other.getChildAt(0).findViewById(R.id.tv_time).getVisibility());
        exchange("100", fan[0]);
        otherTab.findViewById(R.id.iv_go_today).performClick();
        SignedIn.waitFor(() -> ((BaseQuickAdapter<?, ?>) other.getAdapter()).getData().size() == 2);
        SignedIn.layOut(other);
        TextView to = other.getChildAt(0).findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, to.getVisibility());
        // The row's text doubles as the failure message, so a failing check shows what the row
        // read.
        assertTrue(to.getText().toString(), to.getText().toString().startsWith("To: "));

        Drawn.assertShows(screen.findViewById(R.id.tv_exchange));
        screen.findViewById(R.id.tv_exchange).performClick();
        // getNextStartedActivity removes the intent it returns, so the withdraw check below sees
        // only the second click's start.
        assertEquals(ExchangeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Drawn.assertShows(screen.findViewById(R.id.tv_withdraw));
        screen.findViewById(R.id.tv_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
