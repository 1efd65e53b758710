package com.caltevio.mobile.ui.me.bills;

import static org.junit.Assert.assertEquals;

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
import com.google.android.material.tabs.TabLayout;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The bills (BillActivity through ChargeBillsPresenter): the gift tab lists the day's gifts sent, from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BillTest {
    @Rule
    public final SignedIn me = new SignedIn();

    private static BillExpenseMvpFragment giftTab(BillActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BillExpenseMvpFragment && f.getView() != null) {
                return (BillExpenseMvpFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theGiftTabListsTheGiftsSentToday() throws Exception {
        String[] fan = me.login("86-13800000005");
        me.sendGift(new String[]{String.valueOf(me.uid), me.ticket}, "3", 2, fan[0]);
        BillActivity screen = SignedIn.open(BillActivity.class, new Intent(ApplicationProvider.getApplicationContext(), BillActivity.class));
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        SignedIn.waitFor(() -> giftTab(screen) != null);
        RecyclerView list = giftTab(screen).requireView().findViewById(R.id.rv_base_list);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SignedIn.layOut(list);
        assertEquals("Crown", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("-200", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gift_income)).getText().toString());
    }
}
