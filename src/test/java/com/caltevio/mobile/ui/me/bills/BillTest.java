/*
 * Opens the wallet, follows its title link to the bills screen, switches to the second tab and
 * checks the gift rows bound from the server after the signed-in account sends two gifts. It polls
 * twice: the fragment and then its adapter's data appear only after the looper runs the tab change
 * and the server's answer.
 */
package com.caltevio.mobile.ui.me.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.bills.activity.BillActivity;
import com.caltevio.mobile.ui.me.bills.fragment.BillExpenseMvpFragment;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.PayCoreImpl;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The bills (BillActivity, as the wallet's title link opens it, through ChargeBillsPresenter): the gift tab lists the
 * day's gifts sent, from the server, one row each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BillTest {
    /**
     * PayCoreImpl is registered for IPayCore only during this test; the rule removes the
     * registration afterwards if it was not there before.
     */
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IPayCore.class, PayCoreImpl.class});

    /**
     * The first bill-expense fragment whose view exists, or null while the tab's fragment is not
     * yet created.
     */
    private static BillExpenseMvpFragment giftTab(BillActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BillExpenseMvpFragment && f.getView() != null) {
                return (BillExpenseMvpFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theGiftTabListsEachGiftSentTodayInARow() throws Exception {
        String[] fan = me.login("86-13800000005");
        // Gift 3 costs 100 each, so one piece and then two pieces come out as -100 and -200.
        me.sendGift(new String[]{String.valueOf(me.uid), me.ticket}, "3", 1, fan[0]);
        me.sendGift(new String[]{String.valueOf(me.uid), me.ticket}, "3", 2, fan[0]);
        WalletActivity wallet = SignedIn.open(WalletActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WalletActivity.class).putExtra("RECHARGE_TYPE", 0));
        wallet.findViewById(R.id.tv_right_title).performClick();
        // The intent the title link started is opened as a real screen.
        BillActivity screen = SignedIn.open(BillActivity.class, shadowOf(wallet).getNextStartedActivity());
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        SignedIn.waitFor(() -> giftTab(screen) != null);
        RecyclerView list = giftTab(screen).requireView().findViewById(R.id.rv_base_list);
        SignedIn.waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // A RecyclerView binds no rows until it is measured and laid out.
        SignedIn.layOut(list);
        assertTrue(list.getChildCount() >= 2); // a row as high as its content: the second is laid out below the first
        assertEquals("Crown", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        // The two-piece gift, sent second, is in the first row.
        assertEquals("-200", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gift_income)).getText().toString());
        assertEquals("-100", ((TextView) list.getChildAt(1).findViewById(R.id.tv_gift_income)).getText().toString());
    }
}
